/*
 * A small working replacement for the swipe-menu RecyclerView library's menu handle, written for
 * this app's calls: what SwipeMenuItemClickListener receives about a tapped menu button (which
 * side, which list row, which button) and a way to close the menu.
 */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuBridge {
    void closeMenu();

    int getDirection();

    int getAdapterPosition();

    int getPosition();
}
