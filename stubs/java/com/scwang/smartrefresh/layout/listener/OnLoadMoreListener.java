// Stands in for SmartRefreshLayout's OnLoadMoreListener (not served by the registry): a small
// replacement written from this project's callers (PurchaseFragment).
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
