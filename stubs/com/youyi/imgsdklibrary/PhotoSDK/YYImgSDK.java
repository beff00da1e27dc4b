/*
 * Small working replacement for the outside image library's picker, written for this app's calls
 * (FloatMenuActionUtil, GifMakeUtil): chosePic opens the system image picker through the small
 * PickActivity below (it must be in the manifest), copies up to maxNum picked images into the
 * app's cache folder and hands their paths to the listener on the main thread. Cropping is not
 * offered.
 */
package com.youyi.imgsdklibrary.PhotoSDK;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.youyi.imgsdklibrary.data.ImageBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class YYImgSDK {
    private static YYImgSDK sInstance;
    private static String sTitle;
    private static int sMaxNum;
    private static OnPicListener sListener;
    private final Context mContext;

    private YYImgSDK(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized YYImgSDK getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new YYImgSDK(context);
        }
        return sInstance;
    }

    /**
     * @param title  title of the system chooser, empty for none
     * @param isCrop cropping is not offered, the value is not used
     * @param maxNum most images taken; more than one lets the picker select several
     */
    public void chosePic(String title, boolean isCrop, int maxNum, OnPicListener listener) {
        sTitle = title;
        sMaxNum = maxNum;
        sListener = listener;
        Intent intent = new Intent(mContext, PickActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public interface OnPicListener {
        void result(boolean isSuccess, String info, List<ImageBean> list);
    }

    public static class PickActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, sMaxNum > 1);
            startActivityForResult(TextUtils.isEmpty(sTitle) ? intent : Intent.createChooser(intent, sTitle), 1);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            final List<Uri> uris = new ArrayList<>();
            if (resultCode == RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount() && uris.size() < sMaxNum; i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            final OnPicListener listener = sListener;
            sListener = null;
            final Context context = getApplicationContext();
            finish();
            if (listener == null) {
                return;
            }
            new Thread() {
                @Override
                public void run() {
                    final List<ImageBean> list = new ArrayList<>();
                    File dir = new File(context.getCacheDir(), "yyimg");
                    dir.mkdirs();
                    for (int i = 0; i < uris.size(); i++) {
                        Uri uri = uris.get(i);
                        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
                        File file = new File(dir, System.currentTimeMillis() + "_" + i + "." + (ext == null ? "jpg" : ext));
                        try (InputStream in = context.getContentResolver().openInputStream(uri);
                             OutputStream out = new FileOutputStream(file)) {
                            byte[] buf = new byte[8192];
                            int n;
                            while ((n = in.read(buf)) > 0) {
                                out.write(buf, 0, n);
                            }
                            list.add(new ImageBean(file.getAbsolutePath()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.result(!list.isEmpty(), list.isEmpty() ? "未选择图片" : "", list);
                        }
                    });
                }
            }.start();
        }
    }
}
