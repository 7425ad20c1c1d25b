// Stands in for SmartRefreshLayout's RefreshLayout interface (not served by the registry): a small
// replacement written from this project's callers (the refresh listeners receive it).
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh container handed to the listeners.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);
}
