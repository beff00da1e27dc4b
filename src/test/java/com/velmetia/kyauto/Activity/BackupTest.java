/*
 * Back up (ReadFolderActivity: a .kya file in the folder walked to) and restore
 * (ReadAtFileActivity: the picked file through LoopUtils.unZipBackFile, a toast, ChangeData).
 */
package com.velmetia.kyauto.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.maple.filepickerlibrary.FilePicker;
import com.velmetia.kyauto.Auto.ExecuteSDKTest;
import com.velmetia.kyauto.Bean.ChangeData;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;

import static com.velmetia.kyauto.Activity.AddAutoActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * mChanges counts the ChangeData events delivered while this test is registered on the default
 * EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    private int mChanges;

    /**
     * With EventBus's default thread mode, the event is handled on the thread that posts it.
     */
    @Subscribe
    public void onEvent(ChangeData changeData) {
        mChanges++;
    }

    /** Answers ReadAtFileActivity's picker with file; the restore's toast. */
    private String restore(File file) throws Exception {
        // Setting up the screen starts the file picker at once. The test checks that intent, then
        // answers it in place of the picker.
        ReadAtFileActivity screen = Robolectric.buildActivity(ReadAtFileActivity.class).setup().get();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(FilePicker.PickActivity.class.getName(), picker.getComponent().getClassName());
        // Clears old toasts so the loop waits for this restore's own toast, not an earlier one.
        ShadowToast.reset();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectPath", file.getPath()));
        // The restore's toast can come after receiveResult returns. The loop polls up to 250 times
        // 20 ms, about 5 s, idling the looper each round. If no toast appears, the method returns
        // null.
        for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(screen.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void backUpToAFolderAndRestore() throws Exception {
        // Registers for the event count. The unregister at the end runs only if no assert fails
        // first.
        EventBus.getDefault().register(this);
        AutoBean first = ExecuteSDKTest.auto(2);
        first.setAutoName("备份甲");
        AutoBean second = ExecuteSDKTest.auto(3);
        second.setAutoName("备份乙");
        AutoBeanSqlUtil.getInstance().addList(Arrays.asList(first, second));
        // mkdirs returns false if the folder already exists, so this also asserts that the folder
        // is new.
        File folder = new File(Environment.getExternalStorageDirectory(), "备份夹");
        assertTrue(folder.mkdirs());

        ReadFolderActivity screen = Robolectric.buildActivity(ReadFolderActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.id_listview);
        // Finds the row whose item is the folder's name; index stays -1 if it is not listed.
        int index = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).equals("备份夹")) index = i;
        }
        // Opening a folder shows its path and puts ".." as the first row.
        list.performItemClick(null, index, 0);
        assertEquals(folder.getAbsolutePath(), ((TextView) screen.findViewById(R.id.id_path)).getText().toString());
        assertEquals("..", list.getAdapter().getItem(0));
        screen.findViewById(R.id.id_chose).performClick();
        assertTrue(toast().startsWith("备份成功"));
        assertTrue(screen.isFinishing());
        File[] files = folder.listFiles();
        // Exactly one file, with the .kya suffix.
        assertTrue(files.length == 1 && files[0].getName().endsWith(".kya"));

        // A folder that is gone: the backup fails with a toast.
        ReadFolderActivity again = Robolectric.buildActivity(ReadFolderActivity.class).setup().get();
        // Row 1 is this new subfolder, the only entry after "..". The test walks into it, then
        // deletes it, so the chosen path no longer exists when backup runs.
        File gone = new File(folder, "已删除");
        gone.mkdir();
        ListView againList = again.findViewById(R.id.id_listview);
        againList.performItemClick(null, index, 0);
        againList.performItemClick(null, 1, 0);
        gone.delete();
        again.findViewById(R.id.id_chose).performClick();
        assertEquals("备份失败，请换一个文件夹", toast());

        // Restore after deleting them; a damaged file fails, and both tell the lists.
        AutoBeanSqlUtil.getInstance().delByIDSet(new HashSet<>(Arrays.asList(first.getAutoID(), second.getAutoID())));
        // Confirms the delete first, so the restore is what brings the rows back.
        assertNull(AutoBeanSqlUtil.getInstance().searchByID(first.getAutoID()));
        assertEquals("数据恢复成功", restore(files[0]));
        assertEquals("备份甲", AutoBeanSqlUtil.getInstance().searchByID(first.getAutoID()).getAutoName());
        assertEquals(3, AutoBeanSqlUtil.getInstance().searchByID(second.getAutoID()).getRepeatNum());
        // A truncated JSON fragment with the .kya suffix is picked like a backup but cannot be
        // read.
        File damaged = new File(folder, "坏的.kya");
        try (FileOutputStream out = new FileOutputStream(damaged)) {
            out.write("{\"autoID\": [".getBytes("UTF-8"));
        }
        assertEquals("数据恢复失败", restore(damaged));
        // Both restores, the good one and the damaged one, post ChangeData. A total of 2 also
        // shows the backups posted none.
        assertEquals(2, mChanges);
        EventBus.getDefault().unregister(this);
    }
}
