/*
 * Small working replacement for the outside runtime-permission library, written for this app's
 * calls (SettingFragment): request reports onGranted at once when every permission is already
 * held; otherwise the small transparent RequestActivity below (it must be in the manifest) asks
 * the system and reports the answer.
 */
package com.mylhyl.acp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {
    private static Acp sInstance;
    private static String[] sPermissions;
    private static AcpListener sListener;
    private final Context mContext;

    private Acp(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized Acp getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Acp(context);
        }
        return sInstance;
    }

    public void request(AcpOptions options, AcpListener listener) {
        if (denied(mContext, options.getPermissions()).isEmpty()) {
            listener.onGranted();
            return;
        }
        sPermissions = options.getPermissions();
        sListener = listener;
        Intent intent = new Intent(mContext, RequestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private static List<String> denied(Context context, String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                list.add(p);
            }
        }
        return list;
    }

    public static class RequestActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                ActivityCompat.requestPermissions(this, sPermissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            AcpListener listener = sListener;
            sListener = null;
            finish();
            if (listener == null) {
                return;
            }
            List<String> denied = denied(this, sPermissions);
            if (denied.isEmpty()) {
                listener.onGranted();
            } else {
                listener.onDenied(denied);
            }
        }
    }
}
