// Stands in for the LRecyclerView library's LRecyclerViewAdapter (not served by the registry): a
// small replacement written from this project's callers (ReceiveAddressListActivity). It wraps the
// list's own adapter under the pull-to-refresh header of LRecyclerView.
package com.github.jdsjlzx.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LRecyclerViewAdapter extends HeaderFooterAdapter {

    private boolean hasRefreshHeader;

    @SuppressWarnings("rawtypes")
    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        super(innerAdapter);
    }

    /**
     * Called by LRecyclerView: the refresh header is always the first row.
     */
    void setRefreshHeader(View header) {
        if (!hasRefreshHeader) {
            hasRefreshHeader = true;
            addHeader(header);
        }
    }
}
