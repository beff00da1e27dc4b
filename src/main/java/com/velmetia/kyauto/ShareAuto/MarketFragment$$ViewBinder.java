/*
 * Connects MarketFragment's annotated fields and click handler to the inflated layout. bind looks
 * up each id in source, casts the view to the field's type and stores it in target. The six
 * buttons also get a debouncing listener that forwards to onViewClicked, which tells them apart by
 * view id. unbind clears the same fields, and MarketFragment calls it from onDestroyView through
 * ButterKnife.unbind.
 */
package com.velmetia.kyauto.ShareAuto;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.velmetia.kyauto.R;

public class MarketFragment$$ViewBinder<T extends com.velmetia.kyauto.ShareAuto.MarketFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout; the description string
        // names the field and method in that error.
        view = finder.findRequiredView(source, R.id.bt_search, "field 'mBtSearch' and method 'onViewClicked'");
        target.mBtSearch = finder.castView(view, R.id.bt_search, "field 'mBtSearch'");
        // DebouncingOnClickListener drops repeated clicks that arrive before the first one has
        // been handled, so a double tap does not start the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_add, "field 'mBtAdd' and method 'onViewClicked'");
        target.mBtAdd = finder.castView(view, R.id.bt_add, "field 'mBtAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_upload, "field 'mBtUpload' and method 'onViewClicked'");
        target.mBtUpload = finder.castView(view, R.id.bt_upload, "field 'mBtUpload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The tab strip and pager only need their fields filled; they have no click handling.
        target.mIdTablayout = finder.castView(finder.findRequiredView(source, R.id.id_tablayout, "field 'mIdTablayout'"), R.id.id_tablayout, "field 'mIdTablayout'");
        target.mIdViewpager = finder.castView(finder.findRequiredView(source, R.id.id_viewpager, "field 'mIdViewpager'"), R.id.id_viewpager, "field 'mIdViewpager'");
        view = finder.findRequiredView(source, R.id.bt_setting, "field 'mBtSetting' and method 'onViewClicked'");
        target.mBtSetting = finder.castView(view, R.id.bt_setting, "field 'mBtSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_zxing, "field 'mBtZxing' and method 'onViewClicked'");
        target.mBtZxing = finder.castView(view, R.id.bt_zxing, "field 'mBtZxing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_record, "field 'mBtRecord' and method 'onViewClicked'");
        target.mBtRecord = finder.castView(view, R.id.bt_record, "field 'mBtRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only clears the fields. The click listeners stay on the views, but a destroyed view no
     * longer receives clicks.
     */
    @Override
    public void unbind(T target) {
        target.mBtSearch = null;
        target.mBtAdd = null;
        target.mBtUpload = null;
        target.mIdTablayout = null;
        target.mIdViewpager = null;
        target.mBtSetting = null;
        target.mBtZxing = null;
        target.mBtRecord = null;
    }
}
