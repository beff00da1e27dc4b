/*
 * The app's stored settings and account fields, all in the SharedPreferences file "DataUtil_1"
 * (FloatEnum writes the float start positions into the same file). Each value has a getter and a
 * setter keyed by the setter's name. Two statics pass data between screens without storing it:
 * OCRResult (the last recognised text) and scriptBean (the shared file being edited).
 */
package com.velmetia.kyauto.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Bean.XyProBean.Upload.FileBean;

/**
 * Every value here sits in one private preferences file, keyed by its setter's name. A getter and
 * its setter must use the same literal: if the key is renamed, the stored value is no longer read
 * and the default comes back.
 */
public class DataUtil {

    /**
     * Values saved under an earlier file name are not read once this changes, and that includes
     * the float start positions FloatEnum keeps here.
     */
    private static final String FILE = "DataUtil_1";

    /**
     * Held only in memory, so it is lost when the process ends. It holds whatever the last writer
     * set.
     */
    public static String OCRResult;
    /**
     * Passed between screens by reference, not copied, and null until some screen sets it.
     */
    public static FileBean scriptBean;

    private static SharedPreferences sp(Context context) {
        // MODE_PRIVATE limits the file to this app; the platform hands back the same instance for
        // the same name.
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static String getString(Context context, String key, String def) {
        // SharedPreferences throws ClassCastException when the key holds a value of another type,
        // so one key must keep one type.
        return sp(context).getString(key, def);
    }

    private static void putString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk later, so a get right after sees the
        // new value.
        sp(context).edit().putString(key, value).apply();
    }

    private static boolean getBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    private static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    private static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    private static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    //原样保存的字符串（悬浮按钮槽位的动作JSON，以BindEnum名为键）
    public static void setDirectData(Context context, String key, String value) {
        // The key is chosen by the caller, so it must not match a fixed key below such as
        // "setVip", or it would overwrite that setting.
        putString(context, key, value);
    }

    public static String getDirectData(Context context, String key) {
        // An empty string means nothing was saved under this key.
        return getString(context, key, "");
    }

    //首次启动
    public static boolean getFisrtData(Context context) {
        // Defaults to true, so a fresh install counts as a first launch until
        // setFisrtData(context, false) is stored.
        return getBoolean(context, "setFisrtData", true);
    }

    public static void setFisrtData(Context context, boolean value) {
        putBoolean(context, "setFisrtData", value);
    }

    //引导页是否已看过
    public static boolean getHasShowGuide(Context context) {
        return getBoolean(context, "setHasShowGuide", false);
    }

    public static void setHasShowGuide(Context context, boolean value) {
        putBoolean(context, "setHasShowGuide", value);
    }

    //账号
    public static String getSessionID(Context context) {
        // Empty until regist succeeds and stores the session id the server returned.
        return getString(context, "setSessionID", "");
    }

    public static void setSessionID(Context context, String value) {
        putString(context, "setSessionID", value);
    }

    public static String getUserID(Context context) {
        return getString(context, "setUserID", "");
    }

    public static void setUserID(Context context, String value) {
        putString(context, "setUserID", value);
    }

    public static void setUserHasRegist(Context context, boolean value) {
        putBoolean(context, "setUserHasRegist", value);
    }

    public static boolean getLoginByWx(Context context) {
        return getBoolean(context, "setLoginByWx", false);
    }

    public static void setLoginByWx(Context context, boolean value) {
        putBoolean(context, "setLoginByWx", value);
    }

    public static void setWxID(Context context, String value) {
        putString(context, "setWxID", value);
    }

    public static String getWxNickName(Context context) {
        return getString(context, "setWxNickName", "");
    }

    public static void setWxNickName(Context context, String value) {
        putString(context, "setWxNickName", value);
    }

    public static String getWxImg(Context context) {
        return getString(context, "setWxImg", "");
    }

    public static void setWxImg(Context context, String value) {
        putString(context, "setWxImg", value);
    }

    public static String getNickName(Context context) {
        return getString(context, "setNickName", "");
    }

    public static boolean getVip(Context context) {
        return getBoolean(context, "setVip", false);
    }

    public static void setVip(Context context, boolean value) {
        putBoolean(context, "setVip", value);
    }

    public static void setLocalPay(Context context, boolean value) {
        putBoolean(context, "setLocalPay", value);
    }

    public static String getOffTime(Context context) {
        return getString(context, "setOffTime", "");
    }

    public static void setOffTime(Context context, String value) {
        putString(context, "setOffTime", value);
    }

    //积分
    public static int getShareFen(Context context) {
        // A local copy of the server's count, refreshed by freshPoint, addPoint and findUserBean;
        // changing it here alone does not change the server.
        return getInt(context, "setShareFen", 0);
    }

    public static void setShareFen(Context context, int value) {
        putInt(context, "setShareFen", value);
    }

    //某一天（TimeUtils.getAlarmTimeDay）剩余的赚积分次数，每天3次
    public static int getFreePoint(String day) {
        // The key adds the day to the prefix; day "X" reads "setFreePointX". A day with no key yet
        // starts at 3, so each new day gets a fresh count with no reset step, and earlier days'
        // keys stay in the file.
        return getInt(MyApp.getContext(), "setFreePoint" + day, 3);
    }

    public static void setFreePoint(String day, int value) {
        // Uses the application context, not a caller's, so it can be called where no context is
        // passed.
        putInt(MyApp.getContext(), "setFreePoint" + day, value);
    }

    //悬浮按钮
    public static boolean getShowFloatMenu(Context context) {
        return getBoolean(context, "setShowFloatMenu", false);
    }

    public static void setShowFloatMenu(Context context, boolean value) {
        putBoolean(context, "setShowFloatMenu", value);
    }

    //大小，单位dp
    public static int getFloatButtonSize(Context context) {
        // In dp, so convert it before sizing a view: DpUtil.dip2px turns 50 at density 2.0 into
        // (int)(100 + 0.5) = 100 px.
        return getInt(context, "setFloatButtonSize", 50);
    }

    public static void setFloatButtonSize(Context context, int value) {
        putInt(context, "setFloatButtonSize", value);
    }

    //透明度，0-100
    public static int getFloatButtonAlpha(Context context) {
        // A View's alpha runs from 0 to 1, so this value is divided by 100 before use; 60 becomes
        // 0.6f.
        return getInt(context, "setFloatButtonAlpha", 100);
    }

    public static void setFloatButtonAlpha(Context context, int value) {
        putInt(context, "setFloatButtonAlpha", value);
    }

    //0 移动，1 贴边，2 固定
    public static int getFloatButtonMode(Context context) {
        // Stored as a plain int; any value outside 0–2 is kept as it is.
        return getInt(context, "setFloatButtonMode", 0);
    }

    public static void setFloatButtonMode(Context context, int value) {
        putInt(context, "setFloatButtonMode", value);
    }

    public static int getMenuLayoutX(Context context) {
        return getInt(context, "setMenuLayoutX", 0);
    }

    public static void setMenuLayoutX(Context context, int value) {
        putInt(context, "setMenuLayoutX", value);
    }

    public static int getMenuLayoutY(Context context) {
        // The default is read from MyApp.mHeight at call time, so with mHeight 1920 it is 960
        // until a position is saved.
        return getInt(context, "setMenuLayoutY", MyApp.mHeight / 2);
    }

    public static void setMenuLayoutY(Context context, int value) {
        putInt(context, "setMenuLayoutY", value);
    }

    public static int getPauseLayoutX(Context context) {
        return getInt(context, "setPauseLayoutX", 0);
    }

    public static void setPauseLayoutX(Context context, int value) {
        putInt(context, "setPauseLayoutX", value);
    }

    public static int getPauseLayoutY(Context context) {
        // One third of the height (1920 gives 640), so by default the pause button starts above
        // the menu button.
        return getInt(context, "setPauseLayoutY", MyApp.mHeight / 3);
    }

    public static void setPauseLayoutY(Context context, int value) {
        putInt(context, "setPauseLayoutY", value);
    }

    //空的悬浮槽位被点击时是否跳转去绑定动作
    public static boolean getFloatJump(Context context) {
        // Defaults to true, so an empty slot leads to binding an action until the user turns this
        // off.
        return getBoolean(context, "setFloatJump", true);
    }

    public static void setFloatJump(Context context, boolean value) {
        putBoolean(context, "setFloatJump", value);
    }

    //悬浮菜单添加动作后是否返回编辑页
    public static boolean getAutoBackEdit(Context context) {
        return getBoolean(context, "setAutoBackEdit", true);
    }

    public static void setAutoBackEdit(Context context, boolean value) {
        putBoolean(context, "setAutoBackEdit", value);
    }

    //指令是否显示在快捷列表中
    public static boolean getShowAuto(Context context, String autoID) {
        // Each automation has its own key, "setShowAuto" plus its autoID. An ID that was never set
        // counts as shown.
        return getBoolean(context, "setShowAuto" + autoID, true);
    }

    public static void setShowAuto(Context context, String autoID, boolean value) {
        putBoolean(context, "setShowAuto" + autoID, value);
    }

    //快捷列表：true 单列，false 四列
    public static boolean getVerView(Context context) {
        // Defaults to false, which is the four-column layout.
        return getBoolean(context, "setVerView", false);
    }

    public static void setVerView(Context context, boolean value) {
        putBoolean(context, "setVerView", value);
    }
}
