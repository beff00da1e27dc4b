/*
 * Facts about the phone and the app. getIMEI is the user's ID: Android no longer gives apps the
 * IMEI, so it is the stored user ID (MySettActivity can reset it), else the one saved in the ID
 * file, else the device's ANDROID_ID, which is then stored in both places.
 */
package com.velmetia.kyauto.Util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.velmetia.kyauto.Base.MyApp;

import java.util.Locale;

public class PhoneUtil {

    public static String getIMEI(Context context) {
        String id = DataUtil.getUserID(context);
        if (TextUtils.isEmpty(id)) {
            id = FileUtils.readIDFile();
            if (TextUtils.isEmpty(id)) {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(id)) {
                    id = TimeUtils.createID();
                }
                FileUtils.saveIDFile(id);
            }
            DataUtil.setUserID(context, id);
        }
        return id;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    //厂商，小写，如 xiaomi
    public static String getPhoneCompany() {
        return Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAPPVersion() {
        Context context = MyApp.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
