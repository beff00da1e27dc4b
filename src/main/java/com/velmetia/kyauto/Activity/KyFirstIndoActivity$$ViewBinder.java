/*
 * Generated ButterKnife binder for KyFirstIndoActivity. It assigns the ViewPager and
 * SpringIndicator found by id to the activity's fields, fails with the field name when either view
 * is missing, and nulls both fields when unbinding.
 */
package com.velmetia.kyauto.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velmetia.kyauto.R;

public class KyFirstIndoActivity$$ViewBinder<T extends KyFirstIndoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mIdViewpager'");
    target.mIdViewpager = finder.castView(view, R.id.id_viewpager, "field 'mIdViewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
  }

  @Override
  public void unbind(T target) {
    target.mIdViewpager = null;
    target.mIndicator = null;
  }
}
