/*
 * The automation runner. doAuto takes the DoAutoBean commands (101 start, 102 pause, 103 resume,
 * 104 stop): a start runs the AutoBean's enabled actions in order on a background thread,
 * repeatNum times, waiting each action's delayTime before it; pause holds every run at its next
 * wait, resume lets it go on, stop ends every run. setDelayEndTime gives the next run a time
 * limit after which it stops. doAction runs one action. Each action is done on the main thread,
 * and a run waits for it before the next, so a stop or pause among the actions acts there. It is
 * done through Android itself (intents, settings pages, managers, clipboard, media keys); what a
 * plain app can't do (gestures on other apps, screen capture) is a device part: a warning, and
 * the run goes on.
 */
package com.velmetia.kyauto.Auto;

import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.velmetia.kyauto.Activity.KyIntentActivity;
import com.velmetia.kyauto.Auto.Bean.DetailBean;
import com.velmetia.kyauto.Auto.Enum.ActionEnum;
import com.velmetia.kyauto.Auto.Enum.ActionEnumPaser;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Bean.DelayEndTime;
import com.velmetia.kyauto.Bean.DoActionBean;
import com.velmetia.kyauto.Bean.DoAutoBean;
import com.velmetia.kyauto.Bean.SQL.ActionBean;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.Method.OCR.OCRSDK;
import com.velmetia.kyauto.Util.ImgUtil;
import com.velmetia.kyauto.Util.LogUtil;
import com.velmetia.kyauto.Util.TimeUtils;
import com.ZxindSDK.ZxingSdk;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.FutureTask;

/**
 * One shared instance holds the state of every run. mRunID, mPause and mNextLimitMs are read and
 * changed only under mLock, from callers and run threads. mTorchOn is touched only inside execute,
 * which always runs on the main thread.
 */
public class ExecuteSDK {
    private static final String TAG = "ExecuteSDK";
    private static final ExecuteSDK sInstance = new ExecuteSDK();

    /**
     * How an automation is started: by hand, or at a set time (AlarmUtil). Stored by name in
     * ExecuteBean.type.
     */
    public enum GroupExecuteType {
        /**
         * typeName is the display text; the constant's name is what gets stored.
         */
        Hand("手动执行"),
        Time("定时执行");

        private final String typeName;

        GroupExecuteType(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    /**
     * Every action is posted here, so activity starts, toasts and settings calls all happen on the
     * main thread whichever thread asked.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards the run state. Run threads sleep on it in waitFor and wake on each notifyAll from
     * doAuto.
     */
    private final Object mLock = new Object();
    // Every stop raises it; a run ends once it differs from the value the run started with.
    private int mRunID;
    /**
     * One flag for all runs: a pause holds every running automation, not only the one that asked.
     */
    private boolean mPause;
    /**
     * Used up by the next start that goes ahead; 0 means no limit.
     */
    private long mNextLimitMs;
    /**
     * Tracks only the switches made here, starting as off. It is not read back from the camera.
     */
    private boolean mTorchOn;

    public static ExecuteSDK getInstance() {
        return sInstance;
    }

    /**
     * Each command is handled under mLock, so a run never sees a half-made change, and start reads
     * mRunID and mNextLimitMs under the same lock.
     */
    public void doAuto(DoAutoBean bean) {
        synchronized (mLock) {
            switch (bean.getType()) {
                case ActionData.DOAUTO_TYPE_START:
                    start(bean.getAutoBean());
                    break;
                case ActionData.DOAUTO_TYPE_PAUSE:
                    mPause = true;
                    break;
                case ActionData.DOAUTO_TYPE_RESUME:
                    mPause = false;
                    break;
                case ActionData.DOAUTO_TYPE_STOP:
                    // Runs started before the stop hold the old ID and end at their next wait. A
                    // run started afterwards takes the new ID and goes on. The stop also clears a
                    // pause.
                    mRunID++;
                    mPause = false;
                    break;
            }
            // Sent after every command, so a pause, resume or stop acts at once instead of after
            // the current delay.
            mLock.notifyAll();
        }
    }

    /**
     * Runs one action with no run ID, pause or limit; the returned task is not awaited, so a stop
     * doesn't touch it.
     */
    public void doAction(DoActionBean bean) {
        run(bean.getActionBean());
    }

    /**
     * The next started run stops after this many hours, minutes and seconds.
     */
    public void setDelayEndTime(DelayEndTime bean) {
        synchronized (mLock) {
            // Computed in long to avoid int overflow. For example, 1 h 2 min 3 s gives (60 + 2) ×
            // 60 + 3 = 3723 s, which is 3,723,000 ms.
            mNextLimitMs = ((bean.getHour() * 60L + bean.getMin()) * 60L + bean.getSecond()) * 1000L;
        }
    }

    private void start(final AutoBean autoBean) {
        // A null automation or action list starts nothing, and a pending time limit then stays for
        // the next start.
        if (autoBean == null || autoBean.getActionList() == null) {
            return;
        }
        // The run remembers the stop count at its start; a later stop makes it differ.
        final int runID = mRunID;
        // Turns the limit into an absolute time. Started at T with 3,723,000 ms, the run ends at T
        // + 3,723,000; 0 means no end.
        final long end = mNextLimitMs > 0 ? System.currentTimeMillis() + mNextLimitMs : 0;
        // Cleared so the limit applies to this one run only.
        mNextLimitMs = 0;
        new Thread() {
            @Override
            public void run() {
                LogUtil.d(TAG, "开始执行：" + autoBean.getAutoName());
                // A repeat count of 0 or less still runs once; 3 runs the list three times.
                int repeat = Math.max(1, autoBean.getRepeatNum());
                for (int i = 0; i < repeat; i++) {
                    for (ActionBean actionBean : autoBean.getActionList()) {
                        // A disabled action is skipped with no wait, so it also doesn't check for
                        // a stop.
                        if (!actionBean.isEnable()) {
                            continue;
                        }
                        // The delay is in ms when isMsUnit is set, otherwise in seconds: 500 gives
                        // 500 ms or 500,000 ms.
                        long delay = actionBean.getDelayTime() * (actionBean.isMsUnit() ? 1L : 1000L);
                        // Stops, pauses and the limit are only seen here, before each enabled
                        // action, even with a delay of 0.
                        if (!waitFor(delay, runID, end)) {
                            LogUtil.d(TAG, "停止执行：" + autoBean.getAutoName());
                            return;
                        }
                        try {
                            // get blocks this thread until the main thread has finished the
                            // action. The next delay therefore starts after it, and a stop or
                            // pause it posts is seen at the next wait.
                            ExecuteSDK.this.run(actionBean).get();
                        } catch (Exception e) {
                            // The task catches execute's exceptions itself, so this ends the run
                            // only on an interrupt or an error the task didn't catch.
                            return;
                        }
                    }
                }
                LogUtil.d(TAG, "执行结束：" + autoBean.getAutoName());
            }
        }.start();
    }

    /**
     * Waits the delay, and longer while paused. False when the run was stopped or its time
     * limit (end, 0 = none) has come.
     */
    private boolean waitFor(long delay, int runID, long end) {
        // The target time is fixed once, so wake-ups don't push it back. Time spent paused counts
        // towards it: a 2,000 ms delay paused for 5 s returns at once on resume.
        long until = System.currentTimeMillis() + delay;
        synchronized (mLock) {
            while (true) {
                long now = System.currentTimeMillis();
                // Checked first, so a stop or a reached limit wins over a pause.
                if (runID != mRunID || (end > 0 && now >= end)) {
                    return false;
                }
                if (!mPause && now >= until) {
                    return true;
                }
                // While paused, wait is 0, which for Object.wait means until notified.
                long wait = mPause ? 0 : until - now;
                if (end > 0) {
                    // With a limit, the sleep is capped so the thread wakes at the end. If 3,000
                    // ms remain of the delay and 1,000 of the limit, it waits 1,000 and the next
                    // pass returns false. end - now is positive here because of the check above.
                    wait = wait == 0 ? end - now : Math.min(wait, end - now);
                }
                try {
                    mLock.wait(wait);
                } catch (InterruptedException e) {
                    // An interrupt counts as a stop.
                    return false;
                }
            }
        }
    }

    /**
     * Wraps the action in a FutureTask posted to the main thread. The caller gets it back so it
     * can wait with get.
     */
    private FutureTask<Void> run(final ActionBean actionBean) {
        FutureTask<Void> task = new FutureTask<>(new Runnable() {
            @Override
            public void run() {
                try {
                    // The catch keeps a failing action to a warning; the task still completes, so
                    // the run goes on.
                    execute(actionBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.warning(actionBean.getActionName() + "：执行失败");
                }
            }
        }, null);
        mHandler.post(task);
        return task;
    }

    private void execute(ActionBean actionBean) {
        Context context = MyApp.getContext();
        ActionEnum actionEnum = ActionEnumPaser.pase(actionBean.getActionType());
        // An empty detail gives a DetailBean with defaults instead of a Gson parse of nothing.
        DetailBean detail = TextUtils.isEmpty(actionBean.getJsonDetail()) ? new DetailBean()
                : new Gson().fromJson(actionBean.getJsonDetail(), DetailBean.class);
        // Null text becomes empty, so the cases below can use it without checks.
        String text = detail.getText() == null ? "" : detail.getText().trim();
        String pack = detail.getPackName();
        LogUtil.d(TAG, "执行动作：" + actionEnum + " " + text);
        switch (actionEnum) {
            case AUTO_NAME:
                AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(detail.getAutoID());
                if (autoBean != null) {
                    // Posts a start command rather than running the actions inline, and returns
                    // right after posting.
                    EventBus.getDefault().post(new DoAutoBean(ActionData.DOAUTO_TYPE_START, autoBean));
                }
                break;
            case LOGIC_STOP:
                // Reaches every run, including the one that is running this action.
                EventBus.getDefault().post(new DoAutoBean(ActionData.DOAUTO_TYPE_STOP, null));
                break;
            case LOGIC_PAUSE:
                EventBus.getDefault().post(new DoAutoBean(ActionData.DOAUTO_TYPE_PAUSE, null));
                break;
            case LOGIC_RESUME:
                EventBus.getDefault().post(new DoAutoBean(ActionData.DOAUTO_TYPE_RESUME, null));
                break;
            case LOGIC_BRANK:
                break;
            case APP_OPEN:
                startActivity(context, context.getPackageManager().getLaunchIntentForPackage(pack));
                break;
            case APP_OPEN_NEW: {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(pack);
                if (intent != null) {
                    // Together with NEW_TASK, added in startActivity, this clears the app's
                    // existing task before it opens, which APP_OPEN doesn't do.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                startActivity(context, intent);
                break;
            }
            case APP_CLOSE:
            case APP_MANAGER:
                // Both actions open the same details page.
                startActivity(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + pack)));
                break;
            case APP_UNINSTALL:
                startActivity(context, new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + pack)));
                break;
            case TOOL_QQ:
                startActivity(context, context.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq"));
                break;
            case TOOL_WX_FU:
                startActivity(context, context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));
                break;
            case TOOL_AUTO_USER:
                startActivity(context, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
                break;
            case TOOL_CALL:
                // ACTION_DIAL fills the number into the dialer and needs no call permission.
                startActivity(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + text)));
                break;
            case TOOL_URL_SCHEME:
                startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
                break;
            case TOOL_SYS_INTENT:
                // The whole trimmed text is the intent action. An action no activity handles ends
                // in the "没有可打开的应用" warning.
                startActivity(context, new Intent(text));
                break;
            case TOOL_WEB:
                // Text that already holds "://" is opened as it is; other text gets the http
                // scheme put in front.
                startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(text.contains("://") ? text : "http://" + text)));
                break;
            case TOOL_GIF:
            case TOOL_AUTOLIST:
                // UpdateUiBean carries the action and its detail to whatever subscribes; execute
                // does nothing more for these two.
                EventBus.getDefault().post(new UpdateUiBean(actionEnum, detail));
                break;
            case TOOL_WX_SAO:
                // The flag string picks what KyIntentActivity opens; the same holds for the three
                // cases below.
                startIntentActivity(context, "bt01");
                break;
            case TOOL_ZFB_SAO:
                startIntentActivity(context, "bt02");
                break;
            case TOOL_ZFB_SHOU:
                startIntentActivity(context, "bt03");
                break;
            case TOOL_ZFB_FU:
                startIntentActivity(context, "bt04");
                break;
            case TOOL_MUSIC_PLAY:
                mediaKey(context, KeyEvent.KEYCODE_MEDIA_PLAY);
                break;
            case TOOL_MUSIC_PAUSE:
                mediaKey(context, KeyEvent.KEYCODE_MEDIA_PAUSE);
                break;
            case TOOL_MUSIC_PRE:
                mediaKey(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                break;
            case TOOL_MUSIC_NEXT:
                mediaKey(context, KeyEvent.KEYCODE_MEDIA_NEXT);
                break;
            case TOOL_ZXING_RESLOVE:
                // The scanned content is copied to the clipboard; empty content is ignored by
                // copy.
                ZxingSdk.getInstance(context).startScan(true, new ZxingSdk.OnZxingResultListener() {
                    @Override
                    public void result(String content) {
                        copy(content);
                    }
                });
                break;
            case TOOL_COPY_FULL:
                // The capture's result goes to CopyTextListener, which runs OCR and copies the
                // words.
                YYScreenCutSDK.getInstance().cutFull(context, new CopyTextListener());
                break;
            case TOOL_COPY_RECT_RAMDON:
                YYScreenCutSDK.getInstance().cutRect(context, null, new CopyTextListener());
                break;
            case SYSTEM_WIFI:
                // Where switching isn't allowed, the WiFi settings page opens instead.
                if (!toggleWifi(context)) {
                    startActivity(context, new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
                break;
            case SYSTEM_BLUE:
                // Same fallback as WiFi: the Bluetooth settings page opens when toggleBluetooth
                // returns false.
                if (!toggleBluetooth()) {
                    startActivity(context, new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                }
                break;
            case SYSTEM_LIGHT:
                toggleTorch(context);
                break;
            case SYSTEM_GPS:
                startActivity(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
            case SYSTEM_GPRS:
                startActivity(context, new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
                break;
            case SYSTEM_FLY:
            case SYSTEM_GOTO_FLY:
                startActivity(context, new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
                break;
            case SYSTEM_NFC:
                startActivity(context, new Intent(Settings.ACTION_NFC_SETTINGS));
                break;
            case SYSTEM_NOTC:
                startActivity(context, new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                break;
            case SYSTEM_VOLUME_NUM: {
                AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // The percentage is scaled to this stream's maximum with integer division: max 15
                // and "40" give 15 × 40 / 100 = 6. FLAG_SHOW_UI shows the system volume bar.
                am.setStreamVolume(AudioManager.STREAM_MUSIC, max * percent(text) / 100, AudioManager.FLAG_SHOW_UI);
                break;
            }
            case SYSTEM_SCREEN_NUM:
                // Below Android 6 no grant is needed; from 6 on the app needs write-settings
                // access.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context)) {
                    // Manual mode is set first, so automatic brightness doesn't override the value
                    // written next.
                    Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    // Maps 0 to 100 onto 0 to 255: "40" gives 40 × 255 / 100 = 102.
                    Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, percent(text) * 255 / 100);
                } else {
                    ToastUtil.warning("请允许修改系统设置");
                    // Opens this app's own write-settings grant page; the action has to be run
                    // again after the grant.
                    startActivity(context, new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName())));
                }
                break;
            case SYSTEM_MODEL_QUEIT:
                ringerMode(context, AudioManager.RINGER_MODE_SILENT);
                break;
            case SYSTEM_MODEL_VIBRARY:
                ringerMode(context, AudioManager.RINGER_MODE_VIBRATE);
                break;
            case SYSTEM_MODEL_STANDER:
                ringerMode(context, AudioManager.RINGER_MODE_NORMAL);
                break;
            case SYSTEM_GOTO_SETTING:
                startActivity(context, new Intent(Settings.ACTION_SETTINGS));
                break;
            case SYSTEM_GOTO_WIFI:
                startActivity(context, new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case SYSTEM_GOTO_DEV:
                startActivity(context, new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
                break;
            case SYSTEM_GOTO_TF:
                startActivity(context, new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
                break;
            case SYSTEM_GOTO_APP:
                startActivity(context, new Intent(Settings.ACTION_APPLICATION_SETTINGS));
                break;
            case SYSTEM_GOTO_AS:
                startActivity(context, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                break;
            default:
                // Screen capture and image picking inside a run are device parts here.
                ToastUtil.warning(actionBean.getActionName() + "：本机无法执行");
                break;
        }
    }

    /**
     * A null intent, for example when no launch intent exists for a package, gives a warning
     * instead of a crash.
     */
    private void startActivity(Context context, Intent intent) {
        if (intent == null) {
            ToastUtil.warning("未找到该应用");
            return;
        }
        // NEW_TASK lets the start work from a context that isn't an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.warning("没有可打开的应用");
        }
    }

    private void startIntentActivity(Context context, String flag) {
        Intent intent = new Intent(context, KyIntentActivity.class);
        intent.putExtra("flag", flag);
        startActivity(context, intent);
    }

    private void mediaKey(Context context, int keyCode) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Down then up, so players see one whole key press.
        am.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        am.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    private void ringerMode(Context context, int mode) {
        try {
            ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(mode);
        } catch (SecurityException e) {
            // Leaving silent mode needs the do-not-disturb access since Android 7.
            ToastUtil.warning("请允许勿扰权限");
            startActivity(context, new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
        }
    }

    /**
     * False where Android doesn't let an app switch WiFi (10 and later, or no permission).
     */
    private boolean toggleWifi(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // On Android 10 and later this returns false before calling setWifiEnabled.
            // setWifiEnabled also returns false when the change isn't made.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && wm.setWifiEnabled(!wm.isWifiEnabled());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * False where Android doesn't let an app switch Bluetooth (13 and later, or no permission).
     */
    private boolean toggleBluetooth() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // On Android 13 and later this returns false without calling enable or disable; no
            // adapter also gives false.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && adapter != null && (adapter.isEnabled() ? adapter.disable() : adapter.enable());
        } catch (Exception e) {
            return false;
        }
    }

    private void toggleTorch(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ToastUtil.warning("本机无法打开手电筒");
            return;
        }
        try {
            CameraManager cm = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            // Uses the first camera ID; an empty list throws and ends in the warning. The flag
            // flips only after setTorchMode succeeds.
            cm.setTorchMode(cm.getCameraIdList()[0], !mTorchOn);
            mTorchOn = !mTorchOn;
        } catch (Exception e) {
            ToastUtil.warning("无法打开手电筒");
        }
    }

    private static int percent(String text) {
        try {
            // Clamped to 0 to 100: "150" gives 100 and "-5" gives 0. Text that isn't a whole
            // number, such as "" or "abc", gives 50.
            return Math.max(0, Math.min(100, Integer.parseInt(text)));
        } catch (NumberFormatException e) {
            return 50;
        }
    }

    private static void copy(String text) {
        // Null or empty text is neither copied nor announced.
        if (!TextUtils.isEmpty(text)) {
            ActionNormalSDK.getInstance().setCopyText(MyApp.getContext(), text);
            ToastUtil.success("已复制：" + text);
        }
    }

    /**
     * Screen text copy through the capture stand-in and OCRSDK.
     */
    private static class CopyTextListener implements YYScreenCutSDK.OnCutListener {
        @Override
        public void result(boolean isSuccess, Bitmap bitmap) {
            if (!isSuccess) {
                ToastUtil.warning("截图失败");
                return;
            }
            // The capture is saved under a new ID from TimeUtils.createID, and OCRSDK reads it
            // from that path.
            String path = ImgUtil.saveBitmpToAPPFilePng(bitmap, TimeUtils.createID());
            OCRSDK.getInstance().startOCR(MyApp.getContext(), path, new OCRSDK.OnORCResultListener() {
                @Override
                public void result(String words) {
                    copy(words);
                }
            });
        }
    }
}
