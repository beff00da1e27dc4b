/*
 * Stand-in for text recognition: no OCR package that runs on the phone can be had here, so
 * startOCR recognises nothing. It tells the user so and answers the listener with an empty text.
 */
package com.velmetia.kyauto.Method.OCR;

import android.content.Context;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class OCRSDK {
    private static final OCRSDK sInstance = new OCRSDK();

    public static OCRSDK getInstance() {
        return sInstance;
    }

    public void startOCR(Context context, String imgPath, OnORCResultListener listener) {
        ToastUtil.warning("本机不支持文字识别");
        listener.result("");
    }

    public interface OnORCResultListener {
        void result(String words);
    }
}
