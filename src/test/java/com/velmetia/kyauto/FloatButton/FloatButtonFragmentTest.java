/*
 * The "bind" tab (FloatButtonFragment): the floating-menu switch and the nine slots; the menu
 * button (FloatEnum.menu): its settings screen, dragging it and the panel of slots it opens.
 */
package com.velmetia.kyauto.FloatButton;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.yyfloatviewlibrary.YYFloatView;
import com.velmetia.kyauto.Activity.KYMainActivity;
import com.velmetia.kyauto.Auto.AutoFloatEditActivity;
import com.velmetia.kyauto.Auto.Enum.BindEnum;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Bean.SQL.ActionBean;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.DataUtil;
import com.velmetia.kyauto.Util.DpUtil;
import com.velmetia.kyauto.Util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs under Robolectric, so overlay windows, toasts, dialogs and started activities are kept by
 * shadows and read back; the menu button is the shared FloatEnum.menu constant, so tests destroy
 * or rebuild it before relying on its state.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatButtonFragmentTest {

    /** Whether the menu button is an overlay window now. */
    public static boolean menuShown() {
        // The menu counts as shown only while its view is among the views the shadowed window
        // manager holds; FloatEnum.destroy takes it out of that list.
        Object wm = MyApp.getContext().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().contains(FloatEnum.menu.getView());
    }

    /** A tap, then the main looper runs (the click debounce lets the next tap through). */
    static void tap(View v) {
        // performClick runs the listener at once; the idle afterwards runs what it posted to the
        // main looper, so two taps in a row both count.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityController<KYMainActivity> bindTab() {
        // setup() takes the activity through create, start and resume before the bind tab is
        // chosen.
        ActivityController<KYMainActivity> c = Robolectric.buildActivity(KYMainActivity.class).setup();
        ((BottomNavigationView) c.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.id_menu_bind);
        // The tab change swaps fragments through posted work, so the looper must idle before the
        // switch and the grid can be found.
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    @Test
    public void switchNeedsThePermissionThenStoresAndShowsTheMenu() {
        // The button is destroyed first so menuShown starts false whatever an earlier test left on
        // screen.
        FloatEnum.destroy(FloatEnum.menu);
        ActivityController<KYMainActivity> c = bindTab();
        KYMainActivity main = c.get();
        SwitchCompat sw = main.findViewById(R.id.id_float_switch);
        assertFalse(sw.isChecked());

        // With overlays denied the tap must leave the switch off and the stored flag false, and it
        // must start the overlay permission screen with a toast instead of showing the button.
        ShadowSettings.setCanDrawOverlays(false);
        tap(sw);
        assertFalse(sw.isChecked());
        assertFalse(DataUtil.getShowFloatMenu(main));
        // The permission screen is started from the application context, so its intent is read
        // from MyApp's shadow, not the activity's.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(MyApp.getInstance()).getNextStartedActivity().getAction());
        assertEquals("请先打开权限！", ShadowToast.getTextOfLatestToast());
        assertFalse(menuShown());

        ShadowSettings.setCanDrawOverlays(true);
        tap(sw);
        assertTrue(DataUtil.getShowFloatMenu(main));
        assertTrue(menuShown());
        // Tapping the row around the switch toggles it too: off detaches the button and stores
        // false, and a second tap brings both back.
        tap(main.findViewById(R.id.id_float_layout));
        assertFalse(sw.isChecked());
        assertFalse(DataUtil.getShowFloatMenu(main));
        assertFalse(menuShown());
        tap(main.findViewById(R.id.id_float_layout));
        assertTrue(sw.isChecked());
        assertTrue(DataUtil.getShowFloatMenu(main));
        assertTrue(menuShown());

        // The stored flag is changed behind the fragment, and pause/resume must show it on the
        // switch, so the switch is read from DataUtil again on resume.
        DataUtil.setShowFloatMenu(main, false);
        c.pause().resume();
        assertFalse(sw.isChecked());
    }

    @Test
    public void slotsShowTheirActionsOrAnAddButtonAndOpenTheEditor() {
        Context ctx = MyApp.getContext();
        String id = TimeUtils.createID();
        // An automation is stored so that slot FLOAT_02 can name it by id and show its icon.
        AutoBeanSqlUtil.getInstance().add(new AutoBean(null, id, "格子测试", "", "", 1, true, 0, new ArrayList<ActionBean>(), null));
        DataUtil.setFisrtData(ctx, false);
        // A slot's binding is a JSON string whose jsonDetail is itself a JSON string, hence the
        // doubled escaping; FLOAT_04 is bound to an empty string, an unused slot.
        DataUtil.setDirectData(ctx, "FLOAT_01", "{\"actionName\":\"打开应用：本应用\",\"actionType\":\"APP_OPEN\",\"jsonDetail\":\"{\\\"packName\\\":\\\"" + ctx.getPackageName() + "\\\"}\"}");
        DataUtil.setDirectData(ctx, "FLOAT_02", "{\"actionName\":\"格子测试\",\"actionType\":\"AUTO_NAME\",\"jsonDetail\":\"{\\\"autoID\\\":\\\"" + id + "\\\"}\"}");
        DataUtil.setDirectData(ctx, "FLOAT_03", "{\"actionName\":\"打电话\",\"actionType\":\"TOOL_CALL\"}");
        DataUtil.setDirectData(ctx, "FLOAT_04", "");
        KYMainActivity main = bindTab().get();
        GridView grid = main.findViewById(R.id.id_gridview);
        // The grid has nine cells, one per slot, bound or not.
        assertEquals(9, grid.getAdapter().getCount());
        // The first three names are the bindings' actionName values; the fourth is the text an
        // empty slot shows.
        String[] names = {"打开应用：本应用", "格子测试", "打电话", "点击悬浮球"};
        for (int i = 0; i < 4; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(names[i], ((TextView) cell.findViewById(R.id.id_name)).getText().toString());
            // Only the empty slot shows its add button.
            assertEquals(i == 3 ? View.VISIBLE : View.GONE, cell.findViewById(R.id.id_add).getVisibility());
            if (i < 3) {
                // App and automation icons in the round view, the action's own image otherwise.
                assertEquals(i < 2 ? View.VISIBLE : View.GONE, cell.findViewById(R.id.id_img_icon).getVisibility());
                assertEquals(i < 2 ? View.GONE : View.VISIBLE, cell.findViewById(R.id.id_img_action).getVisibility());
            }
        }
        assertNotNull(((ImageView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.id_img_icon)).getDrawable());
        // Add on the empty slot opens AutoFloatEditActivity with the slot's enum name in the
        // bindEnum extra.
        grid.getAdapter().getView(3, null, grid).findViewById(R.id.id_add).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AutoFloatEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("FLOAT_04", next.getStringExtra("bindEnum"));
        // On this tab a bound slot's cell also opens the editor, here for FLOAT_03, instead of
        // running its action.
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.id_main_layout).performClick();
        assertEquals("FLOAT_03", shadowOf(main).getNextStartedActivity().getStringExtra("bindEnum"));
    }

    static void showMenu() {
        // Overlays are granted and mode 0 is stored before the button is rebuilt, so callers get a
        // freshly shown, draggable button.
        ShadowSettings.setCanDrawOverlays(true);
        DataUtil.setFloatButtonMode(MyApp.getContext(), 0);
        FloatEnum.destroy(FloatEnum.menu);
        FloatEnum.show(FloatEnum.menu);
    }

    static WindowManager.LayoutParams params() {
        // The view's params are window manager params, whose x, y, width and height are the
        // button's place and size on screen.
        return (WindowManager.LayoutParams) FloatEnum.menu.getView().getLayoutParams();
    }

    /** A finger down at (100, 100), moved by (dx, dy), lifted. */
    static void drag(int dx, int dy) {
        View v = FloatEnum.menu.getView();
        // The events use event times 0, 10 and 20; the MOVE is left out for a zero offset, so
        // drag(0, 0) is a plain tap.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        if (dx != 0 || dy != 0) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
        // Idling lets any saving, snapping or click handling the button posted finish before
        // params are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsStoreAndApplySizeAlphaAndMode() {
        showMenu();
        // Destroyed right after showing, so the seek bars below change stored values while no
        // button exists.
        FloatEnum.destroy(FloatEnum.menu);
        MenuFloatFloatSetting s = Robolectric.buildActivity(MenuFloatFloatSetting.class).setup().get();
        SeekBar size = s.findViewById(R.id.id_floatmenu_seekbar_size);
        SeekBar alpha = s.findViewById(R.id.id_floatmenu_seekbar_alpha);
        // Each setProgress is written to DataUtil at once, as the next two lines read back.
        size.setProgress(80);
        alpha.setProgress(37);
        assertEquals(80, DataUtil.getFloatButtonSize(s));
        assertEquals(37, DataUtil.getFloatButtonAlpha(s));
        // Set while the menu is off: the button takes them when it is shown.
        FloatEnum.show(FloatEnum.menu);
        assertEquals(DpUtil.dip2px(s, 80), params().height);
        // The expected alpha is the progress over 100 to one decimal: 37 gives 0.37, applied as
        // 0.4; later 73 gives 0.7 and 52 gives 0.5.
        assertEquals(0.4f, FloatEnum.menu.getView().getAlpha(), 0.001f);
        size.setProgress(60);
        alpha.setProgress(73);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DpUtil.dip2px(s, 60), params().width);
        assertEquals(0.7f, FloatEnum.menu.getView().getAlpha(), 0.001f);
        // Where decimals take a comma, the seek bar and a new button still apply the alpha.
        Locale locale = Locale.getDefault();
        // The default locale becomes German, whose decimal separator is a comma, and the finally
        // block restores it so later tests keep the old one.
        Locale.setDefault(Locale.GERMANY);
        try {
            alpha.setProgress(52);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0.5f, FloatEnum.menu.getView().getAlpha(), 0.001f);
            // Rebuilding under that locale checks the alpha read when a button is made, not only
            // the seek bar's live path.
            FloatEnum.destroy(FloatEnum.menu);
            FloatEnum.show(FloatEnum.menu);
            assertEquals(0.5f, FloatEnum.menu.getView().getAlpha(), 0.001f);
        } finally {
            Locale.setDefault(locale);
        }
        // Alpha goes back to 73 so the mode checks below can expect 0.7.
        alpha.setProgress(73);
        shadowOf(Looper.getMainLooper()).idle();

        int x = params().x, y = params().y;
        s.findViewById(R.id.bt_stop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // bt_stop stores mode 2 and rebuilds the button with the YYFloatView Stop type.
        assertEquals(2, DataUtil.getFloatButtonMode(s));
        assertEquals(YYFloatView.FloatType.Stop, FloatEnum.menu.getFloatType());
        // The rebuilt button keeps the size and transparency just set.
        assertEquals(DpUtil.dip2px(s, 60), params().width);
        assertEquals(0.7f, FloatEnum.menu.getView().getAlpha(), 0.001f);
        // In Stop mode a drag of 150 each way leaves x and y where they were.
        drag(150, 150);
        assertEquals(x, params().x);
        assertEquals(y, params().y);

        s.findViewById(R.id.bt_slide).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, DataUtil.getFloatButtonMode(s));
        drag(60, 70);
        // In mode 1 a drag moves y by the whole 70 but puts x at 0 instead of x + 60, and the new
        // y is stored.
        assertEquals(0, params().x);
        assertEquals(y + 70, params().y);
        assertEquals(y + 70, DataUtil.getMenuLayoutY(s));
        // Another mode rebuilds the button at the stored spot.
        s.findViewById(R.id.bt_move).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // bt_move rebuilds the button, which appears at the stored x 0 and y + 70, not at the
        // first spot.
        assertEquals(0, params().x);
        assertEquals(y + 70, params().y);
    }

    /** Taps the menu button (after dropping earlier starts) and returns the panel it opens. */
    static Dialog panel() {
        // Earlier starts are dropped so that getNextStartedActivity after a panel action returns
        // only what that action started.
        FloatMenuActionUtilTest.drain();
        drag(0, 0);
        return ShadowDialog.getLatestDialog();
    }

    static View cell(Dialog panel, int i, int id) {
        GridView grid = panel.findViewById(R.id.id_gridview);
        assertEquals(9, grid.getAdapter().getCount());
        return grid.getAdapter().getView(i, null, grid).findViewById(id);
    }

    @Test
    public void menuButtonOpensThePanelAndItsSlotsRun() {
        showMenu();
        Context ctx = MyApp.getContext();
        DataUtil.setFisrtData(ctx, false);
        DataUtil.setDirectData(ctx, "FLOAT_01", "{\"actionName\":\"打电话\",\"actionType\":\"TOOL_CALL\",\"jsonDetail\":\"{\\\"text\\\":\\\"10086\\\"}\"}");
        DataUtil.setDirectData(ctx, "FLOAT_02", "");
        int x = params().x, y = params().y;
        // In mode 0 a drag of (40, 50) from (x, y) stores x + 40 and y + 50 as the menu position.
        drag(40, 50);
        assertEquals(x + 40, DataUtil.getMenuLayoutX(ctx));
        assertEquals(y + 50, DataUtil.getMenuLayoutY(ctx));

        Dialog panel = panel();
        assertTrue(panel.isShowing());
        // While the panel is open the button is off the window manager.
        assertFalse(menuShown());
        // Running a bound slot from the panel closes it, brings the button back and dials
        // "tel:10086".
        cell(panel, 0, R.id.id_main_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(panel.isShowing());
        assertTrue(menuShown());
        assertEquals("tel:10086", shadowOf(MyApp.getInstance()).getNextStartedActivity().getDataString());

        // Each panel() call taps the button again and takes the newest dialog; add on empty
        // FLOAT_02 opens the editor for that slot.
        cell(panel(), 1, R.id.id_add).performClick();
        Intent next = shadowOf(MyApp.getInstance()).getNextStartedActivity();
        assertEquals(AutoFloatEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("FLOAT_02", next.getStringExtra("bindEnum"));
        panel().findViewById(R.id.id_home).performClick();
        assertEquals(KYMainActivity.class.getName(), shadowOf(MyApp.getInstance()).getNextStartedActivity().getComponent().getClassName());
        panel().findViewById(R.id.id_settting).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.id_sort_list));

        // An empty slot run directly opens the editor only while float-jump is on.
        FloatMenuActionUtilTest.drain();
        // With float-jump off, running the empty slot directly starts nothing; with it on, the
        // same call shows the R.string.not_e_p toast and opens the editor.
        DataUtil.setFloatJump(ctx, false);
        FloatMenuActionUtil.resloveAction(ctx, BindEnum.FLOAT_02);
        assertNull(shadowOf(MyApp.getInstance()).getNextStartedActivity());
        DataUtil.setFloatJump(ctx, true);
        FloatMenuActionUtil.resloveAction(ctx, BindEnum.FLOAT_02);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ctx.getString(R.string.not_e_p), ShadowToast.getTextOfLatestToast());
        assertEquals("FLOAT_02", shadowOf(MyApp.getInstance()).getNextStartedActivity().getStringExtra("bindEnum"));
    }
}
