/*
 * A small working replacement for the swipe-menu RecyclerView library's move callback, written
 * for this app's calls: onItemMove when a dragged row passes another (true accepts the move; the
 * adapter moves its data), onItemDismiss when a row is swiped away.
 */
package com.yanzhenjie.recyclerview.swipe.touch;

import android.support.v7.widget.RecyclerView;

public interface OnItemMoveListener {
    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    void onItemDismiss(RecyclerView.ViewHolder srcHolder);
}
