/*
 * Stand-in for the ad service: no ad is shown; showAD reports "done" to the caller's listener at
 * once. It also holds HOST, the address of the app's own server (Util.HttpUtilXYPro and the pages
 * opened under it), taken from the system property kyauto.host without its trailing slash (the
 * callers append "/page.html"), and the ad flags the screens read: mIsGDT (false: no ad
 * network) and nowCheckVersion (the market build name, "" here).
 */
package com.velmetia.kyauto.Base.ThreeAD;

import android.content.Context;

public class ADSDK {

    public static String HOST = System.getProperty("kyauto.host", "http://localhost:8090/").replaceAll("/+$", "");

    public static boolean mIsGDT = false;

    public static String nowCheckVersion = "";

    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    /**
     * Would show a (full-screen when isFull) ad; the stand-in shows none and reports it finished.
     */
    public void showAD(Context context, boolean isFull, OnADFinishListener onADFinishListener) {
        if (onADFinishListener != null) {
            onADFinishListener.result(true);
        }
    }

    public interface OnADFinishListener {
        void result(boolean isFinished);
    }
}
