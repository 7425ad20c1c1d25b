// Stands in for the LRecyclerView library's OnItemClickListener (not served by the registry): a small
// replacement written from this project's callers (IndexFragment).
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
