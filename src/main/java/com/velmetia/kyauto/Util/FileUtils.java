/*
 * Files in the app's files directory (shared through the FileProvider's files-path): the user ID
 * file, exported automation lists, automation icons. Also the reversible encoding of share
 * passwords (Base64 of the UTF-8 text) and the display size of a text.
 */
package com.velmetia.kyauto.Util;

import android.text.TextUtils;
import android.util.Base64;

import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Bean.SQL.AutoBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class FileUtils {

    private static final String ID_FILE = "userID.txt";

    public static File getAppDir() {
        return MyApp.getContext().getFilesDir();
    }

    /**
     * Writes text to a file of that name in the app's files directory and returns its absolute
     * path, or "" when writing fails.
     */
    public static String saveAPPFile(String fileName, String content) {
        File file = new File(getAppDir(), fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(content.getBytes(StandardCharsets.UTF_8));
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void saveIDFile(String id) {
        saveAPPFile(ID_FILE, id);
    }

    //读取ID文件，没有时返回空字符串
    public static String readIDFile() {
        File file = new File(getAppDir(), ID_FILE);
        if (!file.exists()) {
            return "";
        }
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream fis = new FileInputStream(file)) {
            int n = fis.read(bytes);
            return n > 0 ? new String(bytes, 0, n, StandardCharsets.UTF_8).trim() : "";
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Writes the automation's icon to a PNG named after its ID and returns the path; an
     * automation without an icon gives "".
     */
    public static String getAutoIconPath(AutoBean autoBean) {
        String icon = autoBean.getAutoIcon();
        if (TextUtils.isEmpty(icon)) {
            return "";
        }
        return ImgUtil.saveBitmpToAPPFilePng(ImgUtil.stringToBitMap(icon), "icon_" + autoBean.getAutoID());
    }

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    //文字的UTF-8大小，如 "512B"、"1.25KB"
    public static String getStringSize(String text) {
        long size = text.getBytes(StandardCharsets.UTF_8).length;
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.ROOT, "%.2fKB", size / 1024f);
        }
        return String.format(Locale.ROOT, "%.2fMB", size / 1024f / 1024f);
    }
}
