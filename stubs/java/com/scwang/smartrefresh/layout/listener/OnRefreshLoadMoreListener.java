// Stands in for SmartRefreshLayout's OnRefreshLoadMoreListener (not served by the registry): a
// small replacement written from this project's callers (SearchCardActivity).
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
