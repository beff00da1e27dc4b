/*
 * Binds the settings fragment's views for ButterKnife. bind looks up each required view by
 * resource ID in the inflated source and casts it into the matching MySettActivity field. For the
 * five views named in @OnClick it also installs a DebouncingOnClickListener that forwards to
 * onViewClicked. unbind sets every field back to null; the fragment calls ButterKnife.bind in
 * onCreateView and ButterKnife.unbind in onDestroyView, in that order.
 */
package com.velmetia.kyauto.Base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmetia.kyauto.R;

/**
 * Assigns fields directly, so the bound fields in MySettActivity must not be private.
 */
public class MySettActivity$$ViewBinder<T extends MySettActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the ID is missing from the layout, and
    // castView fails in the same way if the view type does not match the field.
    view = finder.findRequiredView(source, R.id.id_gdt_layout, "field 'mIdGdtLayout'");
    target.mIdGdtLayout = finder.castView(view, R.id.id_gdt_layout, "field 'mIdGdtLayout'");
    view = finder.findRequiredView(source, R.id.img_user_logo, "field 'mImgUserLogo'");
    target.mImgUserLogo = finder.castView(view, R.id.img_user_logo, "field 'mImgUserLogo'");
    view = finder.findRequiredView(source, R.id.id_user_name, "field 'mIdUserName'");
    target.mIdUserName = finder.castView(view, R.id.id_user_name, "field 'mIdUserName'");
    view = finder.findRequiredView(source, R.id.id_user_id, "field 'mIdUserId'");
    target.mIdUserId = finder.castView(view, R.id.id_user_id, "field 'mIdUserId'");
    // Views that are both a field and a click target get a description naming both, which appears
    // in any lookup error.
    view = finder.findRequiredView(source, R.id.id_user_id_copy, "field 'mIdUserIdCopy' and method 'onViewClicked'");
    target.mIdUserIdCopy = finder.castView(view, R.id.id_user_id_copy, "field 'mIdUserIdCopy'");
    // The debouncing listener ignores a second click posted before the first has been handled, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_user_id_layout, "field 'mIdUserIdLayout'");
    target.mIdUserIdLayout = finder.castView(view, R.id.id_user_id_layout, "field 'mIdUserIdLayout'");
    view = finder.findRequiredView(source, R.id.id_offtime, "field 'mIdOfftime'");
    target.mIdOfftime = finder.castView(view, R.id.id_offtime, "field 'mIdOfftime'");
    view = finder.findRequiredView(source, R.id.id_user_layout, "field 'mIdUserLayout'");
    target.mIdUserLayout = finder.castView(view, R.id.id_user_layout, "field 'mIdUserLayout'");
    view = finder.findRequiredView(source, R.id.id_vip_help, "field 'mIdVipHelp' and method 'onViewClicked'");
    target.mIdVipHelp = finder.castView(view, R.id.id_vip_help, "field 'mIdVipHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_vip_yes, "field 'mIdVipYes'");
    target.mIdVipYes = finder.castView(view, R.id.id_vip_yes, "field 'mIdVipYes'");
    view = finder.findRequiredView(source, R.id.id_vip_no, "field 'mIdVipNo'");
    target.mIdVipNo = finder.castView(view, R.id.id_vip_no, "field 'mIdVipNo'");
    view = finder.findRequiredView(source, R.id.id_login_layout, "field 'mIdLoginLayout' and method 'onViewClicked'");
    target.mIdLoginLayout = finder.castView(view, R.id.id_login_layout, "field 'mIdLoginLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_vip_layout, "field 'mIdVipLayout' and method 'onViewClicked'");
    target.mIdVipLayout = finder.castView(view, R.id.id_vip_layout, "field 'mIdVipLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bt_zxing, "field 'mIdBtZxing'");
    target.mIdBtZxing = finder.castView(view, R.id.id_bt_zxing, "field 'mIdBtZxing'");
    view = finder.findRequiredView(source, R.id.id_bt_zxing_line, "field 'mIdBtZxingLine'");
    // Plain View fields need no cast, so the found view is assigned as it is.
    target.mIdBtZxingLine = view;
    view = finder.findRequiredView(source, R.id.id_hide_layout, "field 'mIdHideLayout'");
    target.mIdHideLayout = finder.castView(view, R.id.id_hide_layout, "field 'mIdHideLayout'");
    view = finder.findRequiredView(source, R.id.id_bt_ad, "field 'mIdBtAd'");
    target.mIdBtAd = finder.castView(view, R.id.id_bt_ad, "field 'mIdBtAd'");
    view = finder.findRequiredView(source, R.id.id_bt_ad_line, "field 'mIdBtAdLine'");
    target.mIdBtAdLine = view;
    view = finder.findRequiredView(source, R.id.id_bt_quetion, "field 'mIdBtQuetion'");
    target.mIdBtQuetion = finder.castView(view, R.id.id_bt_quetion, "field 'mIdBtQuetion'");
    view = finder.findRequiredView(source, R.id.id_bt_update, "field 'mIdBtUpdate'");
    target.mIdBtUpdate = finder.castView(view, R.id.id_bt_update, "field 'mIdBtUpdate'");
    view = finder.findRequiredView(source, R.id.id_bt_share, "field 'mIdBtShare'");
    target.mIdBtShare = finder.castView(view, R.id.id_bt_share, "field 'mIdBtShare'");
    view = finder.findRequiredView(source, R.id.id_permission, "field 'mIdPermission'");
    target.mIdPermission = finder.castView(view, R.id.id_permission, "field 'mIdPermission'");
    view = finder.findRequiredView(source, R.id.id_server, "field 'mIdServer'");
    target.mIdServer = finder.castView(view, R.id.id_server, "field 'mIdServer'");
    view = finder.findRequiredView(source, R.id.id_server_line, "field 'mIdServerLine'");
    target.mIdServerLine = view;
    view = finder.findRequiredView(source, R.id.id_private, "field 'mIdPrivate'");
    target.mIdPrivate = finder.castView(view, R.id.id_private, "field 'mIdPrivate'");
    view = finder.findRequiredView(source, R.id.id_login_out, "field 'mIdLoginOut'");
    target.mIdLoginOut = finder.castView(view, R.id.id_login_out, "field 'mIdLoginOut'");
    view = finder.findRequiredView(source, R.id.id_bt_exit, "field 'mIdBtExit' and method 'onViewClicked'");
    target.mIdBtExit = finder.castView(view, R.id.id_bt_exit, "field 'mIdBtExit'");
    // The exit button also gets a long-click listener in setResetID; this listener handles only
    // the short tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The click listeners stay on the views; only the fragment's references are released here.
   */
  @Override public void unbind(T target) {
    target.mIdGdtLayout = null;
    target.mImgUserLogo = null;
    target.mIdUserName = null;
    target.mIdUserId = null;
    target.mIdUserIdCopy = null;
    target.mIdUserIdLayout = null;
    target.mIdOfftime = null;
    target.mIdUserLayout = null;
    target.mIdVipHelp = null;
    target.mIdVipYes = null;
    target.mIdVipNo = null;
    target.mIdLoginLayout = null;
    target.mIdVipLayout = null;
    target.mIdBtZxing = null;
    target.mIdBtZxingLine = null;
    target.mIdHideLayout = null;
    target.mIdBtAd = null;
    target.mIdBtAdLine = null;
    target.mIdBtQuetion = null;
    target.mIdBtUpdate = null;
    target.mIdBtShare = null;
    target.mIdPermission = null;
    target.mIdServer = null;
    target.mIdServerLine = null;
    target.mIdPrivate = null;
    target.mIdLoginOut = null;
    target.mIdBtExit = null;
  }
}
