/*
 * Backs up the automations: the user walks the folders from the external storage root (a tap
 * enters a folder, the first row ".." goes up) and the button writes every stored AutoBean, as
 * the Gson JSON of the list, to a .kya file in the current folder; LoopUtils.unZipBackFile reads
 * it back (ReadAtFileActivity). Started without extras (SettingFragment's backup menu).
 */
package com.velmetia.kyauto.Activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReadFolderActivity extends BaseActivity {

    /**
     * mRoot is the top of the walk. showFolder gives it no ".." row, so the user can never go
     * above it.
     */
    private File mRoot;
    /**
     * This is the folder now shown, and it is also where backup writes.
     */
    private File mFolder;
    private TextView mIdPath;
    private ArrayAdapter<String> mAdapter;
    /**
     * The adapter wraps this same list, so showFolder clears and refills it in place rather than
     * replacing it.
     */
    private final List<String> mNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_screen_read_folder);
        LmiotTitleBar titleBar = findViewById(R.id.id_title_bar);
        titleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
            }
        });
        mIdPath = findViewById(R.id.id_path);
        ListView listView = findViewById(R.id.id_listview);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mNames);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = mNames.get(position);
                // ".." moves to the parent folder. Any other row is the name of a folder inside
                // the current one.
                showFolder("..".equals(name) ? mFolder.getParentFile() : new File(mFolder, name));
            }
        });
        findViewById(R.id.id_chose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backup();
            }
        });
        mRoot = Environment.getExternalStorageDirectory();
        showFolder(mRoot);
    }

    private void showFolder(File folder) {
        mFolder = folder;
        mIdPath.setText(folder.getAbsolutePath());
        mNames.clear();
        if (!folder.equals(mRoot)) {
            mNames.add("..");
        }
        List<String> dirs = new ArrayList<>();
        // listFiles returns null for an unreadable folder. The list then shows only "..", or
        // nothing at the root.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // Only visible folders are listed and plain files never are, because the user is
                // choosing a target folder.
                if (file.isDirectory() && !file.isHidden()) {
                    dirs.add(file.getName());
                }
            }
        }
        String[] sorted = dirs.toArray(new String[0]);
        // The sort ignores case, so "apps" comes before "Backup".
        Arrays.sort(sorted, String.CASE_INSENSITIVE_ORDER);
        mNames.addAll(Arrays.asList(sorted));
        mAdapter.notifyDataSetChanged();
    }

    private void backup() {
        // The file name is 指令备份_ followed by a new TimeUtils.createID and the .kya extension.
        File file = new File(mFolder, "指令备份_" + TimeUtils.createID() + ".kya");
        // try-with-resources closes the writer on both success and failure. UTF-8 keeps the
        // Chinese text in the names intact.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            writer.write(new Gson().toJson(AutoBeanSqlUtil.getInstance().searchAll()));
            ToastUtil.success("备份成功：" + file.getAbsolutePath());
            // The screen closes only on success. On failure it stays open so another folder can be
            // chosen.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("备份失败，请换一个文件夹");
        }
    }
}
