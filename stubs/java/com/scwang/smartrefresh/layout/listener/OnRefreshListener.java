// Stands in for SmartRefreshLayout's OnRefreshListener (not served by the registry): a small
// replacement written from this project's callers (PurchaseFragment, ShoppingFragment).
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
