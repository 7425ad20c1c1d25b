// Stands in for the LRecyclerView library's OnNetWorkErrorListener (not served by the registry): a small
// replacement written from this project's callers (IndexFragment).
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {

    void reload();
}
