/*
 * Binds and unbinds the two views that ByWebViewActivity injects with @Bind, looking each one up
 * by its resource id.
 */
package com.velmetia.kyauto.Base;

import android.view.View;

import butterknife.ButterKnife;

import com.velmetia.kyauto.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yywebviewlibrary.SDK.YYWebView;

public class ByWebViewActivity$$ViewBinder<T extends ByWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the layout lacks the id, so
    // both views are mandatory.
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_yywebview, "field 'mIdYywebview'");
    target.mIdYywebview = finder.castView(view, R.id.id_yywebview, "field 'mIdYywebview'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both references drops the activity's hold on its views.
    target.mIdTitleBar = null;
    target.mIdYywebview = null;
  }
}
