/*
 * Small working replacement for the outside float-view library's entry point, written for this
 * app's calls (FloatEnum, MenuFloatFloatSetting): keeps the overlay floats (YYFloatView) by tag
 * and shows, hides, moves, resizes, fades or removes them. Calls for a tag that has no float do
 * nothing.
 */
package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.view.View;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class YYFloatViewSDK {
    private static final YYFloatViewSDK sInstance = new YYFloatViewSDK();
    private final Map<String, YYFloatView> mFloatMap = new ConcurrentHashMap<>();

    public static YYFloatViewSDK getInstance() {
        return sInstance;
    }

    public YYFloatView.Builder getBulider(Context context) {
        return new YYFloatView.Builder(context);
    }

    void add(YYFloatView floatView) {
        destroy(floatView.getTag());
        mFloatMap.put(floatView.getTag(), floatView);
    }

    public View getView(String tag) {
        YYFloatView floatView = mFloatMap.get(tag);
        return floatView == null ? null : floatView.getView();
    }

    public void show(String tag) {
        YYFloatView floatView = mFloatMap.get(tag);
        if (floatView != null) {
            floatView.show();
        }
    }

    public void hide(String tag) {
        YYFloatView floatView = mFloatMap.get(tag);
        if (floatView != null) {
            floatView.hide();
        }
    }

    public void destroy(String tag) {
        YYFloatView floatView = mFloatMap.remove(tag);
        if (floatView != null) {
            floatView.hide();
        }
    }

    public void showCenter(String tag, int centerX, int centerY) {
        YYFloatView floatView = mFloatMap.get(tag);
        if (floatView != null) {
            floatView.showCenter(centerX, centerY);
        }
    }

    public void updateView(String tag, View view) {
        YYFloatView floatView = mFloatMap.get(tag);
        if (floatView != null) {
            floatView.updateView(view);
        }
    }

    public void updateSizeAndshow(String tag, int width, int height) {
        YYFloatView floatView = mFloatMap.get(tag);
        if (floatView != null) {
            floatView.updateSize(width, height);
        }
    }

    public void updateAlphaAndshow(String tag, float alpha) {
        YYFloatView floatView = mFloatMap.get(tag);
        if (floatView != null) {
            floatView.updateAlpha(alpha);
        }
    }
}
