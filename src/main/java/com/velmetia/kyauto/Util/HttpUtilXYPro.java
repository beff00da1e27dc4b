/*
 * The app's client of its own server at ADSDK.HOST: sign-in (regist, findUserBean), share points,
 * the share market's files (list by type, by owner, by name, upload, delete, download for import)
 * and the automation lists shared by QR code. Every call is a POST of a JSON object to
 * HOST + path, answered by {"code","msg","data"} (code 0 ok, 2 the session was taken over by
 * another device); it runs on a background thread and its listener is called on the main thread.
 * The user is PhoneUtil.getIMEI; the session, VIP state and points are stored in DataUtil.
 */
package com.velmetia.kyauto.Util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.velmetia.kyauto.Auto.Enum.MarketEnum;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Base.ThreeAD.ADSDK;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.Bean.XyProBean.Upload.FileBean;
import com.velmetia.kyauto.inteface.OnBasicListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtilXYPro {

    /**
     * Market files come in pages of this many.
     */
    private static final int PAGE_SIZE = 10;

    private static final HttpUtilXYPro ourInstance = new HttpUtilXYPro();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final Gson mGson = new Gson();

    public static HttpUtilXYPro getInstance() {
        return ourInstance;
    }

    private HttpUtilXYPro() {
    }

    /**
     * Signs this user in (type "phone" or "wx") and stores the session id it gets.
     */
    public void regist(String type, final OnBasicListener onBasicListener) {
        JsonObject in = user();
        in.addProperty("type", type);
        post("user/regist", in, new Answer() {
            @Override
            public void result(int code, String msg, JsonElement data) {
                if (code == 0) {
                    DataUtil.setSessionID(MyApp.getContext(), data.getAsString());
                    DataUtil.setUserHasRegist(MyApp.getContext(), true);
                }
                onBasicListener.result(code == 0, msg);
            }
        });
    }

    /**
     * Reloads the user record (VIP state, expiry, points) into DataUtil. onOffLine hears true when
     * the session was taken over by another device, false otherwise.
     */
    public void findUserBean(final OnBasicListener onBasicListener, final OnOffLine onOffLine) {
        JsonObject in = user();
        in.addProperty("session_id", DataUtil.getSessionID(MyApp.getContext()));
        post("user/find", in, new Answer() {
            @Override
            public void result(int code, String msg, JsonElement data) {
                if (code == 0) {
                    JsonObject user = data.getAsJsonObject();
                    DataUtil.setVip(MyApp.getContext(), user.get("vip").getAsBoolean());
                    DataUtil.setOffTime(MyApp.getContext(), user.get("off_time").getAsString());
                    DataUtil.setShareFen(MyApp.getContext(), user.get("point").getAsInt());
                }
                onOffLine.result(code == 2);
                onBasicListener.result(code == 0, msg);
            }
        });
    }

    /**
     * Reloads the user's points into DataUtil.getShareFen.
     */
    public void freshPoint(Context context, final OnBasicListener onBasicListener) {
        post("point/get", user(), new PointAnswer(onBasicListener));
    }

    /**
     * Adds point (may be negative) to the user's points.
     */
    public void addPoint(Context context, int point, final OnBasicListener onBasicListener) {
        JsonObject in = user();
        in.addProperty("point", point);
        post("point/add", in, new PointAnswer(onBasicListener));
    }

    /**
     * Page (from 1) of the shared files of a market type (Hot: all types), most downloaded first.
     */
    public void searchByType(MarketEnum marketEnum, int page, OnFileListener onFileListener) {
        JsonObject in = new JsonObject();
        in.addProperty("file_type", marketEnum.toString());
        in.addProperty("page", page);
        in.addProperty("size", PAGE_SIZE);
        post("file/list", in, new FileAnswer(onFileListener));
    }

    /**
     * Shared files whose name or description holds name, most downloaded first.
     */
    public void searchByName(String name, OnFileListener onFileListener) {
        JsonObject in = new JsonObject();
        in.addProperty("name", name);
        in.addProperty("page", 1);
        in.addProperty("size", 5 * PAGE_SIZE);
        post("file/search", in, new FileAnswer(onFileListener));
    }

    /**
     * The files this user shared.
     */
    public void searchSelfShareFile(Context context, OnFileListener onFileListener) {
        post("file/self", user(), new FileAnswer(onFileListener));
    }

    /**
     * Shares the stored automation autoID (or replaces this user's earlier share of it); data is
     * the file id.
     */
    public void uploadShareFile(Context context, String autoID, String fileType, String img, String detail,
                                String password, int point, OnUploadListener onUploadListener) {
        AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(autoID);
        FileBean fileBean = new FileBean();
        fileBean.setFile_id(autoID);
        fileBean.setFile_type(fileType);
        fileBean.setFile_name(autoBean.getAutoName());
        fileBean.setFile_img(img);
        fileBean.setFile_detail(detail);
        fileBean.setFile_password(password);
        fileBean.setFile_point(point);
        fileBean.setFile_user(PhoneUtil.getIMEI(MyApp.getContext()));
        fileBean.setFile_time(TimeUtils.getCurrentTime());
        fileBean.setFile_data(mGson.toJson(autoBean));
        post("file/upload", mGson.toJsonTree(fileBean).getAsJsonObject(), new TextAnswer(onUploadListener));
    }

    /**
     * Removes one of this user's shares.
     */
    public void deleteShareFile(Context context, String fileID, final OnBasicListener onBasicListener) {
        JsonObject in = user();
        in.addProperty("file_id", fileID);
        post("file/delete", in, new Answer() {
            @Override
            public void result(int code, String msg, JsonElement data) {
                onBasicListener.result(code == 0, msg);
            }
        });
    }

    /**
     * Downloads a shared file for import (the server counts it and charges its points); data is
     * the automation as JSON (an AutoBean).
     */
    public void downShareFile(String fileID, final OnUploadListener onUploadListener) {
        JsonObject in = user();
        in.addProperty("file_id", fileID);
        post("file/down", in, new Answer() {
            @Override
            public void result(int code, String msg, JsonElement data) {
                String json = code == 0 ? mGson.fromJson(data, FileBean.class).getFile_data() : null;
                onUploadListener.result(code == 0, msg, json);
            }
        });
    }

    /**
     * Keeps a list of automations for sharing by QR code; data is its id.
     */
    public void uploadAutoList(Context context, List<AutoBean> autoBeanList, String type, OnUploadListener onUploadListener) {
        JsonObject in = new JsonObject();
        in.addProperty("type", type);
        in.addProperty("data", mGson.toJson(autoBeanList));
        post("autolist/upload", in, new TextAnswer(onUploadListener));
    }

    /**
     * The automation list uploaded under id; data is its JSON array of AutoBeans.
     */
    public void getAutoList(String id, OnUploadListener onUploadListener) {
        JsonObject in = new JsonObject();
        in.addProperty("id", id);
        post("autolist/get", in, new TextAnswer(onUploadListener));
    }

    private JsonObject user() {
        JsonObject in = new JsonObject();
        in.addProperty("user_id", PhoneUtil.getIMEI(MyApp.getContext()));
        return in;
    }

    private void post(final String path, final JsonObject in, final Answer answer) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int code = 1;
                String msg = "网络连接失败！";
                JsonElement data = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(ADSDK.HOST.replaceAll("/+$", "") + "/" + path).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(in.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    try (InputStream is = conn.getInputStream()) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = is.read(buf)) > 0; ) {
                            bytes.write(buf, 0, n);
                        }
                    }
                    JsonObject out = new JsonParser().parse(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
                    code = out.get("code").getAsInt();
                    msg = out.get("msg").getAsString();
                    data = out.get("data");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final int fCode = code;
                final String fMsg = msg;
                final JsonElement fData = data;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        answer.result(fCode, fMsg, fData);
                    }
                });
            }
        });
    }

    private interface Answer {
        void result(int code, String msg, JsonElement data);
    }

    private class FileAnswer implements Answer {
        private final OnFileListener mListener;

        FileAnswer(OnFileListener listener) {
            mListener = listener;
        }

        @Override
        public void result(int code, String msg, JsonElement data) {
            List<FileBean> list = code == 0 ? mGson.<List<FileBean>>fromJson(data, new TypeToken<List<FileBean>>() {
            }.getType()) : null;
            mListener.result(code == 0, msg, list);
        }
    }

    private static class TextAnswer implements Answer {
        private final OnUploadListener mListener;

        TextAnswer(OnUploadListener listener) {
            mListener = listener;
        }

        @Override
        public void result(int code, String msg, JsonElement data) {
            mListener.result(code == 0, msg, code == 0 ? data.getAsString() : null);
        }
    }

    private static class PointAnswer implements Answer {
        private final OnBasicListener mListener;

        PointAnswer(OnBasicListener listener) {
            mListener = listener;
        }

        @Override
        public void result(int code, String msg, JsonElement data) {
            if (code == 0) {
                DataUtil.setShareFen(MyApp.getContext(), data.getAsInt());
            }
            mListener.result(code == 0, msg);
        }
    }

    /**
     * isOffLine: the session was taken over by another device.
     */
    public interface OnOffLine {
        void result(boolean isOffLine);
    }

    /**
     * fileBeanList is null when success is false.
     */
    public interface OnFileListener {
        void result(boolean success, String msg, List<FileBean> fileBeanList);
    }

    /**
     * data: the id or text the server answered, null when success is false.
     */
    public interface OnUploadListener {
        void result(boolean success, String msg, String data);
    }
}
