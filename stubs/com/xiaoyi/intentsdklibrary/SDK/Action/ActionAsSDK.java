/*
 * Small working replacement for the outside intent library's accessibility part, written for
 * this app's calls. The accessibility service itself is a device part this app does not have:
 * checkAs reads from the system settings whether a service of this app is switched on,
 * init is a plain stand-in.
 */
package com.xiaoyi.intentsdklibrary.SDK.Action;

import android.content.Context;
import android.provider.Settings;

public class ActionAsSDK {
    private static final ActionAsSDK sInstance = new ActionAsSDK();

    public static ActionAsSDK getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        // Stand-in: there is no service here to connect to.
    }

    public boolean checkAs(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return services != null && services.contains(context.getPackageName() + "/");
    }
}
