/*
 * Bitmaps: an automation's icon is kept as a Base64 string of its image (stringToBitMap decodes
 * it); views are drawn into bitmaps, and bitmaps are saved as PNG or JPG files in the app's files
 * directory.
 */
package com.velmetia.kyauto.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velmetia.kyauto.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtil {

    //解析失败时返回null
    public static Bitmap stringToBitMap(String string) {
        try {
            // Bad Base64 makes decode throw IllegalArgumentException, which is caught below. Bytes
            // that are not an image make decodeByteArray return null. Either way the caller gets
            // null.
            byte[] bytes = Base64.decode(string, Base64.NO_WRAP);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    //空字符串显示默认图标
    public static void setAutoIcon(ImageView imageView, String iconString) {
        if (TextUtils.isEmpty(iconString)) {
            // Glide loads into the view asynchronously, so the icon can appear after this returns.
            Glide.with(imageView.getContext()).load(R.drawable.icon_small).into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(stringToBitMap(iconString)).into(imageView);
        }
    }

    public static Bitmap viewToBitmap(View view) {
        // Takes the view's current size, so the view must already be laid out. A zero width or
        // height makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static String saveBitmpToAPPFilePng(Bitmap bitmap, String name) {
        // The extension is added here, so name must not carry one; "icon_5" becomes "icon_5.png".
        return save(bitmap, name + ".png", Bitmap.CompressFormat.PNG);
    }

    public static String saveBitmpToAPPFileJPG(Bitmap bitmap, String name) {
        return save(bitmap, name + ".jpg", Bitmap.CompressFormat.JPEG);
    }

    //返回文件绝对路径，失败时返回空字符串
    private static String save(Bitmap bitmap, String fileName, Bitmap.CompressFormat format) {
        // A file with this name is overwritten, so an automation's icon file always holds its
        // latest image.
        File file = new File(FileUtils.getAppDir(), fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Quality 100 is the best JPEG quality; PNG is lossless and ignores it.
            bitmap.compress(format, 100, fos);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
