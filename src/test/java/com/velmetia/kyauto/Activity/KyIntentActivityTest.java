/*
 * The relay screen KyIntentActivity: one job per "flag" extra.
 */
package com.velmetia.kyauto.Activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Bean.DoAutoBean;
import com.velmetia.kyauto.Bean.SQL.ActionBean;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.FloatButton.FloatButtonFragmentTest;
import com.velmetia.kyauto.FloatButton.FloatEnum;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test drives the relay activity through one flag and then checks four things: whether the
 * activity finishes, the latest toast, the next started intent and the events collected in posted.
 */
@RunWith(RobolectricTestRunner.class)
public class KyIntentActivityTest {
    /**
     * Collects every DoAutoBean posted on the default EventBus while this instance is registered.
     * Assertions read it by position, so get(0) is the first event the test caused.
     */
    private final List<DoAutoBean> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(DoAutoBean bean) {
        posted.add(bean);
    }

    @Before
    public void listen() {
        // The default EventBus is process-wide. Registering in @Before and unregistering in @After
        // ties the subscription to one test, so events from other tests are not counted here.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Puts both extras on the intent, even when they are null, and takes the activity through
     * setup (create, start, resume). It then idles the main looper so that work the activity
     * posted has run before the caller asserts.
     */
    static KyIntentActivity relay(String flag, String autoID) {
        Intent intent = new Intent(MyApp.getContext(), KyIntentActivity.class).putExtra("flag", flag).putExtra("autoID", autoID);
        KyIntentActivity a = Robolectric.buildActivity(KyIntentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void scanAndPayFlagsOpenTheirAppsOrWarn() {
        // The shadow package manager has no launcher activity for that package yet. So bt01 only
        // toasts not_wx and finishes.
        KyIntentActivity a = relay("bt01", null);
        assertTrue(a.isFinishing());
        assertEquals(MyApp.getContext().getString(R.string.not_wx), ShadowToast.getTextOfLatestToast());

        ComponentName wx = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        // Adding the component with a MAIN/LAUNCHER filter makes the package resolvable. The
        // second bt01 then starts it, with the shortcut extra set to true.
        shadowOf(MyApp.getContext().getPackageManager()).addActivityIfNotPresent(wx);
        shadowOf(MyApp.getContext().getPackageManager()).addIntentFilterForActivity(wx,
                new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        a = relay("bt01", null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("com.tencent.mm", next.getComponent().getPackageName());
        assertTrue(next.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));

        // Each row pairs a flag with the saId expected in the started URI. For example, bt03 must
        // start the URI ending in saId=20000123, and every one of these flags finishes the
        // activity.
        String[][] zfb = {{"bt02", "10000007"}, {"bt03", "20000123"}, {"bt04", "20000056"}};
        for (String[] f : zfb) {
            a = relay(f[0], null);
            assertEquals("alipayqr://platformapi/startapp?saId=" + f[1], shadowOf(a).getNextStartedActivity().getDataString());
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void automationAndMenuFlags() {
        // A stored automation lets executeAuto post one event of type 101 that carries the stored
        // bean. An ID that is not stored only toasts ff10 and posts nothing, which is why the
        // count is still 1.
        String id = TimeUtils.createID();
        AutoBean auto = new AutoBean(null, id, "中转测试", "", "", 1, true, 0, new ArrayList<ActionBean>(), null);
        AutoBeanSqlUtil.getInstance().add(auto);
        assertTrue(relay("executeAuto", id).isFinishing());
        assertEquals(101, posted.get(0).getType());
        assertEquals(id, posted.get(0).getAutoBean().getAutoID());
        assertTrue(relay("executeAuto", "no-such-id").isFinishing());
        assertEquals(MyApp.getContext().getString(R.string.ff10), ShadowToast.getTextOfLatestToast());
        assertEquals(1, posted.size());
        assertTrue(relay("auto_stop", null).isFinishing());
        assertEquals(104, posted.get(1).getType());

        // Overlay permission is granted and the menu is destroyed first, so show_floatview starts
        // from a hidden menu and its effect can be seen.
        ShadowSettings.setCanDrawOverlays(true);
        FloatEnum.destroy(FloatEnum.menu);
        assertTrue(relay("show_floatview", null).isFinishing());
        assertTrue(FloatButtonFragmentTest.menuShown());
        assertTrue(relay("hide_floatview", null).isFinishing());
        assertFalse(FloatButtonFragmentTest.menuShown());

        // An unknown flag still finishes the activity, while a null flag leaves it running.
        // Neither posts an event, so the two events from executeAuto and auto_stop remain the only
        // ones.
        assertTrue(relay("unknown", null).isFinishing());
        assertFalse(relay(null, null).isFinishing());
        assertEquals(2, posted.size());
    }
}
