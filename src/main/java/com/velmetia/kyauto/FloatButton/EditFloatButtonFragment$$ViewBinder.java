/*
 * Connects EditFloatButtonFragment's annotated fields to views in its inflated layout. bind looks
 * up each id as a required view, casts it to the field's type and assigns it. The add button also
 * gets a debounced listener that calls onViewClicked. unbind sets every field back to null and is
 * reached through ButterKnife.unbind in onDestroyView.
 */
package com.velmetia.kyauto.FloatButton;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmetia.kyauto.R;

public class EditFloatButtonFragment$$ViewBinder<T extends EditFloatButtonFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Looked up once and used both for the field and for the listener; the message names both
        // members, so a missing view reports what needed it.
        view = finder.findRequiredView(source, R.id.id_add_bt, "field 'mIdAddBt' and method 'onViewClicked'");
        target.mIdAddBt = finder.castView(view, R.id.id_add_bt, "field 'mIdAddBt'");
        // Debounced so quick repeated taps do not each open the add-action screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mIdDetail = finder.castView(finder.findRequiredView(source, R.id.id_detail, "field 'mIdDetail'"), R.id.id_detail, "field 'mIdDetail'");
        target.mIdEmptyLayout = finder.castView(finder.findRequiredView(source, R.id.id_empty_layout, "field 'mIdEmptyLayout'"), R.id.id_empty_layout, "field 'mIdEmptyLayout'");
        target.mIdSearchEdit = finder.castView(finder.findRequiredView(source, R.id.id_search_edit, "field 'mIdSearchEdit'"), R.id.id_search_edit, "field 'mIdSearchEdit'");
        target.mIdClear = finder.castView(finder.findRequiredView(source, R.id.id_clear, "field 'mIdClear'"), R.id.id_clear, "field 'mIdClear'");
        target.mIdSearchLayout = finder.castView(finder.findRequiredView(source, R.id.id_search_layout, "field 'mIdSearchLayout'"), R.id.id_search_layout, "field 'mIdSearchLayout'");
        target.mIdListview = finder.castView(finder.findRequiredView(source, R.id.id_listview, "field 'mIdListview'"), R.id.id_listview, "field 'mIdListview'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same fields bind sets; a field added to bind needs clearing here too.
        target.mIdAddBt = null;
        target.mIdDetail = null;
        target.mIdEmptyLayout = null;
        target.mIdSearchEdit = null;
        target.mIdClear = null;
        target.mIdSearchLayout = null;
        target.mIdListview = null;
    }
}
