/* The first-run guide: three pages, back once shows the hint, twice in 2 s closes (start: StartTest). */
package com.velmetia.kyauto.Activity;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.velmetia.kyauto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KyFirstIndoActivityTest {

    /**
     * Calls onKeyDown directly, then idles so the hint toast is shown before the assert.
     */
    private static void back(KyFirstIndoActivity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void threePagesAndBackTwiceWithinTwoSecondsCloses() throws Exception {
        KyFirstIndoActivity activity = Robolectric.buildActivity(KyFirstIndoActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.id_viewpager);
        TabLayout indicator = activity.findViewById(R.id.indicator);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, indicator.getTabCount());
        // Selecting tab 2 must move the pager to page 2, so the indicator drives the pager.
        indicator.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());

        back(activity);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Waits 2.1 s of real time, past the two-second window. The next press then shows the hint
        // a second time instead of closing.
        Thread.sleep(2100);
        back(activity);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // This press follows the second one at once, inside the window, so the activity finishes.
        back(activity);
        assertTrue(activity.isFinishing());
    }
}
