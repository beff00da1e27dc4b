/*
 * A small working replacement for the sliding tab library, written for this app's calls: a
 * scrollable TabLayout whose tabs carry the given titles and follow the ViewPager both ways
 * (swiping a page selects its tab, tapping a tab shows its page).
 */
package com.flyco.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SlidingTabLayout extends TabLayout {

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_SCROLLABLE);
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        removeAllTabs();
        for (String title : titles) {
            addTab(newTab().setText(title));
        }
        viewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(this));
        addOnTabSelectedListener(new ViewPagerOnTabSelectedListener(viewPager));
    }
}
