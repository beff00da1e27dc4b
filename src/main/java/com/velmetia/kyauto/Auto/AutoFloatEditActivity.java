/*
 * Screen for editing a floating button, with four fixed tabs that are each an
 * EditFloatButtonFragment built for one tab position. onCreate binds the views, reads the bindEnum
 * intent extra and wires the title bar's back action to finish. setViewPager then attaches the
 * pager adapter, which hands that extra and the position to every fragment it creates. The tabs
 * array drives both the page count and the tab titles.
 */
package com.velmetia.kyauto.Auto;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velmetia.kyauto.Activity.BaseActivity;
import com.velmetia.kyauto.FloatButton.EditFloatButtonFragment;
import com.velmetia.kyauto.R;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;

public class AutoFloatEditActivity extends BaseActivity {

    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.id_viewpager)
    ViewPager mIdViewpager;

    private MyPagerAdpater adpater;
    private String mBindEnumString;
    /**
     * String resources for the tab titles, in page order; the array's length sets both the page
     * count and the offscreen limit.
     */
    private int[] tabs = new int[]{R.string.sys_user,
            R.string.user_app,
            R.string.kuai,
            R.string.sys_set
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_float_edit);
        // Must follow setContentView so the bound views exist before mIdTitleBar and the pager are
        // used.
        ButterKnife.bind(this);
        // Read before setViewPager because every fragment receives it; it is null when the extra
        // is absent.
        mBindEnumString = getIntent().getStringExtra("bindEnum");
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                AutoFloatEditActivity.this.finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });
        setViewPager();
    }


    private void setViewPager() {
        adpater = new MyPagerAdpater(getSupportFragmentManager());
        // A limit equal to the tab count keeps all four fragments alive instead of rebuilding them
        // on swipe.
        mIdViewpager.setOffscreenPageLimit(tabs.length);
        mIdViewpager.setAdapter(adpater);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mIdViewpager);
        // Unselected tabs use the gray text color and the selected tab uses the accent color.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text_gray), getResources().getColor(R.color.colorAccent));
        mIdViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    class MyPagerAdpater extends FragmentPagerAdapter {

        public MyPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment for that position yet.
            return new EditFloatButtonFragment(AutoFloatEditActivity.this, mBindEnumString, position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(tabs[position]);
        }

        @Override
        public int getCount() {
            return tabs.length;
        }
    }

}
