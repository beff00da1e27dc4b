/*
 * Connects PermissionActivity's fields to the views of its inflated layout, attaches its click
 * handler, and clears those fields again. bind looks up each id through the ButterKnife Finder,
 * casts the view to the field's declared type and stores it on the target. The five button ids
 * also get a listener that forwards to target.onViewClicked, which then switches on the view id.
 * unbind only makes sense after bind and leaves every field null, so the activity must not touch
 * its views after that point.
 */
package com.velmetia.kyauto.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmetia.kyauto.R;

public class PermissionActivity$$ViewBinder<T extends PermissionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted description goes
    // into its message. castView likewise fails if the view is not of the field's type. A layout
    // change that renames or retypes a view therefore breaks bind at once rather than later.
    view = finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_as_yes, "field 'mIdAsYes'");
    target.mIdAsYes = finder.castView(view, R.id.id_as_yes, "field 'mIdAsYes'");
    view = finder.findRequiredView(source, R.id.id_as_no, "field 'mIdAsNo'");
    target.mIdAsNo = finder.castView(view, R.id.id_as_no, "field 'mIdAsNo'");
    view = finder.findRequiredView(source, R.id.id_as, "field 'mIdAs'");
    target.mIdAs = finder.castView(view, R.id.id_as, "field 'mIdAs'");
    // The description names both the field and the handler method because this view serves both,
    // so a missing-view error points at both uses.
    view = finder.findRequiredView(source, R.id.id_as_bt, "field 'mIdAsBt' and method 'onViewClicked'");
    target.mIdAsBt = finder.castView(view, R.id.id_as_bt, "field 'mIdAsBt'");
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so a quick double tap does not open the same dialog or settings screen twice.
    // The same pattern repeats for each of the five buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_float_yes, "field 'mIdFloatYes'");
    target.mIdFloatYes = finder.castView(view, R.id.id_float_yes, "field 'mIdFloatYes'");
    view = finder.findRequiredView(source, R.id.id_float_no, "field 'mIdFloatNo'");
    target.mIdFloatNo = finder.castView(view, R.id.id_float_no, "field 'mIdFloatNo'");
    view = finder.findRequiredView(source, R.id.id_float, "field 'mIdFloat'");
    target.mIdFloat = finder.castView(view, R.id.id_float, "field 'mIdFloat'");
    view = finder.findRequiredView(source, R.id.id_float_bt, "field 'mIdFloatBt' and method 'onViewClicked'");
    target.mIdFloatBt = finder.castView(view, R.id.id_float_bt, "field 'mIdFloatBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_xiaomi_yes, "field 'mIdXiaomiYes'");
    target.mIdXiaomiYes = finder.castView(view, R.id.id_xiaomi_yes, "field 'mIdXiaomiYes'");
    view = finder.findRequiredView(source, R.id.id_xiaomi_no, "field 'mIdXiaomiNo'");
    target.mIdXiaomiNo = finder.castView(view, R.id.id_xiaomi_no, "field 'mIdXiaomiNo'");
    view = finder.findRequiredView(source, R.id.id_xiaomi, "field 'mIdXiaomi'");
    target.mIdXiaomi = finder.castView(view, R.id.id_xiaomi, "field 'mIdXiaomi'");
    view = finder.findRequiredView(source, R.id.id_xiaomi_bt, "field 'mIdXiaomiBt' and method 'onViewClicked'");
    target.mIdXiaomiBt = finder.castView(view, R.id.id_xiaomi_bt, "field 'mIdXiaomiBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_xiaomi_layout, "field 'mIdXiaomiLayout'");
    target.mIdXiaomiLayout = finder.castView(view, R.id.id_xiaomi_layout, "field 'mIdXiaomiLayout'");
    view = finder.findRequiredView(source, R.id.id_xiaomi_layout_line, "field 'mIdXiaomiLayoutLine'");
    // The field is declared as a plain View, so it is assigned without castView.
    target.mIdXiaomiLayoutLine = view;
    view = finder.findRequiredView(source, R.id.id_notic_yes, "field 'mIdNoticYes'");
    target.mIdNoticYes = finder.castView(view, R.id.id_notic_yes, "field 'mIdNoticYes'");
    view = finder.findRequiredView(source, R.id.id_notic_no, "field 'mIdNoticNo'");
    target.mIdNoticNo = finder.castView(view, R.id.id_notic_no, "field 'mIdNoticNo'");
    view = finder.findRequiredView(source, R.id.id_notic, "field 'mIdNotic'");
    target.mIdNotic = finder.castView(view, R.id.id_notic, "field 'mIdNotic'");
    view = finder.findRequiredView(source, R.id.id_notic_bt, "field 'mIdNoticBt' and method 'onViewClicked'");
    target.mIdNoticBt = finder.castView(view, R.id.id_notic_bt, "field 'mIdNoticBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mIdOtherBt has no yes/no icons or label in this binder; it only gets its field and the click
    // forwarder.
    view = finder.findRequiredView(source, R.id.id_other_bt, "field 'mIdOtherBt' and method 'onViewClicked'");
    target.mIdOtherBt = finder.castView(view, R.id.id_other_bt, "field 'mIdOtherBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to views of the old layout. bind must run
    // again before onResume or onViewClicked use them, or they throw NullPointerException.
    target.mIdTitleBar = null;
    target.mIdAsYes = null;
    target.mIdAsNo = null;
    target.mIdAs = null;
    target.mIdAsBt = null;
    target.mIdFloatYes = null;
    target.mIdFloatNo = null;
    target.mIdFloat = null;
    target.mIdFloatBt = null;
    target.mIdXiaomiYes = null;
    target.mIdXiaomiNo = null;
    target.mIdXiaomi = null;
    target.mIdXiaomiBt = null;
    target.mIdXiaomiLayout = null;
    target.mIdXiaomiLayoutLine = null;
    target.mIdNoticYes = null;
    target.mIdNoticNo = null;
    target.mIdNotic = null;
    target.mIdNoticBt = null;
    target.mIdOtherBt = null;
  }
}
