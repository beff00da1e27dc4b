/*
 * The variables screen: every stored VibraryBean in a list (VibraryAdapter edits and deletes a
 * row), and the title bar's menu adds one through LayoutDialogUtil.addVibrary. The list reloads
 * after an add or a delete. Started without extras (the "add" of the variable picker).
 */
package com.velmetia.kyauto.Auto;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.velmetia.kyauto.Activity.BaseActivity;
import com.velmetia.kyauto.Adapter.VibraryAdapter;
import com.velmetia.kyauto.Bean.SQL.VibraryBean;
import com.velmetia.kyauto.Bean.SQL.VibraryBeanSqlUtil;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.LayoutDialogUtil;
import com.velmetia.kyauto.inteface.OnBasicListener;

import java.util.List;

/**
 * Nothing is cached besides the adapter's own list: each change reads every variable again from
 * VibraryBeanSqlUtil.
 */
public class AutoSetVibraryActivity extends BaseActivity {

    private VibraryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_screen_vibrary);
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
                // The dialog's listener gets isOk true after a save, and showList then reloads
                // every stored variable rather than adding only the new row.
                LayoutDialogUtil.getInstance().addVibrary(AutoSetVibraryActivity.this, new OnBasicListener() {
                    @Override
                    public void result(boolean isOk, String msg) {
                        // A cancelled or failed add leaves the list as it was.
                        if (isOk) {
                            showList();
                        }
                    }
                });
            }
        });
        ListView listView = findViewById(R.id.id_listview);
        // The empty view shows whenever searchAll gives no rows, including after the last row is
        // deleted.
        listView.setEmptyView(findViewById(R.id.id_empty));
        mAdapter = new VibraryAdapter(this, VibraryBeanSqlUtil.getInstance().searchAll());
        // VibraryAdapter calls back after it changes or deletes a row. The list it passes is not
        // used; showList reads a fresh one from storage instead.
        mAdapter.setOnDataListener(new VibraryAdapter.OnDataListener() {
            @Override
            public void result(List<VibraryBean> VibraryBeanList) {
                showList();
            }
        });
        listView.setAdapter(mAdapter);
    }

    /**
     * Both the menu's add and the adapter's changes come through here, so the screen always shows
     * what is stored.
     */
    private void showList() {
        mAdapter.setList(VibraryBeanSqlUtil.getInstance().searchAll());
    }
}
