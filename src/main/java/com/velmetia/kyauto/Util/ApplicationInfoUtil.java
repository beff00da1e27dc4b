/*
 * Looks up an installed app by its package name.
 */
package com.velmetia.kyauto.Util;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ApplicationInfoUtil {

    /**
     * The app's icon, or null when no app has this package name.
     */
    public static Drawable findAppIcon(Context context, String packName) {
        try {
            return context.getPackageManager().getApplicationIcon(packName);
        } catch (Exception e) {
            return null;
        }
    }
}
