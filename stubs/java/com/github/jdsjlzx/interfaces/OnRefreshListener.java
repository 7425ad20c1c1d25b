// Stands in for the LRecyclerView library's OnRefreshListener (not served by the registry): a small
// replacement written from this project's callers (ReceiveAddressListActivity).
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {

    void onRefresh();
}
