/*
 * Stand-in for the app's share server, which can't be had: a small HTTP+JSON server on the
 * loopback address for Util.HttpUtilXYPro (plain Java, no app classes). It keeps, in memory,
 * the shared files (the FileBean fields), listed by type (sorted by down_num), by owner and by
 * name, paged by page/size, counted on each download; the automation lists uploaded for QR share,
 * by id; and it serves the static pages the app opens under ADSDK.HOST. Its sign-in and points
 * parts are plain stand-ins of the sign-in service: regist hands out a session id, the user is
 * never VIP, points are a number per user.
 * Every call is a POST of a JSON object to /<path>; the answer is {"code","msg","data"} with
 * code 0 = ok, 1 = refused, 2 = session replaced (offline).
 * Run: java shareserver.ShareServer [port]   (default 8090)
 */
package shareserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ShareServer {

    private static final Gson GSON = new Gson();
    private static HttpServer sServer;

    private static final Map<String, ShareFile> sFiles = new LinkedHashMap<>();
    private static final Map<String, String> sLists = new HashMap<>();
    private static final Map<String, String> sSessions = new HashMap<>();
    private static final Map<String, Integer> sPoints = new HashMap<>();

    private static final Map<String, String[]> PAGES = new HashMap<>();

    static {
        String[] server = {"服务协议", "本应用为您提供自动化指令的编辑、运行与分享服务。您上传分享的指令须为本人制作，不得含有违法或侵权内容，否则将被删除。"};
        String[] privacy = {"隐私政策", "本应用仅使用设备ID识别用户，用于登录、积分和分享；您的指令只保存在本机，只有您主动分享的指令才会上传到服务器。"};
        PAGES.put("server.html", server);
        PAGES.put("serverv.html", server);
        PAGES.put("private.html", privacy);
        PAGES.put("privatev.html", privacy);
        PAGES.put("know.html", new String[]{"共享须知", "1. 分享的指令须能正常运行，描述清楚用途；\n2. 每个ID最多分享10个指令；\n3. 可设置下载所需积分（不超过200分）和下载密码；\n4. 他人下载时，积分转给分享者。"});
    }

    /**
     * A shared file, with the field names of the app's FileBean.
     */
    static class ShareFile {
        String file_id;
        String file_type;
        String file_name;
        String file_img;
        String file_detail;
        String file_password;
        int file_point;
        int file_down_num;
        String file_user;
        String file_time;
        String file_data;

        ShareFile withoutData() {
            ShareFile copy = GSON.fromJson(GSON.toJson(this), ShareFile.class);
            copy.file_data = null;
            return copy;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("share server at http://localhost:" + port + "/");
    }

    /**
     * Starts with empty data; port 0 picks a free port. Returns the port.
     */
    public static synchronized int start(int port) throws IOException {
        stop();
        sFiles.clear();
        sLists.clear();
        sSessions.clear();
        sPoints.clear();
        sServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        sServer.createContext("/", ShareServer::handle);
        sServer.start();
        return sServer.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.stop(0);
            sServer = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        String type = "application/json; charset=utf-8";
        int status = 200;
        String body;
        if (path.endsWith(".html")) {
            String[] page = PAGES.get(path);
            type = "text/html; charset=utf-8";
            if (page == null) {
                status = 404;
                body = "<html><body>404</body></html>";
            } else {
                body = "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                        + page[0] + "</title></head><body><h3>" + page[0] + "</h3><p>"
                        + page[1].replace("\n", "<br>") + "</p></body></html>";
            }
        } else {
            String text = read(ex.getRequestBody());
            JsonObject in = text.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
            synchronized (sFiles) {
                body = GSON.toJson(answer(path, in));
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject answer(String path, JsonObject in) {
        String user = str(in, "user_id");
        switch (path) {
            case "user/regist": {
                String session = UUID.randomUUID().toString();
                sSessions.put(user, session);
                return reply(0, "登录成功", session);
            }
            case "user/find": {
                if (!str(in, "session_id").equals(sSessions.get(user))) {
                    return reply(2, "账号已在其他设备登录", null);
                }
                JsonObject u = new JsonObject();
                u.addProperty("user_id", user);
                u.addProperty("vip", false);
                u.addProperty("off_time", "");
                u.addProperty("point", point(user));
                return reply(0, "", u);
            }
            case "point/get":
                return reply(0, "", point(user));
            case "point/add":
                sPoints.put(user, point(user) + in.get("point").getAsInt());
                return reply(0, "", point(user));
            case "file/upload": {
                ShareFile file = GSON.fromJson(in, ShareFile.class);
                ShareFile old = sFiles.get(file.file_id);
                if (old != null && !old.file_user.equals(file.file_user)) {
                    return reply(1, "该指令已被他人分享", null);
                }
                file.file_down_num = old == null ? 0 : old.file_down_num;
                sFiles.put(file.file_id, file);
                return reply(0, "上传成功", file.file_id);
            }
            case "file/list": {
                String fileType = str(in, "file_type");
                List<ShareFile> list = new ArrayList<>();
                for (ShareFile f : sFiles.values()) {
                    if (fileType.equals("Hot") || fileType.equals(f.file_type)) {
                        list.add(f);
                    }
                }
                return reply(0, "", page(list, in));
            }
            case "file/self": {
                List<ShareFile> list = new ArrayList<>();
                for (ShareFile f : sFiles.values()) {
                    if (f.file_user.equals(user)) {
                        list.add(f.withoutData());
                    }
                }
                return reply(0, "", list);
            }
            case "file/search": {
                String name = str(in, "name").toLowerCase();
                List<ShareFile> list = new ArrayList<>();
                for (ShareFile f : sFiles.values()) {
                    if ((f.file_name + " " + f.file_detail).toLowerCase().contains(name)) {
                        list.add(f);
                    }
                }
                return reply(0, "", page(list, in));
            }
            case "file/delete": {
                ShareFile file = sFiles.get(str(in, "file_id"));
                if (file == null || !file.file_user.equals(user)) {
                    return reply(1, "文件不存在", null);
                }
                sFiles.remove(file.file_id);
                return reply(0, "删除成功", null);
            }
            case "file/down": {
                ShareFile file = sFiles.get(str(in, "file_id"));
                if (file == null) {
                    return reply(1, "文件不存在", null);
                }
                if (file.file_point > 0 && !file.file_user.equals(user)) {
                    if (point(user) < file.file_point) {
                        return reply(1, "积分不足！", null);
                    }
                    sPoints.put(user, point(user) - file.file_point);
                    sPoints.put(file.file_user, point(file.file_user) + file.file_point);
                }
                file.file_down_num++;
                return reply(0, "", file);
            }
            case "autolist/upload": {
                String id = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
                sLists.put(id, str(in, "data"));
                return reply(0, "", id);
            }
            case "autolist/get": {
                String data = sLists.get(str(in, "id"));
                return data == null ? reply(1, "分享已失效", null) : reply(0, "", data);
            }
            default:
                return reply(1, "未知请求：" + path, null);
        }
    }

    /**
     * Sorted by down_num, most first, then cut to page (from 1) of size; file_data left out.
     */
    private static List<ShareFile> page(List<ShareFile> list, JsonObject in) {
        list.sort(Comparator.comparingInt((ShareFile f) -> f.file_down_num).reversed());
        int size = in.has("size") ? in.get("size").getAsInt() : list.size();
        int page = in.has("page") ? in.get("page").getAsInt() : 1;
        int from = Math.min((page - 1) * size, list.size());
        List<ShareFile> out = new ArrayList<>();
        for (ShareFile f : list.subList(from, Math.min(from + size, list.size()))) {
            out.add(f.withoutData());
        }
        return out;
    }

    private static int point(String user) {
        Integer p = sPoints.get(user);
        return p == null ? 0 : p;
    }

    private static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject reply(int code, String msg, Object data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        out.add("data", GSON.toJsonTree(data));
        return out;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
