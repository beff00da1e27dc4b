/*
 * The market's "My" tab (MyDesignFragment): grid, search, selection mode, select all, share as a
 * .kya file, delete; its add button and permission banner.
 */
package com.velmetia.kyauto.Auto;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velmetia.kyauto.Activity.AddAutoActivity;
import com.velmetia.kyauto.Activity.KYMainActivity;
import com.velmetia.kyauto.Activity.PermissionActivity;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static com.velmetia.kyauto.Activity.AddAutoActivityTest.*;
import static com.velmetia.kyauto.StartTest.launchToMain;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyDesignFragmentTest {

    /** The named automation's cell, bound as the grid binds it. */
    private static View cell(RecyclerView grid, String name) {
        RecyclerView.Adapter adapter = grid.getAdapter();
        // This loop has no upper bound, so the name must be in the adapter's current list. Each
        // position gets a fresh holder of view type 0 and is bound the way the grid binds it, so
        // cells that are off screen can still be read.
        for (int i = 0; ; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, 0);
            adapter.bindViewHolder(holder, i);
            if (((TextView) holder.itemView.findViewById(R.id.id_name)).getText().toString().equals(name)) return holder.itemView;
        }
    }

    /** ButterKnife's listeners take one click per main-looper turn. */
    private static void click(View root, int id) {
        idle();
        root.findViewById(id).performClick();
    }

    @Test
    public void gridSearchSelectShareAndDelete() throws Exception {
        // Two automations with distinct names are stored before the activity launches, so the
        // grid's first load already includes them.
        AutoBean first = ExecuteSDKTest.auto(1);
        first.setAutoName("我的甲");
        AutoBean second = ExecuteSDKTest.auto(2);
        second.setAutoName("我的乙");
        AutoBeanSqlUtil.getInstance().addList(java.util.Arrays.asList(first, second));
        KYMainActivity main = launchToMain();
        Fragment market = main.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
        View root = null;
        // The market's child fragments are scanned for the My tab; if none is found, root stays
        // null and the next line fails.
        for (Fragment fragment : market.getChildFragmentManager().getFragments()) {
            if (fragment instanceof MyDesignFragment) root = fragment.getView();
        }
        RecyclerView grid = root.findViewById(R.id.recycler_view);
        // The expected count is the whole store, not just the two rows added here, because the
        // unfiltered grid lists every stored automation.
        int count = AutoBeanSqlUtil.getInstance().searchAll().size();
        assertEquals(count, grid.getAdapter().getItemCount());

        // Accessibility is off: the banner shows and opens the permission screen; add opens the editor.
        assertEquals(View.VISIBLE, root.findViewById(R.id.id_permission_dialog_layout).getVisibility());
        // Taps go through click so each gets its own main-looper turn. The started activity is
        // then read off the main activity's shadow queue.
        click(root, R.id.id_permission_dialog_layout);
        assertEquals(PermissionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(root, R.id.id_add);
        assertEquals(AddAutoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        EditText search = all(root.findViewById(R.id.id_search_view), EditText.class).get(0);
        search.setText("我的甲");
        // Typing the first name narrows the grid to that single row; clearing the text brings back
        // the full count.
        assertEquals(1, grid.getAdapter().getItemCount());
        search.setText("");
        assertEquals(count, grid.getAdapter().getItemCount());

        // A long press selects; a tap unselects, and delete with nothing selected only warns.
        TextView title = all(root.findViewById(R.id.id_my_buttomview), TextView.class).get(1);
        // The bottom bar's TextViews are taken by position: index 1 is the selection title and
        // index 2 is the select-all toggle.
        TextView sure = all(root.findViewById(R.id.id_my_buttomview), TextView.class).get(2);
        // A long press enters selection mode with this cell selected and hides the bottom
        // navigation; tapping the same cell then unselects it.
        cell(grid, "我的甲").performLongClick();
        assertEquals("已选择1个项目", title.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.navigation).getVisibility());
        cell(grid, "我的甲").performClick();
        assertEquals("请选择一个项目", title.getText().toString());
        click(root, R.id.buttom_del);
        assertEquals("请至少选择一个指令！", toast());
        // The first press selects every row, so the title shows the full count. The second press
        // clears it, so the taps below select the pair instead of unselecting it.
        sure.performClick();
        assertEquals("已选择" + count + "个项目", title.getText().toString());
        sure.performClick();

        // Share: the two as a .kya file through the FileProvider.
        cell(grid, "我的甲").performClick();
        cell(grid, "我的乙").performClick();
        click(root, R.id.buttom_share);
        // The share goes out as a chooser whose EXTRA_INTENT holds the send intent, and that
        // intent carries the file's content URI.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.velmetia.kyauto.fileprovider/files/指令文件.kya", uri.getAuthority() + uri.getPath());
        // The file of the same name under FileUtils.getAppDir() is read back as UTF-8 and must
        // hold both names.
        String json = new String(Files.readAllBytes(new File(FileUtils.getAppDir(), "指令文件.kya").toPath()), "UTF-8");
        assertTrue(json.contains("我的甲") && json.contains("我的乙"));

        // Delete asks, removes the selection and leaves selection mode.
        click(root, R.id.buttom_del);
        // Delete opens a confirm dialog. Its sure button removes both rows and ends selection
        // mode, which makes the navigation bar visible again.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("删除成功！", toast());
        assertNull(AutoBeanSqlUtil.getInstance().searchByID(first.getAutoID()));
        assertNull(AutoBeanSqlUtil.getInstance().searchByID(second.getAutoID()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.navigation).getVisibility());
    }
}
