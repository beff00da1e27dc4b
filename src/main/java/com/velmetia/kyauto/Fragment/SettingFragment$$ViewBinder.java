/*
 * Binds the settings layout's views to SettingFragment's fields and sends clicks on the
 * interactive ones to the fragment's single onViewClicked handler. unbind clears those fields
 * again. bind must run after the layout is inflated, because each findRequiredView looks up the id
 * inside source and throws if the view is absent. unbind is the matching call for when the view is
 * destroyed, so the fragment keeps no references to old views. Both methods touch the same
 * seventeen fields, in the same order.
 */
package com.velmetia.kyauto.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmetia.kyauto.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused so each clickable view is looked up once, then both stored in its
   * field and given a listener. The descriptive string is used only in the error message when a
   * view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_nickname, "field 'mIdNickname' and method 'onViewClicked'");
    target.mIdNickname = finder.castView(view, R.id.id_nickname, "field 'mIdNickname'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is still
    // pending. A quick double tap therefore does not, for example, start the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view through unchanged, so onViewClicked tells the
        // rows apart only by view id.
        target.onViewClicked(v);
      }
    });
    // id_userid gets a field but no click listener here; its long-press handler is attached by the
    // fragment itself.
    target.mIdUserid = finder.castView(finder.findRequiredView(source, R.id.id_userid, "field 'mIdUserid'"), R.id.id_userid, "field 'mIdUserid'");
    view = finder.findRequiredView(source, R.id.id_copy, "field 'mIdCopy' and method 'onViewClicked'");
    target.mIdCopy = finder.castView(view, R.id.id_copy, "field 'mIdCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIdUserLayout = finder.castView(finder.findRequiredView(source, R.id.id_user_layout, "field 'mIdUserLayout'"), R.id.id_user_layout, "field 'mIdUserLayout'");
    view = finder.findRequiredView(source, R.id.id_bt_quetion, "field 'mIdBtQuetion' and method 'onViewClicked'");
    target.mIdBtQuetion = finder.castView(view, R.id.id_bt_quetion, "field 'mIdBtQuetion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bt_tip, "field 'mIdBtTip' and method 'onViewClicked'");
    target.mIdBtTip = finder.castView(view, R.id.id_bt_tip, "field 'mIdBtTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bt_why, "field 'mIdBtWhy' and method 'onViewClicked'");
    target.mIdBtWhy = finder.castView(view, R.id.id_bt_why, "field 'mIdBtWhy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views such as the version text, server text and user logo are stored without a
    // listener.
    target.mIdVersion = finder.castView(finder.findRequiredView(source, R.id.id_version, "field 'mIdVersion'"), R.id.id_version, "field 'mIdVersion'");
    view = finder.findRequiredView(source, R.id.id_bt_update, "field 'mIdBtUpdate' and method 'onViewClicked'");
    target.mIdBtUpdate = finder.castView(view, R.id.id_bt_update, "field 'mIdBtUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_permission, "field 'mIdPermission' and method 'onViewClicked'");
    target.mIdPermission = finder.castView(view, R.id.id_permission, "field 'mIdPermission'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIdServerText = finder.castView(finder.findRequiredView(source, R.id.id_server_text, "field 'mIdServerText'"), R.id.id_server_text, "field 'mIdServerText'");
    view = finder.findRequiredView(source, R.id.id_server, "field 'mIdServer' and method 'onViewClicked'");
    target.mIdServer = finder.castView(view, R.id.id_server, "field 'mIdServer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mIdServerLine is declared as a plain View, so the found view is assigned without castView.
    target.mIdServerLine = finder.findRequiredView(source, R.id.id_server_line, "field 'mIdServerLine'");
    view = finder.findRequiredView(source, R.id.id_private, "field 'mIdPrivate' and method 'onViewClicked'");
    target.mIdPrivate = finder.castView(view, R.id.id_private, "field 'mIdPrivate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bt_exit, "field 'mIdBtExit' and method 'onViewClicked'");
    target.mIdBtExit = finder.castView(view, R.id.id_bt_exit, "field 'mIdBtExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImgUserLogo = finder.castView(finder.findRequiredView(source, R.id.img_user_logo, "field 'mImgUserLogo'"), R.id.img_user_logo, "field 'mImgUserLogo'");
    view = finder.findRequiredView(source, R.id.id_bt_save, "field 'mIdBtSave' and method 'onViewClicked'");
    target.mIdBtSave = finder.castView(view, R.id.id_bt_save, "field 'mIdBtSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls every field that bind assigned. The listeners stay on the views themselves; only the
   * fragment's references are dropped.
   */
  @Override public void unbind(T target) {
    target.mIdNickname = null;
    target.mIdUserid = null;
    target.mIdCopy = null;
    target.mIdUserLayout = null;
    target.mIdBtQuetion = null;
    target.mIdBtTip = null;
    target.mIdBtWhy = null;
    target.mIdVersion = null;
    target.mIdBtUpdate = null;
    target.mIdPermission = null;
    target.mIdServerText = null;
    target.mIdServer = null;
    target.mIdServerLine = null;
    target.mIdPrivate = null;
    target.mIdBtExit = null;
    target.mImgUserLogo = null;
    target.mIdBtSave = null;
  }
}
