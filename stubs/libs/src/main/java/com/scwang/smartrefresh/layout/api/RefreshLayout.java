// Stand-in for SmartRefreshLayout 1.1 (not served by any registry here): only what this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * What the listeners get back to end a refresh or a load-more.
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();
}
