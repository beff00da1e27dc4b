/*
 * Generated ButterKnife binder for KYMainActivity. bind looks up the frame layout and the
 * navigation bar by id in the source and assigns them to the activity's package-visible fields.
 * findRequiredView fails with the given field name if either view is missing, and unbind sets both
 * fields back to null.
 */
package com.velmetia.kyauto.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velmetia.kyauto.R;

public class KYMainActivity$$ViewBinder<T extends KYMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_main_framelayout, "field 'mIdMainFramelayout'");
    target.mIdMainFramelayout = finder.castView(view, R.id.id_main_framelayout, "field 'mIdMainFramelayout'");
    view = finder.findRequiredView(source, R.id.navigation, "field 'mNavigation'");
    target.mNavigation = finder.castView(view, R.id.navigation, "field 'mNavigation'");
  }

  @Override
  public void unbind(T target) {
    target.mIdMainFramelayout = null;
    target.mNavigation = null;
  }
}
