/*
 * Connects FloatButtonFragment's annotated fields and click handler to its layout. bind finds each
 * required view by id and casts it into the target field. For the three clickable views it also
 * installs a debouncing listener that forwards to onViewClicked, and unbind nulls the fields. The
 * fragment's ButterKnife.bind and ButterKnife.unbind calls drive these two methods.
 */
package com.velmetia.kyauto.FloatButton;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmetia.kyauto.R;

public class FloatButtonFragment$$ViewBinder<T extends com.velmetia.kyauto.FloatButton.FloatButtonFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the description string, if the id is missing from the
    // inflated layout, so the layout must contain every id.
    view = finder.findRequiredView(source, R.id.id_float_setting, "field 'mIdFloatSetting' and method 'onViewClicked'");
    target.mIdFloatSetting = finder.castView(view, R.id.id_float_setting, "field 'mIdFloatSetting'");
    // DebouncingOnClickListener collapses rapid repeat taps before forwarding them to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_float_switch, "field 'mIdFloatSwitch' and method 'onViewClicked'");
    target.mIdFloatSwitch = finder.castView(view, R.id.id_float_switch, "field 'mIdFloatSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_float_layout, "field 'mIdFloatLayout' and method 'onViewClicked'");
    target.mIdFloatLayout = finder.castView(view, R.id.id_float_layout, "field 'mIdFloatLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid gets no listener here; its cells set their own.
    target.mIdGridview = finder.castView(finder.findRequiredView(source, R.id.id_gridview, "field 'mIdGridview'"), R.id.id_gridview, "field 'mIdGridview'");
  }

  @Override
  public void unbind(T target) {
    // Listeners stay on the old views; only the fragment's references are dropped.
    target.mIdFloatSetting = null;
    target.mIdFloatSwitch = null;
    target.mIdFloatLayout = null;
    target.mIdGridview = null;
  }
}
