/*
 * The start as the launcher runs it: the first launch shows the guide, its start button leads
 * back through the launcher to the main screen on the market tab, and the nine default float
 * bindings are stored.
 */
package com.velmetia.kyauto;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.velmetia.kyauto.Activity.KYMainActivity;
import com.velmetia.kyauto.Activity.KyFirstIndoActivity;
import com.velmetia.kyauto.Auto.Enum.BindEnum;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Base.ThreeAD.AppFirstActivity;
import com.velmetia.kyauto.Bean.SQL.ActionBean;
import com.velmetia.kyauto.ShareAuto.MarketFragment;
import com.velmetia.kyauto.Util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * follow and launchToMain are public static so other tests can reuse the real start path from
 * AppFirstActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the activity that `from` asked for and returns it. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the oldest intent from still queued; the assert names both
        // classes if another screen was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // setup() drives the activity to resumed, so its views exist when it is returned.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Launcher, guide, start button, launcher again: the main screen. */
    public static KYMainActivity launchToMain() {
        // On first launch the guide-shown flag is false, so AppFirstActivity starts the guide
        // instead of the main screen.
        AppFirstActivity first = Robolectric.buildActivity(AppFirstActivity.class).setup().get();
        KyFirstIndoActivity guide = follow(first, KyFirstIndoActivity.class);
        ViewPager pager = guide.findViewById(R.id.id_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Moves to the last of the three pages, index 2, before clicking the start button found
        // through the pager.
        pager.setCurrentItem(2);
        pager.findViewById(R.id.id_start).performClick();
        // The start click records the guide as shown and finishes the guide; the guide then starts
        // AppFirstActivity again, which, with the flag now set, starts KYMainActivity.
        assertTrue(DataUtil.getHasShowGuide(MyApp.getContext()));
        assertTrue(guide.isFinishing());
        AppFirstActivity again = follow(guide, AppFirstActivity.class);
        return follow(again, KYMainActivity.class);
    }

    @Test
    public void firstLaunchGoesThroughTheGuideToTheMarketTab() throws Exception {
        // Needs a fresh app state: if an earlier launch had stored the flag, the guide would be
        // skipped.
        assertFalse(DataUtil.getHasShowGuide(MyApp.getContext()));
        KYMainActivity main = launchToMain();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        assertEquals(3, navigation.getMenu().size());
        assertEquals(R.id.id_menu_lib, navigation.getSelectedItemId());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout) instanceof MarketFragment);

        // The defaults are written on a background thread.
        long end = System.currentTimeMillis() + 10000;
        // Polls every 20 ms until the first-data flag clears or 10 seconds pass; on timeout it
        // stops waiting and the checks below fail instead of hanging.
        while (DataUtil.getFisrtData(main) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
        for (BindEnum bindEnum : new BindEnum[]{BindEnum.FLOAT_01, BindEnum.FLOAT_02, BindEnum.FLOAT_03, BindEnum.FLOAT_04,
                BindEnum.FLOAT_05, BindEnum.FLOAT_06, BindEnum.FLOAT_07, BindEnum.FLOAT_08, BindEnum.FLOAT_09}) {
            // Each of the nine float bindings must hold stored JSON that parses to an ActionBean
            // with a non-empty action name.
            ActionBean actionBean = new Gson().fromJson(DataUtil.getDirectData(main, bindEnum.toString()), ActionBean.class);
            assertTrue(bindEnum + " stored", actionBean.getActionName().length() > 0);
        }
    }
}
