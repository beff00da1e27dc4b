/*
 * Jobs whose results come back on the main thread: getAllAPP lists the installed apps that have
 * a launcher entry (name, package, icon) in the background; unZipBackFile restores a .kya backup,
 * the plain JSON of a List<AutoBean> as ReadFolderActivity and the share export write it, adding
 * the automations through AutoBeanSqlUtil (one with the same autoID is replaced).
 */
package com.velmetia.kyauto.Util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Bean.AppBean;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class LoopUtils {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void getAllAPP(final OnAppListListener listener) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                PackageManager pm = MyApp.getContext().getPackageManager();
                Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
                final List<AppBean> apps = new ArrayList<>();
                Set<String> seen = new LinkedHashSet<>();
                for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
                    String pack = info.activityInfo.packageName;
                    if (seen.add(pack)) {
                        apps.add(new AppBean(info.loadLabel(pm).toString(), pack, info.loadIcon(pm)));
                    }
                }
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.result(apps);
                    }
                });
            }
        });
    }

    /**
     * Runs on the calling thread; the listener hears true when the file held at least one
     * automation and all were added.
     */
    public static void unZipBackFile(File file, final onUnZipFinishListener listener) {
        boolean ok;
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            String json = bytes.toString("UTF-8");
            List<AutoBean> list = new Gson().fromJson(json, new TypeToken<List<AutoBean>>() {
            }.getType());
            ok = list != null && !list.isEmpty();
            if (ok) {
                AutoBeanSqlUtil.getInstance().addList(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ok = false;
        }
        final boolean success = ok;
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.result(success);
            }
        });
    }

    public interface OnAppListListener {
        void result(List<AppBean> appBeanList);
    }

    public interface onUnZipFinishListener {
        void result(boolean isSuccess);
    }
}
