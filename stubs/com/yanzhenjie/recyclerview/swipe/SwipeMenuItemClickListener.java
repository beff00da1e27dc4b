/*
 * A small working replacement for the swipe-menu RecyclerView library's menu click callback,
 * written for this app's calls.
 */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
