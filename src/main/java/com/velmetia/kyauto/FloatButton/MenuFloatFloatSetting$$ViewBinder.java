/*
 * Connects MenuFloatFloatSetting to its layout. bind looks up each view by resource id through the
 * Finder, casts it to the field's type and stores it on the target. It also gives the three mode
 * radio buttons a click listener that forwards the clicked view to onViewClicked. The views must
 * already be present in the source, so binding has to follow setContentView, and unbind clears the
 * fields again.
 */
package com.velmetia.kyauto.FloatButton;

import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmetia.kyauto.R;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;

public class MenuFloatFloatSetting$$ViewBinder<T extends MenuFloatFloatSetting> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_floatmenu_seekbar_size, "field 'mIdFloatmenuSeekbarSize'");
    target.mIdFloatmenuSeekbarSize = finder.castView(view, R.id.id_floatmenu_seekbar_size, "field 'mIdFloatmenuSeekbarSize'");
    view = finder.findRequiredView(source, R.id.id_floatmenu_seekbar_alpha, "field 'mIdFloatmenuSeekbarAlpha'");
    target.mIdFloatmenuSeekbarAlpha = finder.castView(view, R.id.id_floatmenu_seekbar_alpha, "field 'mIdFloatmenuSeekbarAlpha'");
    // The description string names both the field and the method, so a missing bt_move view is
    // reported together with everything that depends on it.
    view = finder.findRequiredView(source, R.id.bt_move, "field 'mBtMove' and method 'onViewClicked'");
    target.mBtMove = finder.castView(view, R.id.bt_move, "field 'mBtMove'");
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has already
    // handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_slide, "field 'mBtSlide' and method 'onViewClicked'");
    target.mBtSlide = finder.castView(view, R.id.bt_slide, "field 'mBtSlide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_stop, "field 'mBtStop' and method 'onViewClicked'");
    target.mBtStop = finder.castView(view, R.id.bt_stop, "field 'mBtStop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay on the
    // views.
    target.mIdTitleBar = null;
    target.mIdFloatmenuSeekbarSize = null;
    target.mIdFloatmenuSeekbarAlpha = null;
    target.mBtMove = null;
    target.mBtSlide = null;
    target.mBtStop = null;
  }
}
