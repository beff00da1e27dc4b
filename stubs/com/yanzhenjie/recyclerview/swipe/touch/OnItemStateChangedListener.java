/*
 * A small working replacement for the swipe-menu RecyclerView library's drag state callback,
 * written for this app's calls: reports the row picked up or let go, with ItemTouchHelper's
 * ACTION_STATE_* value.
 */
package com.yanzhenjie.recyclerview.swipe.touch;

import android.support.v7.widget.RecyclerView;

public interface OnItemStateChangedListener {
    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
