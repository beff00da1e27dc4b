/*
 * The automation list overlay (showAutoList) with what KySettingActivity leaves shown: layout
 * switch, search, run, timed run, sort; and KySettingActivity's flags where they are read.
 */
package com.velmetia.kyauto.Auto;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.*;

import com.velmetia.kyauto.Activity.AddAutoActivity;
import com.velmetia.kyauto.Activity.KySettingActivity;
import com.velmetia.kyauto.Auto.Enum.ActionEnum;
import com.velmetia.kyauto.Auto.Enum.BindEnum;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Base.View.TextConfigNumberPicker;
import com.velmetia.kyauto.Bean.DelayEndTime;
import com.velmetia.kyauto.Bean.DoAutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.FloatButton.FloatMenuActionUtil;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.DataUtil;
import com.velmetia.kyauto.Util.LayoutDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.velmetia.kyauto.Activity.AddAutoActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AutoListTest {

    /**
     * Holds run names and time limits in the order they arrive, so the run assertion also checks
     * that the limit comes before the run it applies to.
     */
    private final List<String> mEvents = new ArrayList<>();

    @Subscribe
    public void onEvent(DoAutoBean bean) {
        mEvents.add(bean.getAutoBean().getAutoName());
    }

    @Subscribe
    public void onEvent(DelayEndTime bean) {
        // The parts are not zero-padded, so a limit of 0 h 5 min 30 s is recorded as 0:5:30.
        mEvents.add(bean.getHour() + ":" + bean.getMin() + ":" + bean.getSecond());
    }

    /**
     * The sort number is minus the current count of stored rows. With none stored, the first gets
     * 0, the second -1 and the third -2, and the overlay lists the third first.
     */
    private static AutoBean store(String name) {
        AutoBean autoBean = ExecuteSDKTest.auto(1);
        autoBean.setAutoName(name);
        autoBean.setSortNum(-AutoBeanSqlUtil.getInstance().searchAll().size());
        AutoBeanSqlUtil.getInstance().add(autoBean);
        return autoBean;
    }

    /** The cells of this test's automations, their names into names. */
    private static List<View> cells(GridView grid, List<String> names) {
        // Each adapter row is built fresh with no convertView and is never attached. Only names
        // with the 列表 prefix are kept, and names is refilled on each call.
        List<View> cells = new ArrayList<>();
        names.clear();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            String name = ((TextView) cell.findViewById(R.id.id_name)).getText().toString();
            if (name.startsWith("列表")) {
                names.add(name);
                cells.add(cell);
            }
        }
        return cells;
    }

    private static int columns(GridView grid) {
        // Measures with an exact width of 1080 px and an unspecified height (spec 0), so
        // getNumColumns reflects the current layout.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        return grid.getNumColumns();
    }

    private static void toggle(View row) {
        // Clicks the first SwitchCompat found under the row.
        all(row, SwitchCompat.class).get(0).performClick();
    }

    @Test
    public void overlayShowsSearchesRunsAndSorts() throws Exception {
        EventBus.getDefault().register(this);
        // The list and the sort screen show every stored automation: only this test's.
        Set<String> stored = new HashSet<>();
        // Deletes every stored automation, so the overlay and sort screen show only the three
        // stored below.
        for (AutoBean autoBean : AutoBeanSqlUtil.getInstance().searchAll()) stored.add(autoBean.getAutoID());
        AutoBeanSqlUtil.getInstance().delByIDSet(stored);
        store("列表甲三");
        AutoBean two = store("列表乙二");
        AutoBean one = store("列表甲一");
        KySettingActivity setting = Robolectric.buildActivity(KySettingActivity.class).setup().get();
        // Switching off the row of 列表甲三 on the settings screen keeps it out of the overlay. That
        // is why only the other two are listed, in sort order.
        for (TextView name : all(setting.findViewById(R.id.id_auto_layout), TextView.class)) {
            if (name.getText().toString().equals("列表甲三")) toggle((View) name.getParent());
        }
        LayoutDialogUtil.getInstance().showAutoList(MyApp.getContext(), null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = first(dialog, GridView.class);
        List<String> names = new ArrayList<>();
        cells(grid, names);
        assertEquals(Arrays.asList("列表甲一", "列表乙二"), names);

        // The list button flips the stored layout flag. When the flag was true the grid then shows
        // 4 columns, otherwise 1.
        boolean ver = DataUtil.getVerView(MyApp.getContext());
        dialog.findViewById(R.id.id_list).performClick();
        assertEquals(!ver, DataUtil.getVerView(MyApp.getContext()));
        assertEquals(ver ? 4 : 1, columns(grid));

        ((EditText) dialog.findViewById(R.id.id_search_edit)).setText("甲");
        // The search text 甲 leaves only 列表甲一, because 列表乙二 does not contain it and 列表甲三 is
        // switched off.
        View cell = cells(grid, names).get(0);
        assertEquals(Arrays.asList("列表甲一"), names);

        // A tap runs it; a long press, "指定运行时长", runs it with a time limit.
        cell.performClick();
        // A plain tap runs the automation and closes the overlay. A long press opens a menu whose
        // item at position 1 leads to the time picker.
        assertFalse(dialog.isShowing());
        cell.performLongClick();
        GridView menu = first(ShadowDialog.getLatestDialog(), GridView.class);
        menu.getAdapter().getView(1, null, menu).performClick();
        Dialog runtime = ShadowDialog.getLatestDialog();
        ((TextConfigNumberPicker) runtime.findViewById(R.id.id_picker_hour)).showValue("0");
        ((TextConfigNumberPicker) runtime.findViewById(R.id.id_picker_min)).showValue("5");
        ((TextConfigNumberPicker) runtime.findViewById(R.id.id_picker_second)).showValue("30");
        // The third text under the bottom bar confirms the picker. The time limit is posted before
        // the run, as the expected order shows.
        all(runtime.findViewById(R.id.id_my_buttomview), TextView.class).get(2).performClick();
        assertEquals(Arrays.asList("列表甲一", "0:5:30", "列表甲一"), mEvents);

        // Sort: the second is dragged above the first, and the order is stored.
        LayoutDialogUtil.getInstance().showAutoList(MyApp.getContext(), null);
        ShadowDialog.getLatestDialog().findViewById(R.id.id_sort_list).performClick();
        // The sort button starts its screen through the application context, so the screen is
        // built from the intent recorded there.
        AutoSortDesignListActivity sort = Robolectric.buildActivity(AutoSortDesignListActivity.class,
                shadowOf(MyApp.getInstance()).getNextStartedActivity()).setup().get();
        RecyclerView recycler = sort.findViewById(R.id.id_recycler_view);
        // ItemTouchHelper keeps its callback in a private field and is the recycler's first item
        // decoration. The field is read by reflection so a drag can be driven directly.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(recycler.getItemDecorationAt(0));
        // onMove moves position 1 above position 0, and clearView ends the drag. The new order has
        // to be stored by then for the check below to pass.
        callback.onMove(recycler, recycler.findViewHolderForAdapterPosition(1), recycler.findViewHolderForAdapterPosition(0));
        callback.clearView(recycler, recycler.findViewHolderForAdapterPosition(0));
        // A smaller sort number comes first, so the dragged automation must now have the smaller
        // number.
        assertTrue(AutoBeanSqlUtil.getInstance().searchByID(two.getAutoID()).getSortNum()
                < AutoBeanSqlUtil.getInstance().searchByID(one.getAutoID()).getSortNum());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void settingsAreStoredAndRead() {
        KySettingActivity setting = Robolectric.buildActivity(KySettingActivity.class).setup().get();
        // Float jump off: an empty float slot opens no editor.
        toggle(setting.findViewById(R.id.id_float_jump));
        assertFalse(DataUtil.getFloatJump(MyApp.getContext()));
        FloatMenuActionUtil.resloveAction(MyApp.getContext(), BindEnum.FLOAT_01);
        assertNull(shadowOf(MyApp.getInstance()).getNextStartedActivity());
        // Back-to-editor off: the picker stays open after a pick.
        toggle(setting.findViewById(R.id.id_auto_back));
        AddAutoActivity editor = Robolectric.buildActivity(AddAutoActivity.class).setup().get();
        editor.findViewById(R.id.id_add).performClick();
        pick(ActionEnum.SYSTEM_GOTO_SETTING);
        assertEquals("添加成功！", toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
