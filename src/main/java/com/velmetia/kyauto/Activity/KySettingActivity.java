/*
 * The automation settings, stored through DataUtil: whether an unbound floating-menu slot jumps
 * to its setting (FloatJump), whether picking an action returns to the editor (AutoBackEdit), and
 * for each stored automation whether the floating automation list shows it (ShowAuto). Started
 * without extras (MarketFragment).
 */
package com.velmetia.kyauto.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Base.View.MyNameDetailView;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.DataUtil;

/**
 * Each switch writes its setting as soon as it changes. There is no save step, and back only
 * closes the screen.
 */
public class KySettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_screen_ky_setting);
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
        MyNameDetailView floatJump = findViewById(R.id.id_float_jump);
        // Each switch is set before its listener is attached, so setting the initial state writes
        // nothing back.
        floatJump.setChecked(DataUtil.getFloatJump(MyApp.getContext()));
        floatJump.setOnItemClickListener(new SwitchListener() {
            @Override
            public void onChecked(boolean isOk) {
                DataUtil.setFloatJump(MyApp.getContext(), isOk);
            }
        });
        MyNameDetailView autoBack = findViewById(R.id.id_auto_back);
        autoBack.setChecked(DataUtil.getAutoBackEdit(MyApp.getContext()));
        autoBack.setOnItemClickListener(new SwitchListener() {
            @Override
            public void onChecked(boolean isOk) {
                DataUtil.setAutoBackEdit(MyApp.getContext(), isOk);
            }
        });
        LinearLayout autoLayout = findViewById(R.id.id_auto_layout);
        // There is one row per stored automation, in searchAll order. The store is read once in
        // onCreate, so an automation added while this screen is open appears only after reopening.
        for (final AutoBean autoBean : AutoBeanSqlUtil.getInstance().searchAll()) {
            MyNameDetailView row = new MyNameDetailView(this);
            row.setName(autoBean.getAutoName());
            row.setChecked(DataUtil.getShowAuto(MyApp.getContext(), autoBean.getAutoID()));
            row.setOnItemClickListener(new SwitchListener() {
                @Override
                public void onChecked(boolean isOk) {
                    // Each listener captures its own autoBean, so a switch writes only the setting
                    // for that row's ID.
                    DataUtil.setShowAuto(MyApp.getContext(), autoBean.getAutoID(), isOk);
                }
            });
            autoLayout.addView(row);
        }
    }

    /**
     * Only the switch counts: a tap on the rest of the row does nothing.
     */
    private abstract static class SwitchListener implements MyNameDetailView.onItemClickListener {
        /**
         * This is left empty so each switch needs to supply only onChecked.
         */
        @Override
        public void onItemClick(View view) {
        }
    }
}
