/*
 * Small working replacement for the outside QR-code library, written for this app's calls
 * (MySettActivity, MarketFragment), through zxing core: createQRCode draws a QR code with an
 * optional logo in its middle. The camera scan is a device: its plain stand-in lets the user pick
 * an image (YYImgSDK) and reads the code from it; the listener gets the text, or "" when none.
 */
package com.ZxindSDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.imgsdklibrary.data.ImageBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZxingSdk {
    private static ZxingSdk sInstance;
    private final Context mContext;

    private ZxingSdk(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized ZxingSdk getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ZxingSdk(context);
        }
        return sInstance;
    }

    /**
     * Returns a size x size QR code of the text with the logo (may be null) over its middle fifth,
     * or null when the text can't be encoded.
     */
    public static Bitmap createQRCode(String text, int size, Bitmap logo) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
            if (logo != null) {
                int l = size / 5;
                int s = (size - l) / 2;
                new Canvas(bitmap).drawBitmap(logo, null, new Rect(s, s, s + l, s + l), null);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stand-in for the camera scan: the code is read from a picked image.
     *
     * @param showAlbum the library's album switch; the stand-in always reads from an image
     */
    public void startScan(boolean showAlbum, final OnZxingResultListener listener) {
        YYImgSDK.getInstance(mContext).chosePic("", false, 1, new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean isSuccess, String info, List<ImageBean> list) {
                String content = isSuccess ? decode(list.get(0).getImagePath()) : "";
                if (isSuccess && content.isEmpty()) {
                    Toast.makeText(mContext, "未识别到二维码", Toast.LENGTH_SHORT).show();
                }
                listener.result(content);
            }
        });
    }

    private static String decode(String path) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            Map<DecodeHintType, Object> hints = new HashMap<>();
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
            try {
                return new QRCodeReader().decode(image, hints).getText();
            } catch (ReaderException e) {
                // zxing's finder misses some clean codes; a code saved as an image (this stand-in's
                // only source) is upright and flat, so it is read as a pure code then.
                hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
                return new QRCodeReader().decode(image, hints).getText();
            }
        } catch (Exception e) {
            return "";
        }
    }

    public interface OnZxingResultListener {
        void result(String content);
    }
}
