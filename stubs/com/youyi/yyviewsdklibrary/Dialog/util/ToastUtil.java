/*
 * A small working replacement for the toast helper of the yyviewsdk UI library, written for this
 * app's calls. info, success, warning and err each show the text as a short Android Toast, posted
 * to the main thread so that network callbacks may call them too. The library has no context of
 * its own: the app hands it one once through init, from MyApp.onCreate.
 */
package com.youyi.yyviewsdklibrary.Dialog.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    private static Context sContext;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void info(String msg) {
        show(msg);
    }

    public static void success(String msg) {
        show(msg);
    }

    public static void warning(String msg) {
        show(msg);
    }

    public static void err(String msg) {
        show(msg);
    }

    private static void show(final String msg) {
        sHandler.post(() -> Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show());
    }
}
