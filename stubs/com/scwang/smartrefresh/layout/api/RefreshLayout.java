/*
 * A small working replacement for the pull-to-refresh library's layout interface, written for
 * this app's calls; SmartRefreshLayout implements it and hands itself to the listeners.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh(int delayed);

    void finishLoadMore(int delayed);

    void setEnableLoadMore(boolean enabled);

    void autoRefresh();
}
