/*
 * Running a bound action: FloatMenuActionUtil.resloveAction and the runner behind DoActionBean
 * (ExecuteSDK, through MyApp's subscriber).
 */
package com.velmetia.kyauto.FloatButton;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velmetia.kyauto.Activity.KyIntentActivity;
import com.velmetia.kyauto.Auto.Enum.BindEnum;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Bean.DoAutoBean;
import com.velmetia.kyauto.Bean.SQL.ActionBean;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.DataUtil;
import com.velmetia.kyauto.Util.TimeUtils;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Binds one action at a time to slot FLOAT_09, runs it through FloatMenuActionUtil.resloveAction
 * and checks the intent, toast, system setting or event it left.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatMenuActionUtilTest {
    /**
     * Types of the DoAutoBean events received while this instance is on the default EventBus, in
     * arrival order.
     */
    private final List<Integer> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(DoAutoBean bean) {
        posted.add(bean.getType());
    }

    /** Every test's MyApp stays subscribed in this JVM (runs repeat): drops what was started. */
    static void drain() {
        // Each getNextStartedActivity call takes one intent off the application's queue, so the
        // empty loop runs until the queue is empty.
        while (shadowOf(MyApp.getInstance()).getNextStartedActivity() != null) {
        }
    }

    /** Binds the action to FLOAT_09, runs the slot and returns what it started (or null). */
    static Intent run(String type, String text) {
        drain();
        // jsonDetail is written as a JSON string literal: for text("10086") Gson turns
        // {"text":"10086"} into "{\"text\":\"10086\"}", and a null text becomes the string "{}".
        DataUtil.setDirectData(MyApp.getContext(), "FLOAT_09", "{\"actionName\":\"" + type + "\",\"actionType\":\"" + type
                + "\",\"jsonDetail\":" + new Gson().toJson(text == null ? "{}" : text) + "}");
        // The looper idles after the run so work the action posted is done before the started
        // intent is read.
        FloatMenuActionUtil.resloveAction(MyApp.getContext(), BindEnum.FLOAT_09);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(MyApp.getInstance()).getNextStartedActivity();
    }

    static String text(String text) {
        // The text goes in unescaped, so it must hold no quote or backslash.
        return "{\"text\":\"" + text + "\"}";
    }

    @Test
    public void intentActionsOpenWhatTheyStore() {
        // The spaces around the number are trimmed before it becomes a tel: URI.
        assertEquals("tel:10086", run("TOOL_CALL", text(" 10086 ")).getDataString());
        assertEquals("http://www.example.com", run("TOOL_WEB", text("www.example.com")).getDataString());
        assertEquals("https://example.org/a", run("TOOL_WEB", text("https://example.org/a")).getDataString());
        assertEquals("weixin://", run("TOOL_URL_SCHEME", text("weixin://")).getDataString());
        String own = MyApp.getContext().getPackageName();
        // An installed package starts an intent aimed at that package; an unknown one starts
        // nothing and shows a toast.
        assertEquals(own, run("APP_OPEN", "{\"packName\":\"" + own + "\"}").getComponent().getPackageName());
        assertNull(run("APP_OPEN", "{\"packName\":\"no.such.app\"}"));
        assertEquals("未找到该应用", ShadowToast.getTextOfLatestToast());
        // TOOL_WX_SAO and TOOL_ZFB_SHOU both start KyIntentActivity and differ only by the flag
        // extra, bt01 and bt03.
        Intent wx = run("TOOL_WX_SAO", null);
        assertEquals(KyIntentActivity.class.getName(), wx.getComponent().getClassName());
        assertEquals("bt01", wx.getStringExtra("flag"));
        assertEquals("bt03", run("TOOL_ZFB_SHOU", null).getStringExtra("flag"));
        assertEquals(Settings.ACTION_SETTINGS, run("SYSTEM_GOTO_SETTING", null).getAction());
        // Android 10 and later let no app switch WiFi: its page opens.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, run("SYSTEM_WIFI", null).getAction());
    }

    @Test
    public void modesVolumeBrightnessMediaKeysAndAutomations() {
        Context ctx = MyApp.getContext();
        AudioManager am = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        // Ringer modes change the AudioManager state and start no activity.
        assertNull(run("SYSTEM_MODEL_VIBRARY", null));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, am.getRingerMode());
        run("SYSTEM_MODEL_STANDER", null);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, am.getRingerMode());
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Volume is a percentage of the music stream's maximum: 50 gives max / 2.
        run("SYSTEM_VOLUME_NUM", text("50"));
        assertEquals(max / 2, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        run("SYSTEM_SCREEN_NUM", text("30"));
        // 30 percent of the 0 to 255 brightness range, with the fraction dropped, is 76.
        assertEquals(76, Settings.System.getInt(ctx.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        run("TOOL_MUSIC_NEXT", null);
        // Next-track sends KEYCODE_MEDIA_NEXT through AudioManager, where the shadow records it.
        assertEquals(android.view.KeyEvent.KEYCODE_MEDIA_NEXT, shadowOf(am).getDispatchedMediaKeyEvents().get(0).getKeyCode());

        String id = TimeUtils.createID();
        // The stored automation gives one AUTO_NAME run a real id; the other run uses an id that
        // is not stored.
        AutoBeanSqlUtil.getInstance().add(new AutoBean(null, id, "按钮测试", "", "", 1, true, 0, new ArrayList<ActionBean>(), null));
        // Registered only around these five runs so posted holds just their events; unregistering
        // in finally keeps a failed run from leaving this instance on the bus.
        EventBus.getDefault().register(this);
        try {
            run("AUTO_NAME", "{\"autoID\":\"" + id + "\"}");
            run("AUTO_NAME", "{\"autoID\":\"no-such-id\"}");
            run("LOGIC_PAUSE", null);
            run("LOGIC_RESUME", null);
            run("LOGIC_STOP", null);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Five runs but four types, so one of the runs posts no DoAutoBean.
        assertEquals("[101, 102, 103, 104]", posted.toString());
    }

    @Test
    public void screenshotsGifListAndOcr() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildActivity(KyIntentActivity.class).setup();
        assertNull(run("TOOL_SHORTCUT_APP", null));
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("截图成功："));
        File png = new File(toast.substring("截图成功：".length()));
        assertTrue(png.exists());
        assertEquals("file://" + png, shadowOf(MyApp.getInstance()).getBroadcastIntents().get(0).getDataString());
        // The share variant starts a chooser whose wrapped intent is ACTION_SEND.
        Intent share = run("TOOL_SHORTCUT_APP_SHARE", null);
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        assertEquals(YYImgSDK.PickActivity.class.getName(), run("TOOL_GIF", null).getComponent().getClassName());
        // TOOL_AUTOLIST starts no activity but opens a dialog holding the sort list.
        assertNull(run("TOOL_AUTOLIST", null));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.id_sort_list));

        // OCR: an image is picked, its text (none from the stand-in) offered for copying.
        YYImgSDK.PickActivity picker = Robolectric.buildActivity(YYImgSDK.PickActivity.class, run("TOOL_OCR", null)).setup().get();
        // TOOL_OCR starts the picker built above; a 10x10 PNG in the cache directory is the image
        // it will be given.
        File img = new File(MyApp.getContext().getCacheDir(), "ocr.png");
        Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(img));
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The picker's pending request is answered with RESULT_OK and the file's URI.
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        Dialog sure = null;
        // Polls up to 250 times at 20 ms, about five seconds, for a dialog that has a title view.
        for (int i = 0; i < 250 && sure == null; i++) {
            Thread.sleep(20); // the picked image is copied in the background
            shadowOf(Looper.getMainLooper()).idle();
            sure = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) == null ? null : ShadowDialog.getLatestDialog();
        }
        assertEquals("识别结果", ((TextView) sure.findViewById(R.id.tv_title)).getText().toString());
        // Confirming copies the result to the clipboard and shows the copy toast.
        sure.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(((ClipboardManager) MyApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
    }
}
