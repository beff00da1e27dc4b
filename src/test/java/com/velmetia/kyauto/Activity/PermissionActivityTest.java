/* The permission screen: rows granted or with their button (on resume), the buttons' pages, the privacy page. */
package com.velmetia.kyauto.Activity;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.*;

import com.velmetia.kyauto.Base.ByWebViewActivity;
import com.velmetia.kyauto.Base.ThreeAD.ADSDK;
import com.velmetia.kyauto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    /**
     * Assigned by each test before the helpers run, because all three helpers read views and
     * started intents from it.
     */
    private PermissionActivity mActivity;

    private void rows(int visibility, int... ids) {
        for (int id : ids) {
            assertEquals(visibility, mActivity.findViewById(id).getVisibility());
        }
    }

    /**
     * Clicks, idles, then returns the next started intent, or null when the click only opened a
     * dialog or started nothing.
     */
    private Intent click(int id) {
        mActivity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(mActivity).getNextStartedActivity();
    }

    /**
     * Clicks confirm or cancel in the most recent dialog. Cancel starts nothing, so it returns
     * null.
     */
    private Intent answer(boolean sure) {
        ShadowDialog.getLatestDialog().findViewById(sure ? R.id.tv_sure : R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(mActivity).getNextStartedActivity();
    }

    @Test
    public void rowsShowTheButtonUntilGrantedAndRefreshOnResume() {
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        mActivity = controller.get();
        rows(View.VISIBLE, R.id.id_as_bt, R.id.id_float_bt, R.id.id_notic_bt);
        // With fresh Robolectric settings nothing is granted, so every request button shows and
        // every granted marker is hidden. The background row stays hidden under the default
        // manufacturer.
        rows(View.GONE, R.id.id_as_yes, R.id.id_float_yes, R.id.id_notic_yes, R.id.id_xiaomi_layout);

        // Each value names a component in the app's own package, so the screen counts
        // accessibility and notification access as granted.
        Settings.Secure.putString(mActivity.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "com.velmetia.kyauto/.A");
        Settings.Secure.putString(mActivity.getContentResolver(), "enabled_notification_listeners", "com.velmetia.kyauto/.N");
        ShadowSettings.setCanDrawOverlays(true);
        // The grants are written after the activity was built. Only the pause and resume cycle
        // makes the rows show the new state.
        controller.pause().resume();
        rows(View.VISIBLE, R.id.id_as_yes, R.id.id_as, R.id.id_float_yes, R.id.id_notic_yes);
        rows(View.GONE, R.id.id_as_bt, R.id.id_as_no, R.id.id_float_bt, R.id.id_notic_bt);
    }

    @Test
    public void buttonsOpenTheirSettingsPagesAndTheMenuThePrivacyPage() {
        mActivity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // The accessibility button opens a dialog first, so the click itself starts nothing.
        // Cancel starts nothing either, and only confirm opens the accessibility settings and
        // shows the hint toast.
        assertNull(click(R.id.id_as_bt));
        assertNull(answer(false));
        click(R.id.id_as_bt);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, answer(true).getAction());
        assertEquals("找到自动执行，然后打开！", ShadowToast.getTextOfLatestToast());
        Intent overlay = click(R.id.id_float_bt);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // The overlay request targets this app through a package: URI.
        assertEquals("package:com.velmetia.kyauto", overlay.getDataString());
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, click(R.id.id_notic_bt).getAction());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, click(R.id.id_other_bt).getAction());

        ((ViewGroup) mActivity.findViewById(R.id.id_yideng168_title_bar)).getChildAt(2).performClick();
        // The title bar's third child opens ByWebViewActivity, with the url extra built from
        // ADSDK.HOST and /private.html.
        Intent page = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(ByWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ADSDK.HOST + "/private.html", page.getStringExtra("url"));
    }

    @Test
    public void onXiaomiTheBackgroundRowAndItsStepsShow() {
        // The manufacturer is set before the activity is built. This shows the background row,
        // whose button asks first, and changes the hint toast for accessibility.
        ShadowBuild.setManufacturer("Xiaomi");
        mActivity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        rows(View.VISIBLE, R.id.id_xiaomi_layout);
        assertNull(click(R.id.id_xiaomi_bt));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, answer(true).getAction());
        click(R.id.id_as_bt);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, answer(true).getAction());
        assertEquals("请找到：更多已下载的服务", ShadowToast.getTextOfLatestToast());
    }
}
