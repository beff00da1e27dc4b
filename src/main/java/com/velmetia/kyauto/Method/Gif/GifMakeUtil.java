/*
 * Lets the user pick images and turns them into a looping animated GIF stored in the app's files
 * directory. choseGif opens the picker, collects the chosen paths and runs createGif on a
 * background executor. It then announces the resulting path with a ShowImgBean event on the
 * default EventBus. createGif decodes every readable file and finds the largest width and
 * height. It centers each image on a white canvas of that size with createNewBitmap, scales it
 * with resizeImage and adds it as a frame. The whole GIF is encoded into memory first and written to
 * disk in one step.
 */
package com.velmetia.kyauto.Method.Gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Bean.ShowImgBean;
import com.velmetia.kyauto.Util.BackgroundExecutor;
import com.velmetia.kyauto.Util.LogUtil;
import com.velmetia.kyauto.Util.TimeUtils;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GifMakeUtil {


    public static void choseGif(Context context) {
        YYImgSDK.getInstance(context).chosePic("", false, 30, new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean isOver, String error, List<ImageBean> tList) {
                // Nothing happens unless the picker reports isOver; the error string is never
                // read.
                if (isOver) {
                    final List<String> imgList = new ArrayList<>();
                    for (ImageBean imageBe : tList) {
                        imgList.add(imageBe.getImagePath());
                    }
                    ToastUtil.warning("Gif图片合成中，请稍候……");
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                LogUtil.d("GifMakeUtil", "开始合成");
                                // Each frame is shown for 1000 ms and scaled to 1000 px wide, and
                                // the file name comes from TimeUtils.createID. If encoding or
                                // writing throws, no event is posted and a failure toast shows.
                                String path = createGif(TimeUtils.createID(), imgList, 1000, 1000);
                                LogUtil.d("GifMakeUtil", "合成结束：" + path);
                                EventBus.getDefault().post(new ShowImgBean(true, path));
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.err("Gif图片合成失败！");
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * 将图片列表合成为GIF动画，保存到应用files目录下，返回文件路径
     *
     * @param paths 参与合成的图片路径，delay是每帧停留时长，size是每帧缩放后的宽度
     */
    private static String createGif(final String IDName, List<String> paths, int delay, int size) throws Exception {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        AnimatedGifEncoder e = new AnimatedGifEncoder();           //new 出Gif动画
        e.start(byteArrayOutputStream);    //先输出到内存流
        e.setRepeat(0);                    //设置播放的次数，0代表无限循环
        e.setDelay(delay);                      //设置播放间隔
        // With no paths, no frame is added, yet finish still runs and the file is still written.
        if (paths.size() > 0) {             //逐张添加Bitmap
            List<Bitmap> bitmaps = new ArrayList<>();
            // The bounds come first, so that every image is decoded at one common sample size
            // that keeps the widest still at least size wide: thirty camera photos fit in memory.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            int widest = 0;
            for (int i = 0; i < paths.size(); i++) {
                BitmapFactory.decodeFile(paths.get(i), options);
                widest = Math.max(widest, options.outWidth);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = Math.max(1, widest / size);
            for (int i = 0; i < paths.size(); i++) {
                Bitmap bitmap = BitmapFactory.decodeFile(paths.get(i), options);
                // A file that cannot be decoded is left out.
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                }
            }

            // Taking the maximum over all images gives one canvas size for every frame. For
            // example, images of 800x600 and 600x900 give an 800x900 canvas.
            int maxWidth = findMaxWidth(bitmaps);
            int maxHeight = findMaxHeight(bitmaps);
            for (Bitmap bitmap : bitmaps) {
                e.addFrame(resizeImage(createNewBitmap(bitmap, maxWidth, maxHeight), size));  //统一尺寸并缩放后加入一帧
            }
        }

        e.finish();

        File file = new File(MyApp.getContext().getFilesDir(), IDName + ".gif");
        // The file is created only if it is absent. An existing file with the same name is
        // overwritten by the stream opened below.
        if (!file.exists()) {
            File parent = new File(file.getParent());
            parent.mkdirs();
            file.createNewFile();
        }

        FileOutputStream fos = new FileOutputStream(file.getAbsolutePath());
        byteArrayOutputStream.writeTo(fos);
        byteArrayOutputStream.flush();
        fos.flush();

        byteArrayOutputStream.close();
        fos.close();

        return file.getAbsolutePath();
    }

    /**
     * 重新创建Bitmap，使生成的Bitmap宽高一致
     */
    public static Bitmap createNewBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        Bitmap bitmap1 = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap1);
        // Integer halves center the image on the canvas. On an 800x900 canvas, an 800x600 image is
        // drawn at (0, 150) and a 600x900 image at (100, 0).
        int widthoff = (maxWidth - bitmap.getWidth()) / 2;
        int heightoff = (maxHeight - bitmap.getHeight()) / 2;

        Rect src = new Rect(0, 0, maxWidth, maxHeight);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // The whole canvas is filled white first, so the margins around a smaller image and any
        // transparent pixels come out white.
        canvas.drawRect(src, paint);
        canvas.drawBitmap(bitmap, widthoff, heightoff, null);
        return bitmap1;
    }

    /**
     * Return the max width of the group of Bitmap you want to resize
     */
    private static int findMaxWidth(List<Bitmap> b) {
        // The search starts at 0, so an empty list yields 0.
        int max = 0;
        for (Bitmap b1 : b) {
            if (b1.getWidth() > max) {
                max = b1.getWidth();
            }
        }
        return max;
    }

    /**
     * Return the max height of the group of Bitmap you want to resize
     */
    private static int findMaxHeight(List<Bitmap> b) {
        int max = 0;
        for (Bitmap b1 : b) {
            if (b1.getHeight() > max) {
                max = b1.getHeight();
            }
        }
        return max;
    }

    /**
     * 描述：按指定宽度等比缩放，生成缩放后的位图.
     *
     * @param resizeWidth 指定宽
     * @return Bitmap 缩放后的位图
     */
    public static Bitmap resizeImage(Bitmap b, int resizeWidth) {
        int w = b.getWidth();
        int h = b.getHeight();

        // One factor is applied to both axes to keep the aspect ratio. For example, an 800x900
        // frame resized to 1000 gives a factor of 1.25 and a 1000x1125 result.
        float scaleWidth = ((float) resizeWidth) / w;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        Bitmap resizedBitmap = Bitmap.createBitmap(b, 0, 0, w, h, matrix, true);
        return resizedBitmap;
    }

}
