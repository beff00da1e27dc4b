/*
 * Debug logging through android.util.Log.
 */
package com.velmetia.kyauto.Util;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        // String.valueOf logs a null msg as the text "null".
        Log.d(tag, String.valueOf(msg));
    }
}
