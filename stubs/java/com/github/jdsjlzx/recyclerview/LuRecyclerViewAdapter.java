// Stands in for the LRecyclerView library's LuRecyclerViewAdapter (not served by the registry): a
// small replacement written from this project's callers (IndexFragment). It wraps the list's own
// adapter, adding header views above it, the load-more footer of LuRecyclerView below it, and row
// click / long-click listeners (positions are those of the wrapped adapter).
package com.github.jdsjlzx.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnItemLongClickListener;

public class LuRecyclerViewAdapter extends HeaderFooterAdapter {

    @SuppressWarnings("rawtypes")
    public LuRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        super(innerAdapter);
    }

    public void addHeaderView(View view) {
        addHeader(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        notifyDataSetChanged();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
        notifyDataSetChanged();
    }
}
