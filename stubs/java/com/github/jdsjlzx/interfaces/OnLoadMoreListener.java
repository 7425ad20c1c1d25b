// Stands in for the LRecyclerView library's OnLoadMoreListener (not served by the registry): a small
// replacement written from this project's callers (IndexFragment).
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {

    void onLoadMore();
}
