// Stands in for the LRecyclerView library's OnItemLongClickListener (not served by the registry): a small
// replacement written from this project's callers (IndexFragment).
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemLongClickListener {

    void onItemLongClick(View view, int position);
}
