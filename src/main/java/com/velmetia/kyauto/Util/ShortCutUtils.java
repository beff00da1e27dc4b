/*
 * Puts a launcher shortcut for one automation on the home screen. The shortcut opens
 * KyIntentActivity with flag executeAuto and the automation's autoID, which starts it.
 */
package com.velmetia.kyauto.Util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import com.velmetia.kyauto.Activity.KyIntentActivity;
import com.velmetia.kyauto.R;

public class ShortCutUtils {

    /**
     * False when the launcher takes no pinned shortcuts.
     */
    public static boolean addShortcut(Activity activity, String name, String autoID) {
        Intent intent = new Intent(activity, KyIntentActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("flag", "executeAuto");
        intent.putExtra("autoID", autoID);
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(activity, "auto_" + autoID)
                .setShortLabel(name)
                .setIcon(IconCompat.createWithResource(activity, R.drawable.icon))
                .setIntent(intent)
                .build();
        return ShortcutManagerCompat.requestPinShortcut(activity, info, null);
    }
}
