/*
 * Connects DesignUploadActivity's annotated fields to the views of its layout by resource id. Each
 * view is required to be present, then cast to the field's type. The tip layout and the change
 * button also get debounced click listeners that both call onViewClicked. unbind clears every
 * field reference again.
 */
package com.velmetia.kyauto.ShareAuto;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmetia.kyauto.R;

public class DesignUploadActivity$$ViewBinder<T extends DesignUploadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted field name goes into its error
    // message.
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_empty, "field 'mIdEmpty'");
    target.mIdEmpty = finder.castView(view, R.id.id_empty, "field 'mIdEmpty'");
    view = finder.findRequiredView(source, R.id.auto_icon, "field 'mAutoIcon'");
    target.mAutoIcon = finder.castView(view, R.id.auto_icon, "field 'mAutoIcon'");
    view = finder.findRequiredView(source, R.id.id_name, "field 'mIdName'");
    target.mIdName = finder.castView(view, R.id.id_name, "field 'mIdName'");
    view = finder.findRequiredView(source, R.id.id_time, "field 'mIdTime'");
    target.mIdTime = finder.castView(view, R.id.id_time, "field 'mIdTime'");
    view = finder.findRequiredView(source, R.id.id_change, "field 'mIdChange' and method 'onViewClicked'");
    target.mIdChange = finder.castView(view, R.id.id_change, "field 'mIdChange'");
    // DebouncingOnClickListener drops rapid repeat taps. Only the first tap reaches onViewClicked,
    // so the chooser dialog is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_share_type, "field 'mIdShareType'");
    target.mIdShareType = finder.castView(view, R.id.id_share_type, "field 'mIdShareType'");
    view = finder.findRequiredView(source, R.id.id_edit_fen, "field 'mIdEditFen'");
    target.mIdEditFen = finder.castView(view, R.id.id_edit_fen, "field 'mIdEditFen'");
    view = finder.findRequiredView(source, R.id.id_edit_password, "field 'mIdEditPassword'");
    target.mIdEditPassword = finder.castView(view, R.id.id_edit_password, "field 'mIdEditPassword'");
    view = finder.findRequiredView(source, R.id.id_edit_detail, "field 'mIdEditDetail'");
    target.mIdEditDetail = finder.castView(view, R.id.id_edit_detail, "field 'mIdEditDetail'");
    view = finder.findRequiredView(source, R.id.id_tip_layout, "field 'mIdTipLayout' and method 'onViewClicked'");
    target.mIdTipLayout = finder.castView(view, R.id.id_tip_layout, "field 'mIdTipLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_change_type, "field 'mIdChangeType'");
    target.mIdChangeType = finder.castView(view, R.id.id_change_type, "field 'mIdChangeType'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay on the
    // views.
    target.mIdTitleBar = null;
    target.mIdEmpty = null;
    target.mAutoIcon = null;
    target.mIdName = null;
    target.mIdTime = null;
    target.mIdChange = null;
    target.mIdShareType = null;
    target.mIdEditFen = null;
    target.mIdEditPassword = null;
    target.mIdEditDetail = null;
    target.mIdTipLayout = null;
    target.mIdChangeType = null;
  }
}
