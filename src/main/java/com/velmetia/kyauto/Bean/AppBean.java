/*
 * One installed app: its name, package name and icon.
 */
package com.velmetia.kyauto.Bean;

import android.graphics.drawable.Drawable;

/**
 * Holds one app's name, package name and icon. All three are fixed when the bean is built, since
 * there are no setters, and the Drawable kept is the same object that was passed in.
 */
public class AppBean {
    private String appName;
    private String packageName;
    private Drawable appIcon;

    public AppBean(String appName, String packageName, Drawable appIcon) {
        this.appName = appName;
        this.packageName = packageName;
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }
}
