/*
 * Connects Market_Detail's annotated fields to its layout. bind looks up each id in source and
 * casts it to the field's type. Only the empty placeholder gets a debouncing click listener, which
 * calls the no-argument onViewClicked. unbind nulls all four fields, which makes the null check on
 * mRefreshLayout in getData skip late responses.
 */
package com.velmetia.kyauto.ShareAuto;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmetia.kyauto.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Market_Detail$$ViewBinder<T extends com.velmetia.kyauto.ShareAuto.Market_Detail> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If the id is missing from the layout, findRequiredView fails and the error names this
        // field and method.
        view = finder.findRequiredView(source, R.id.id_empty, "field 'mIdEmpty' and method 'onViewClicked'");
        target.mIdEmpty = finder.castView(view, R.id.id_empty, "field 'mIdEmpty'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.mIdNetscrollview = finder.castView(finder.findRequiredView(source, R.id.id_netscrollview, "field 'mIdNetscrollview'"), R.id.id_netscrollview, "field 'mIdNetscrollview'");
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mIdEmpty = null;
        target.mRecyclerView = null;
        target.mIdNetscrollview = null;
        target.mRefreshLayout = null;
    }
}
