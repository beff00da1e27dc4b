/*
 * Generated ButterKnife binder for KYOcrResultActivity. bind finds the title bar
 * (id_yideng168_title_bar), the result EditText and the ScrollView around it, then casts each one
 * to its field type. findRequiredView fails with the named field if any of them is absent from the
 * layout.
 */
package com.velmetia.kyauto.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velmetia.kyauto.R;

public class KYOcrResultActivity$$ViewBinder<T extends KYOcrResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_result, "field 'mIdResult'");
    target.mIdResult = finder.castView(view, R.id.id_result, "field 'mIdResult'");
    view = finder.findRequiredView(source, R.id.id_result_layout, "field 'mIdResultLayout'");
    target.mIdResultLayout = finder.castView(view, R.id.id_result_layout, "field 'mIdResultLayout'");
  }

  /**
   * This clears all three fields, so the activity must not touch these views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdResult = null;
    target.mIdResultLayout = null;
  }
}
