/*
 * A first-run guide made of three swipeable pages, with a SpringIndicator tied to the ViewPager.
 * The start button on the last page records that the guide has been shown, opens AppFirstActivity
 * and closes the guide. While the guide is showing, the back key must be pressed twice within two
 * seconds to close it.
 */
package com.velmetia.kyauto.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velmetia.kyauto.Base.ThreeAD.AppFirstActivity;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.DataUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import github.chenupt.springindicator.SpringIndicator;

import java.util.ArrayList;
import java.util.List;

public class KyFirstIndoActivity extends BaseActivity {

    private List<View> mViewList;
    @Bind(R.id.id_viewpager)
    ViewPager mIdViewpager;
    @Bind(R.id.indicator)
    SpringIndicator mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //取消标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 取消状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The no-title feature and fullscreen flag are both set before setContentView, which
        // requestWindowFeature requires.
        setContentView(R.layout.activity_ky_first_indo);
        ButterKnife.bind(this);
        setViewpager();
    }

    private void setViewpager() {
        mViewList = new ArrayList<>();
        // Each page is inflated once without a parent and kept in mViewList, and the adapter adds
        // and removes these same view objects as pages scroll.
        View view1 = View.inflate(this, R.layout.activity_ky01, null);
        View view2 = View.inflate(this, R.layout.activity_ky02, null);
        View view3 = View.inflate(this, R.layout.activity_ky03, null);
        TextView mStart = (TextView) view3.findViewById(R.id.id_start);
        mStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide flag is saved before the next activity starts, and calling finish
                // removes the guide from the back stack.
                DataUtil.setHasShowGuide(KyFirstIndoActivity.this, true);
                startActivity(new Intent(KyFirstIndoActivity.this, AppFirstActivity.class));
                finish();
            }
        });
        mViewList.add(view1);
        mViewList.add(view2);
        mViewList.add(view3);
        MyApdapter adapter = new MyApdapter();
        mIdViewpager.setAdapter(adapter);
        mIndicator.setViewPager(mIdViewpager);
    }

    /**
     * The adapter has a fixed page count from mViewList. instantiateItem returns the view itself,
     * so isViewFromObject can simply compare the two by identity.
     */
    private class MyApdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are 1-based strings, so position 0 becomes "1".
            return "" + (position + 1);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


    }

    /**
     * Starting at 0 means the first back press always sees a gap over 2000 ms and shows the toast.
     */
    private long exitTime = 0L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Back is fully handled by exit, and returning false without calling super keeps the
            // default handling from closing the activity.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        try {
            // For example, a first press at time t shows the toast and stores t. A second press at
            // t+1500 gives 1500, which is not over 2000, so the activity finishes. A press at
            // t+2500 instead shows the toast again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.info("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
