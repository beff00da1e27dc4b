/*
 * Connects MyDesignFragment's annotated view fields and its click handler to the inflated layout.
 * bind looks up each id in the source view, where a missing view is reported with the field's
 * name, then casts it to the field's type and stores it. The five clickable views also get a
 * listener that forwards to onViewClicked, so all of them share one switch on the view id. unbind
 * nulls every field again.
 */
package com.velmetia.kyauto.Auto;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmetia.kyauto.R;

public class MyDesignFragment$$ViewBinder<T extends MyDesignFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Called through ButterKnife.bind in onCreateView; every lookup is required, so the layout must
   * contain each of these ids.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mIdMyButtomview = finder.castView(finder.findRequiredView(source, R.id.id_my_buttomview, "field 'mIdMyButtomview'"), R.id.id_my_buttomview, "field 'mIdMyButtomview'");
    view = finder.findRequiredView(source, R.id.id_permission_dialog_layout, "field 'mIdPermissionDialogLayout' and method 'onViewClicked'");
    target.mIdPermissionDialogLayout = finder.castView(view, R.id.id_permission_dialog_layout, "field 'mIdPermissionDialogLayout'");
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself on
    // the main thread, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.id_add, "field 'mIdAdd' and method 'onViewClicked'");
    target.mIdAdd = finder.castView(view, R.id.id_add, "field 'mIdAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIdEmpty = finder.castView(finder.findRequiredView(source, R.id.id_empty, "field 'mIdEmpty'"), R.id.id_empty, "field 'mIdEmpty'");
    target.mIdSearchView = finder.castView(finder.findRequiredView(source, R.id.id_search_view, "field 'mIdSearchView'"), R.id.id_search_view, "field 'mIdSearchView'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.buttom_del, "field 'mButtomDel' and method 'onViewClicked'");
    target.mButtomDel = finder.castView(view, R.id.buttom_del, "field 'mButtomDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.buttom_zxing, "field 'mButtomZxing' and method 'onViewClicked'");
    target.mButtomZxing = finder.castView(view, R.id.buttom_zxing, "field 'mButtomZxing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.buttom_share, "field 'mButtomShare' and method 'onViewClicked'");
    target.mButtomShare = finder.castView(view, R.id.buttom_share, "field 'mButtomShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIdButtomLayout = finder.castView(finder.findRequiredView(source, R.id.id_buttom_layout, "field 'mIdButtomLayout'"), R.id.id_buttom_layout, "field 'mIdButtomLayout'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView; clearing the fields lets the destroyed
   * view tree be released, while the click listeners set in bind stay on those views.
   */
  @Override
  public void unbind(T target) {
    target.mIdMyButtomview = null;
    target.mIdPermissionDialogLayout = null;
    target.mIdAdd = null;
    target.mIdEmpty = null;
    target.mIdSearchView = null;
    target.mRecyclerView = null;
    target.mButtomDel = null;
    target.mButtomZxing = null;
    target.mButtomShare = null;
    target.mIdButtomLayout = null;
  }
}
