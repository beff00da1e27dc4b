/*
 * Binds ReadAtFileActivity's one title-bar field to R.id.id_yideng168_title_bar through
 * ButterKnife, throwing if that view is missing, and nulls the field on unbind.
 */
package com.velmetia.kyauto.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velmetia.kyauto.R;

public class ReadAtFileActivity$$ViewBinder<T extends ReadAtFileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mLmiotTitleBar'");
    target.mLmiotTitleBar = finder.castView(view, R.id.id_yideng168_title_bar, "field 'mLmiotTitleBar'");
  }

  @Override
  public void unbind(T target) {
    target.mLmiotTitleBar = null;
  }
}
