/*
 * Searches the share market by name: a search box and the matching shared files as cards; a tap
 * imports one, as in the market pages (ShareAdapter).
 */
package com.velmetia.kyauto.ShareAuto;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.velmetia.kyauto.Activity.BaseActivity;
import com.velmetia.kyauto.Bean.XyProBean.Upload.FileBean;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.ShareAuto.Adapter.ShareAdapter;
import com.velmetia.kyauto.Util.HttpUtilXYPro;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchMarketActivity extends BaseActivity {

    private EditText mIdSearchEdit;
    private View mIdEmpty;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_market_search);
        mIdSearchEdit = findViewById(R.id.id_search_edit);
        mIdEmpty = findViewById(R.id.id_empty);
        mRecyclerView = findViewById(R.id.id_recyclerview);
        // Shows results as a two-column grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        ((LmiotTitleBar) findViewById(R.id.id_title_bar)).setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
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
        findViewById(R.id.id_search_bt).setOnClickListener(v -> search());
        // Only the keyboard's search action is handled and consumed. Any other action returns
        // false and gets the default handling.
        mIdSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        // The query is trimmed, so a box holding only spaces gets the warning and sends no
        // request.
        String name = mIdSearchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.warning("请输入指令名称！");
            return;
        }
        HttpUtilXYPro.getInstance().searchByName(name, (success, msg, fileBeanList) -> {
            // The answer can arrive after the screen has started closing; in that case the views
            // are left alone.
            if (isFinishing()) {
                return;
            }
            // On failure an empty list takes the place of the results, so the empty view shows and
            // the cards of any earlier search are cleared.
            List<FileBean> list = success ? fileBeanList : new ArrayList<>();
            if (!success) {
                ToastUtil.err(msg);
            }
            mIdEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            // A new adapter is made for each search. isSelf false makes a tap on a card start the
            // import.
            mRecyclerView.setAdapter(new ShareAdapter(this, false, list));
        });
    }
}
