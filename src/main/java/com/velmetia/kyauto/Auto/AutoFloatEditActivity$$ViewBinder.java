/*
 * Fills the three view fields of an AutoFloatEditActivity when ButterKnife.bind is called, and
 * clears them on unbind. bind looks up each ID as a required view, failing if it is absent, and
 * casts it to the field's type. unbind sets all three fields to null.
 */
package com.velmetia.kyauto.Auto;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.velmetia.kyauto.R;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;

public class AutoFloatEditActivity$$ViewBinder<T extends AutoFloatEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name passed with each lookup only appears in the failure message.
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mIdViewpager'");
    target.mIdViewpager = finder.castView(view, R.id.id_viewpager, "field 'mIdViewpager'");
  }

  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mTabLayout = null;
    target.mIdViewpager = null;
  }
}
