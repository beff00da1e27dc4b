/*
 * The user's own uploads to the share market, reloaded each time the screen shows: each card
 * can be edited (DesignUploadActivity with DataUtil.scriptBean) or deleted on the server
 * (ShareAdapter in its isSelf form).
 */
package com.velmetia.kyauto.ShareAuto;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.velmetia.kyauto.Activity.BaseActivity;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.ShareAuto.Adapter.ShareAdapter;
import com.velmetia.kyauto.Util.HttpUtilXYPro;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class ShareSelfActivity extends BaseActivity {

    private View mIdEmpty;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_market_self);
        mIdEmpty = findViewById(R.id.id_empty);
        mRecyclerView = findViewById(R.id.id_recyclerview);
        // Shows uploads as a single-column list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from DesignUploadActivity after an edit shows the
        // server's current data in a new adapter.
        HttpUtilXYPro.getInstance().searchSelfShareFile(this, (success, msg, fileBeanList) -> {
            if (isFinishing()) {
                return;
            }
            // On failure the toast shows and the adapter from the last load, if any, stays on
            // screen.
            if (!success) {
                ToastUtil.err(msg);
                return;
            }
            final ShareAdapter adapter = new ShareAdapter(this, true, fileBeanList);
            // ShareAdapter.delete calls notifyDataSetChanged, which reaches onChanged here. When
            // the last card is removed, the empty view appears.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    mIdEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                }
            });
            // The observer only fires on later changes, so the state of the first load is set here
            // directly.
            mIdEmpty.setVisibility(fileBeanList.size() == 0 ? View.VISIBLE : View.GONE);
            mRecyclerView.setAdapter(adapter);
        });
    }
}
