/*
 * Callbacks that RefreshListView fires on a released pull-down, on reaching the bottom, and on
 * every scroll.
 */
package com.nx.viewlibrary.customlistview;

import android.widget.AbsListView;

public interface OnRefreshListener {

    void onPullDownRefresh();

    void onLoadMoring();

    void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount,
                          int totalItemCount);

}
