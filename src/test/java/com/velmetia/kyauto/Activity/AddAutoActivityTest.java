/*
 * The automation editor: opened by the market toolbar's add, actions picked in KyActionDialog, the
 * trigger row, saving, and opened again by ID from the automation list's long press.
 */
package com.velmetia.kyauto.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.velmetia.kyauto.Auto.Enum.ActionEnum;
import com.velmetia.kyauto.Auto.Enum.GroupEnum;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.R;
import static com.velmetia.kyauto.StartTest.launchToMain;
import com.velmetia.kyauto.Util.LayoutDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric runs this test on the JVM with shadowed Android classes. BackupTest imports the
 * static helpers below, so changing how they behave changes both tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAutoActivityTest {

    /**
     * Runs every task queued on the main looper, so posted work such as click handlers and toasts
     * has finished before the next assertion reads its effect.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ToastUtil posts its toasts. */
    public static String toast() {
        // Without this drain the latest toast could still be an earlier one, or null.
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The cast requires an AlertDialog. Its getButton gives null for a button the dialog does not
     * have, so the click would then throw a NullPointerException.
     */
    public static void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        idle();
    }

    /**
     * Walks the tree depth first. It adds root itself when it matches, then each child's matches
     * in child order, so index 0 is the first match in layout order. A root that is not a
     * ViewGroup fails the loop test at once and ends the recursion.
     */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> list = new ArrayList<>();
        if (type.isInstance(root)) list.add(type.cast(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            list.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return list;
    }

    /**
     * Searches the dialog's whole decor view. get(0) throws IndexOutOfBoundsException when no view
     * of that type is present.
     */
    public static <T extends View> T first(Dialog dialog, Class<T> type) {
        return all(dialog.getWindow().getDecorView(), type).get(0);
    }

    /** The picker's group row, then the action's row. */
    public static void pick(ActionEnum actionEnum) {
        // The row indices used below hold only if the picker lists rows in this order. Groups come
        // in GroupEnum order, each once, and only if shown and holding some action other than
        // LOGIC_BRANK. A group whose only action is LOGIC_BRANK gets no row. Actions are every
        // ActionEnum of the target's group, in declaration order.
        List<GroupEnum> groups = new ArrayList<>();
        List<ActionEnum> actions = new ArrayList<>();
        for (GroupEnum g : GroupEnum.values()) {
            for (ActionEnum a : ActionEnum.values()) {
                if (a.getGroupType() == g && g.isShow() && a != ActionEnum.LOGIC_BRANK && !groups.contains(g)) groups.add(g);
                if (a.getGroupType() == g && g == actionEnum.getGroupType()) actions.add(a);
            }
        }
        // The second click reads the latest dialog again, so it lands on whatever list the group
        // click opened, taken to be that group's actions.
        first(ShadowDialog.getLatestDialog(), ListView.class).performItemClick(null, groups.indexOf(actionEnum.getGroupType()), 0);
        first(ShadowDialog.getLatestDialog(), ListView.class).performItemClick(null, actions.indexOf(actionEnum), 0);
    }

    /**
     * Takes the title bar's last child to be the save button.
     */
    public static void save(Activity editor) {
        ViewGroup bar = editor.findViewById(R.id.id_title_bar);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void createPickSetTriggerSaveAndEditAgain() throws Exception {
        // launchToMain gets past the first run to the main screen. The editor is then built from
        // the very intent main started, so it sees the same extras.
        KYMainActivity main = launchToMain();
        main.findViewById(R.id.bt_add).performClick();
        AddAutoActivity editor = Robolectric.buildActivity(AddAutoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView actions = editor.findViewById(R.id.id_listview);
        // With no name, saving must only toast and leave the editor open.
        save(editor);
        assertEquals("请输入指令名称！", toast());
        assertFalse(editor.isFinishing());

        // Details are asked for; an empty one only warns.
        editor.findViewById(R.id.id_add).performClick();
        pick(ActionEnum.TOOL_WEB);
        // Confirming an empty web detail only warns and adds no row, which is why the count below
        // is 2 and not 3.
        press(ShadowDialog.getLatestDialog(), BUTTON_POSITIVE);
        assertEquals("内容不能为空！", toast());
        editor.findViewById(R.id.id_add).performClick();
        pick(ActionEnum.TOOL_WEB);
        first(ShadowDialog.getLatestDialog(), EditText.class).setText("example.com");
        press(ShadowDialog.getLatestDialog(), BUTTON_POSITIVE);
        editor.findViewById(R.id.id_add).performClick();
        // This action is added with no detail dialog pressed, so the list ends with exactly the
        // web row and this one.
        pick(ActionEnum.SYSTEM_GOTO_WIFI);
        assertEquals(2, actions.getAdapter().getCount());

        // The trigger: no week day only warns; a time and days make a timed trigger.
        editor.findViewById(R.id.id_execute).performClick();
        // Unchecks every day box, so the confirm hits the at-least-one-day rule and the label
        // stays at manual.
        for (CheckBox day : all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), CheckBox.class)) day.setChecked(false);
        press(ShadowDialog.getLatestDialog(), BUTTON_POSITIVE);
        assertEquals("请至少选择一天！", toast());
        assertEquals("执行方式：手动执行", text(editor, R.id.id_execute));
        editor.findViewById(R.id.id_execute).performClick();
        Dialog trigger = ShadowDialog.getLatestDialog();
        // Hour 7 and minute 30 should appear as "07:30:00", with zero padding and seconds fixed at
        // 00.
        first(trigger, TimePicker.class).setCurrentHour(7);
        first(trigger, TimePicker.class).setCurrentMinute(30);
        List<CheckBox> days = all(trigger.getWindow().getDecorView(), CheckBox.class);
        // Checks boxes 0, 2, 4 and 6 in layout order, which should give the week string "1357".
        for (int i = 0; i < 7; i++) days.get(i).setChecked(i % 2 == 0);
        press(trigger, BUTTON_POSITIVE);
        assertEquals("执行方式：定时执行 07:30:00 星期1357", text(editor, R.id.id_execute));

        ((EditText) editor.findViewById(R.id.id_name)).setText("早安网页");
        ((EditText) editor.findViewById(R.id.id_repeat)).setText("3");
        save(editor);
        assertTrue(editor.isFinishing());
        // The stored bean should keep the actions in the order they were added, with the URL
        // inside the web action's JSON detail.
        AutoBean stored = AutoBeanSqlUtil.getInstance().searchByNameList("早安网页").get(0);
        assertEquals(3, stored.getRepeatNum());
        assertEquals("TOOL_WEB", stored.getActionList().get(0).getActionType());
        assertTrue(stored.getActionList().get(0).getJsonDetail().contains("example.com"));
        assertEquals("SYSTEM_GOTO_WIFI", stored.getActionList().get(1).getActionType());
        // Joins type, detail, week and enable flag so that one assert checks the whole trigger.
        assertEquals("Time 07:30:00 1357 true", stored.getExecuteBean().getType() + " " + stored.getExecuteBean().getDetail()
                + " " + stored.getExecuteBean().getWeek() + " " + stored.getExecuteBean().isEnable());

        // The list's long press, "编辑指令", opens it by ID; back to by hand and renamed, the same row changes.
        LayoutDialogUtil.getInstance().showAutoList(MyApp.getContext(), null);
        // Builds each cell fresh through the adapter rather than reading a laid-out child. It
        // relies on the adapter to attach the long-press listener, then long-presses the cell
        // named 早安网页.
        GridView grid = first(ShadowDialog.getLatestDialog(), GridView.class);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (((TextView) cell.findViewById(R.id.id_name)).getText().toString().equals("早安网页")) cell.performLongClick();
        }
        // Cell 0 of the menu opened by the long press is taken to be the edit entry. The started
        // activity is read from the application, because the list was shown with the app context.
        GridView menu = first(ShadowDialog.getLatestDialog(), GridView.class);
        menu.getAdapter().getView(0, null, menu).performClick();
        Intent intent = shadowOf(MyApp.getInstance()).getNextStartedActivity();
        assertEquals(stored.getAutoID(), intent.getStringExtra("autoID"));
        // The editor reopened from that intent must load both the name and the trigger from the
        // stored row.
        AddAutoActivity again = Robolectric.buildActivity(AddAutoActivity.class, intent).setup().get();
        assertEquals("早安网页", text(again, R.id.id_name));
        assertEquals("执行方式：定时执行 07:30:00 星期1357", text(again, R.id.id_execute));
        again.findViewById(R.id.id_execute).performClick();
        // Only this negative press clears the trigger; the null execute bean after saving shows
        // it.
        press(ShadowDialog.getLatestDialog(), BUTTON_NEGATIVE);
        ((EditText) again.findViewById(R.id.id_name)).setText("晚安网页");
        save(again);
        // The same autoID still finds the row, so saving an automation that was opened by ID
        // updates it instead of adding a copy.
        AutoBean renamed = AutoBeanSqlUtil.getInstance().searchByID(stored.getAutoID());
        assertEquals("晚安网页", renamed.getAutoName());
        assertNull(renamed.getExecuteBean());
    }
}
