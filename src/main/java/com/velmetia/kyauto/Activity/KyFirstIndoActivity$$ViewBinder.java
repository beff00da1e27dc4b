/*
 * Generated ButterKnife binder for KyFirstIndoActivity. It assigns the ViewPager and
 * SpringIndicator found by id to the activity's fields, fails with the field name when either view
 * is missing, and nulls both fields when unbinding.
 */
package com.velmetia.kyauto.Activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.velmetia.kyauto.R;

import github.chenupt.springindicator.SpringIndicator;

public class KyFirstIndoActivity$$ViewBinder<T extends KyFirstIndoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.id_viewpager, "field 'mIdViewpager'");
    target.mIdViewpager = (ViewPager) finder.castView(view, R.id.id_viewpager, "field 'mIdViewpager'");
    view = (View) finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = (SpringIndicator) finder.castView(view, R.id.indicator, "field 'mIndicator'");
  }

  @Override
  public void unbind(T target) {
    target.mIdViewpager = null;
    target.mIndicator = null;
  }
}
