/*
 * Variables on AutoSetVibraryActivity (addVibrary per type, VibraryAdapter's edit and delete) and
 * the pickers choseVibrary, choseGroup and choseRemoteDevList.
 */
package com.velmetia.kyauto.Auto;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velmetia.kyauto.Bean.SQL.*;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.LayoutDialogUtil;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.velmetia.kyauto.Activity.AddAutoActivityTest.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AutoSetVibraryActivityTest {

    /**
     * In these dialogs the third TextView under the bottom bar is the confirm button.
     */
    private static void sure(Dialog dialog) {
        all(dialog.findViewById(R.id.id_my_buttomview), TextView.class).get(2).performClick();
    }

    /**
     * Builds the row at the given position fresh from the adapter and clicks it, which selects or
     * ticks that entry.
     */
    private static void tap(Dialog dialog, int position) {
        ListView rows = dialog.findViewById(R.id.id_listivew);
        rows.getAdapter().getView(position, null, rows).performClick();
    }

    /**
     * Gives type:value of the first stored variable with that name, or null when there is none.
     * Concatenation then prints the null as the text null.
     */
    private static String named(String name) {
        for (VibraryBean bean : VibraryBeanSqlUtil.getInstance().searchAll()) {
            if (bean.getVibraryName().equals(name)) return bean.getVibraryType() + ":" + bean.getVibraryValue();
        }
        return null;
    }

    /** Through the title bar's menu; type is a type button or 0 for the preset one. */
    private static Dialog add(AutoSetVibraryActivity screen, String name, int type, String value) {
        // The last child of the title bar opens the add dialog.
        ViewGroup bar = screen.findViewById(R.id.id_title_bar);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_name)).setText(name);
        // Passing 0 keeps the preset type, which stores an int, as the expected int:42 shows.
        if (type != 0) dialog.findViewById(type).performClick();
        if (value != null) ((EditText) dialog.findViewById(R.id.edit_text)).setText(value);
        sure(dialog);
        return dialog;
    }

    /** Rows no screen of the app writes. */
    private static void insert(Object sqlUtil, Object bean) throws Exception {
        // Writes the bean into every AbstractDao field of the util, found by reflection, so the
        // rows exist without going through a screen.
        for (Field field : sqlUtil.getClass().getDeclaredFields()) {
            if (AbstractDao.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                ((AbstractDao) field.get(sqlUtil)).insertOrReplace(bean);
            }
        }
    }

    @Test
    public void addEditDeleteAndPickVariables() {
        AutoSetVibraryActivity screen = Robolectric.buildActivity(AutoSetVibraryActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.id_listview);
        int before = list.getAdapter().getCount();
        // An empty name leaves the dialog open and stores nothing.
        assertTrue(add(screen, "", 0, "1").isShowing());
        assertEquals("名称不能为空！", toast());
        add(screen, "变量整数", 0, "42");
        add(screen, "变量小数", R.id.bt_float, "1.5");
        add(screen, "变量文字", R.id.bt_string, "你好");
        // A boolean with no text entered shows its value switch and is stored as true.
        Dialog bool = add(screen, "变量布尔", R.id.bt_boolean, null);
        assertEquals(View.VISIBLE, bool.findViewById(R.id.bt_boolean_value_layout).getVisibility());
        // The empty-name attempt added nothing, so the four named adds give exactly four more
        // rows.
        assertEquals(before + 4, list.getAdapter().getCount());
        assertEquals("int:42 float:1.5 string:你好 boolean:true",
                named("变量整数") + " " + named("变量小数") + " " + named("变量文字") + " " + named("变量布尔"));

        // Edit: a boolean keeps only true or false; delete removes the row.
        List<View> rows = new ArrayList<>();
        // All row views are built before any edit or delete, so changes to the list cannot shift
        // which rows the loop visits.
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(list.getAdapter().getView(i, null, list));
        for (View row : rows) {
            String name = ((TextView) row.findViewById(R.id.id_name)).getText().toString();
            if (name.equals("变量布尔") || name.equals("变量整数")) {
                row.findViewById(R.id.id_edit).performClick();
                Dialog edit = ShadowDialog.getLatestDialog();
                ((EditText) edit.findViewById(R.id.editText_name)).setText(name + "改");
                ((EditText) edit.findViewById(R.id.editText_password)).setText(name.equals("变量布尔") ? "yes" : "7");
                sure(edit);
            } else if (name.equals("变量文字")) {
                row.findViewById(R.id.id_del).performClick();
            }
        }
        // The deleted text variable is gone, so it reads as null, and the row count drops by one.
        assertEquals("boolean:false int:7 null", named("变量布尔改") + " " + named("变量整数改") + " " + named("变量文字"));
        assertEquals(before + 3, list.getAdapter().getCount());

        // Pick one: nothing picked only warns.
        List<VibraryBean> picked = new ArrayList<>();
        // Rows follow searchAll order. After the delete, the last three are the edited int, the
        // float and the edited boolean, so position size - 2 is the float.
        List<VibraryBean> all = VibraryBeanSqlUtil.getInstance().searchAll();
        LayoutDialogUtil.getInstance().choseVibrary(screen, all, (hasData, bean) -> picked.add(bean));
        Dialog chose = ShadowDialog.getLatestDialog();
        sure(chose);
        assertEquals("您还没选择哦！", toast());
        tap(chose, all.size() - 2);
        sure(chose);
        assertEquals("变量小数", picked.get(0).getVibraryName());
    }

    @Test
    public void pickGroupAndRemoteDevices() throws Exception {
        insert(GroupBeanSqlUtil.getInstance(), new GroupBean(null, "groupWork", "工作"));
        insert(RemoteDevBeanSqlUtil.getInstance(), new RemoteDevBean(null, "devA", "平板"));
        insert(RemoteDevBeanSqlUtil.getInstance(), new RemoteDevBean(null, "devB", "电视"));
        // Each call to auto(1) gets its own nanoTime ID, so the two automations are separate rows.
        List<AutoBean> autos = Arrays.asList(ExecuteSDKTest.auto(1), ExecuteSDKTest.auto(1));
        AutoBeanSqlUtil.getInstance().addList(autos);
        AutoSetVibraryActivity screen = Robolectric.buildActivity(AutoSetVibraryActivity.class).setup().get();
        List<Object> results = new ArrayList<>();
        // Two automations: nothing is preselected, and confirming without a pick does nothing.
        LayoutDialogUtil.getInstance().choseGroup(screen, autos, (ok, msg) -> results.add(ok));
        sure(ShadowDialog.getLatestDialog());
        // The first confirm had no pick and added nothing to results. This time the last row, the
        // group just inserted, is tapped, so the confirm reports true and stores groupWork on the
        // automations.
        LayoutDialogUtil.getInstance().choseGroup(screen, autos, (ok, msg) -> results.add(ok));
        tap(ShadowDialog.getLatestDialog(), GroupBeanSqlUtil.getInstance().searchAll().size() - 1);
        sure(ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList(true), results);
        assertEquals("groupWork", AutoBeanSqlUtil.getInstance().searchByID(autos.get(1).getAutoID()).getGroupID());

        // Remote devices: none to offer gives null at once; else the ticked ones.
        LayoutDialogUtil.getInstance().choseRemoteDevList(screen, "选择设备", new ArrayList<>(), 1, results::add);
        assertNull(results.get(1));
        int size = RemoteDevBeanSqlUtil.getInstance().searchAll().size();
        LayoutDialogUtil.getInstance().choseRemoteDevList(screen, "选择设备", null, 2, results::add);
        // The two inserted devices are the last two rows. Both are ticked and come back in row
        // order.
        tap(ShadowDialog.getLatestDialog(), size - 2);
        tap(ShadowDialog.getLatestDialog(), size - 1);
        sure(ShadowDialog.getLatestDialog());
        List<?> devices = (List<?>) results.get(2);
        assertEquals("devA devB", ((RemoteDevBean) devices.get(0)).getDevID() + " " + ((RemoteDevBean) devices.get(1)).getDevID());
    }
}
