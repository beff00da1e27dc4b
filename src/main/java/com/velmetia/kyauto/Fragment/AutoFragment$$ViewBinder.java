/*
 * Connects AutoFragment's twelve view fields and its click handler to an inflated layout, and
 * disconnects the fields again. bind looks up each view by its resource id in source, casts it to
 * the field's type and stores it on the target. For five of the views it also attaches a click
 * listener that forwards to target.onViewClicked, which then branches on the view id. unbind sets
 * every field back to null, so the target must not touch them after that call until bind runs
 * again.
 */
package com.velmetia.kyauto.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmetia.kyauto.R;

public class AutoFragment$$ViewBinder<T extends AutoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is absent from source, so a layout missing any of
   * these twelve ids fails on the first missing one. The description strings only label that
   * error. The single local view is reused, so each listener goes onto the view found just before
   * it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_search_edit, "field 'mIdSearchEdit'");
    target.mIdSearchEdit = finder.castView(view, R.id.id_search_edit, "field 'mIdSearchEdit'");
    view = finder.findRequiredView(source, R.id.id_search_back, "field 'mIdSearchBack' and method 'onViewClicked'");
    target.mIdSearchBack = finder.castView(view, R.id.id_search_back, "field 'mIdSearchBack'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice. Each listener passes the clicked view through, and the target tells the
    // five buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_search_clear, "field 'mIdSearchClear' and method 'onViewClicked'");
    target.mIdSearchClear = finder.castView(view, R.id.id_search_clear, "field 'mIdSearchClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_search_layout, "field 'mIdSearchLayout'");
    target.mIdSearchLayout = finder.castView(view, R.id.id_search_layout, "field 'mIdSearchLayout'");
    view = finder.findRequiredView(source, R.id.id_remain, "field 'mIdRemain'");
    target.mIdRemain = finder.castView(view, R.id.id_remain, "field 'mIdRemain'");
    view = finder.findRequiredView(source, R.id.id_permission_dialog_layout, "field 'mIdPermissionDialogLayout'");
    target.mIdPermissionDialogLayout = finder.castView(view, R.id.id_permission_dialog_layout, "field 'mIdPermissionDialogLayout'");
    view = finder.findRequiredView(source, R.id.id_tip_layout, "field 'mIdTipLayout' and method 'onViewClicked'");
    target.mIdTipLayout = finder.castView(view, R.id.id_tip_layout, "field 'mIdTipLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_add, "field 'mIdAdd' and method 'onViewClicked'");
    target.mIdAdd = finder.castView(view, R.id.id_add, "field 'mIdAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_empty, "field 'mIdEmpty'");
    target.mIdEmpty = finder.castView(view, R.id.id_empty, "field 'mIdEmpty'");
    view = finder.findRequiredView(source, R.id.id_gridview, "field 'mIdGridview'");
    target.mIdGridview = finder.castView(view, R.id.id_gridview, "field 'mIdGridview'");
    view = finder.findRequiredView(source, R.id.id_zan, "field 'mIdZan' and method 'onViewClicked'");
    target.mIdZan = finder.castView(view, R.id.id_zan, "field 'mIdZan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the twelve field references are cleared. The click listeners attached in bind are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdSearchEdit = null;
    target.mIdSearchBack = null;
    target.mIdSearchClear = null;
    target.mIdSearchLayout = null;
    target.mIdRemain = null;
    target.mIdPermissionDialogLayout = null;
    target.mIdTipLayout = null;
    target.mIdAdd = null;
    target.mIdEmpty = null;
    target.mIdGridview = null;
    target.mIdZan = null;
  }
}
