/*
 * Binding an action to a slot: AutoFloatEditActivity and its four EditFloatButtonFragment tabs.
 */
package com.velmetia.kyauto.FloatButton;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velmetia.kyauto.Auto.AutoFloatEditActivity;
import com.velmetia.kyauto.Auto.Bean.DetailBean;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Bean.SQL.ActionBean;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.DataUtil;
import com.velmetia.kyauto.Util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditFloatButtonFragmentTest {

    static AutoFloatEditActivity open(String slot) {
        // The slot to bind travels in the bindEnum extra; idling after setup lets work posted
        // during creation run.
        Intent intent = new Intent(MyApp.getContext(), AutoFloatEditActivity.class).putExtra("bindEnum", slot);
        AutoFloatEditActivity a = Robolectric.buildActivity(AutoFloatEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Tab 0 automations, 1 apps, 2 tools, 3 system. */
    static View tab(AutoFloatEditActivity a, int tab) {
        // Gathers the tabs in fragment-manager order and requires exactly four.
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof EditFloatButtonFragment) {
                tabs.add(f);
            }
        }
        assertEquals(4, tabs.size());
        return tabs.get(tab).getView();
    }

    static ListView list(AutoFloatEditActivity a, int tab) {
        return tab(a, tab).findViewById(R.id.id_listview);
    }

    static View row(ListView list, String name) {
        // Each row is built fresh with no recycled view, and null is returned when no row has that
        // name.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.id_name)).getText().toString().equals(name)) {
                return row;
            }
        }
        return null;
    }

    static ActionBean stored(String slot) {
        // The slot's stored value is an ActionBean as JSON; its jsonDetail is itself JSON, which
        // detail parses a second time.
        return new Gson().fromJson(DataUtil.getDirectData(MyApp.getContext(), slot), ActionBean.class);
    }

    static DetailBean detail(String slot) {
        return new Gson().fromJson(stored(slot).getJsonDetail(), DetailBean.class);
    }

    @Test
    public void automationsAndAppsAreFilteredMarkedAndBound() throws Exception {
        String id = TimeUtils.createID();
        AutoBeanSqlUtil.getInstance().add(new AutoBean(null, id, "编辑测试晨跑", "", "", 1, true, 0, new ArrayList<ActionBean>(), null));
        // A fresh automation is stored and the slot emptied, so no earlier binding shows as
        // checked.
        DataUtil.setDirectData(MyApp.getContext(), "FLOAT_02", "");
        AutoFloatEditActivity a = open("FLOAT_02");
        ListView autos = list(a, 0);
        EditText search = tab(a, 0).findViewById(R.id.id_search_edit);
        // The search filters by name and marks the match in opaque red: for the two-character
        // query, the span covers exactly those characters of the name.
        search.setText("晨跑");
        assertEquals(1, autos.getAdapter().getCount());
        Spanned name = (Spanned) ((TextView) autos.getAdapter().getView(0, null, autos).findViewById(R.id.id_name)).getText();
        ForegroundColorSpan red = name.getSpans(0, name.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xFFFF0000, red.getForegroundColor());
        assertEquals("晨跑", name.subSequence(name.getSpanStart(red), name.getSpanEnd(red)).toString());
        search.setText("没有这个");
        assertEquals(0, autos.getAdapter().getCount());
        search.setText("");
        // With the search cleared, tapping the row binds AUTO_NAME with this automation's ID into
        // the slot and closes the editor.
        row(autos, "编辑测试晨跑").performClick();
        assertTrue(a.isFinishing());
        assertEquals("AUTO_NAME", stored("FLOAT_02").getActionType());
        assertEquals(id, detail("FLOAT_02").getAutoID());

        a = open("FLOAT_02");
        ListView apps = list(a, 1);
        // Polls up to 250 times at 20 ms until the apps tab has rows.
        for (int i = 0; i < 250 && apps.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20); // the apps are read in the background
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The test app's own label picks its row; binding it stores APP_OPEN with its package
        // name.
        String label = MyApp.getContext().getApplicationInfo().loadLabel(MyApp.getContext().getPackageManager()).toString();
        row(apps, label).performClick();
        assertEquals("APP_OPEN", stored("FLOAT_02").getActionType());
        assertEquals(MyApp.getContext().getPackageName(), detail("FLOAT_02").getPackName());
        // The bound action shows checked, the others not.
        a = open("FLOAT_02");
        // Reopened, the bound app row shows its checked mark while an unbound tool row keeps it
        // hidden.
        assertEquals(View.VISIBLE, row(list(a, 1), label).findViewById(R.id.id_checked).getVisibility());
        assertEquals(View.GONE, row(list(a, 2), "打电话").findViewById(R.id.id_checked).getVisibility());
    }

    @Test
    public void actionsWithDetailsAskForThemFirst() {
        // The slot is emptied so the failed attempt below can be checked against an empty value.
        DataUtil.setDirectData(MyApp.getContext(), "FLOAT_03", "");
        AutoFloatEditActivity a = open("FLOAT_03");
        row(list(a, 2), "打电话").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the call dialog with nothing entered only warns: the slot stays empty and the
        // editor stays open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals("", DataUtil.getDirectData(MyApp.getContext(), "FLOAT_03"));
        assertFalse(a.isFinishing());

        // The web tool's dialog view is the EditText, and the entered address is stored as the
        // detail text under TOOL_WEB.
        row(list(a, 2), "打开网页").performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("www.example.com");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertEquals("TOOL_WEB", stored("FLOAT_03").getActionType());
        assertEquals("www.example.com", detail("FLOAT_03").getText());

        a = open("FLOAT_03");
        // The mute row binds at once, with no dialog.
        row(list(a, 3), "静音模式").performClick();
        assertTrue(a.isFinishing());
        assertEquals("SYSTEM_MODEL_QUEIT", stored("FLOAT_03").getActionType());
    }

    @Test
    public void aRecreatedEditorKeepsItsSlotAndTabs() {
        // The slot starts bound to the call tool, so the call row should still show checked after
        // recreation.
        DataUtil.setDirectData(MyApp.getContext(), "FLOAT_04", "{\"actionName\":\"打电话\",\"actionType\":\"TOOL_CALL\"}");
        Intent intent = new Intent(MyApp.getContext(), AutoFloatEditActivity.class).putExtra("bindEnum", "FLOAT_04");
        ActivityController<AutoFloatEditActivity> c = Robolectric.buildActivity(AutoFloatEditActivity.class, intent).setup();
        // A rotation: the system rebuilds the tabs through their empty constructor.
        c.recreate();
        // c.get() is read again after recreate because the controller now holds the new activity
        // instance.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row(list(c.get(), 2), "打电话").findViewById(R.id.id_checked).getVisibility());
        // Binding from the rebuilt tabs still writes to FLOAT_04, which shows the slot survived.
        row(list(c.get(), 3), "静音模式").performClick();
        assertTrue(c.get().isFinishing());
        assertEquals("SYSTEM_MODEL_QUEIT", stored("FLOAT_04").getActionType());
    }
}
