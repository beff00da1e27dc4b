/*
 * Stand-in for the outside screen-capture library: capturing other apps' screens is a device
 * part. It captures this app's own window instead: init(Application) (MyApp.onCreate) lets it
 * follow which activity is in front; cutFull draws that activity's window into a Bitmap, cutRect
 * the part inside the given Rect (null: the whole window). With no activity in front the
 * listener gets (false, null).
 */
package com.youyi.yyscreencutlibrary.SDK;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

public class YYScreenCutSDK {
    private static final YYScreenCutSDK sInstance = new YYScreenCutSDK();
    private Activity mResumed;

    public static YYScreenCutSDK getInstance() {
        return sInstance;
    }

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                sInstance.mResumed = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (sInstance.mResumed == activity) {
                    sInstance.mResumed = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void cutFull(Context context, OnCutListener listener) {
        cutRect(context, null, listener);
    }

    public void cutRect(Context context, Rect rect, OnCutListener listener) {
        Activity activity = context instanceof Activity ? (Activity) context : mResumed;
        View decor = activity == null ? null : activity.getWindow().getDecorView();
        if (decor == null || decor.getWidth() == 0 || decor.getHeight() == 0) {
            listener.result(false, null);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        if (rect != null && rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            bitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        }
        listener.result(true, bitmap);
    }

    public interface OnCutListener {
        void result(boolean isSuccess, Bitmap bitmap);
    }
}
