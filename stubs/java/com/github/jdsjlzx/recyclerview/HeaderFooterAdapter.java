// Part of the stand-in for the LRecyclerView library (not served by the registry), written from
// this project's callers: the shared wrapper behind LRecyclerViewAdapter and
// LuRecyclerViewAdapter. It shows header views, then the wrapped adapter's items, then an
// optional footer, and forwards the wrapped adapter's change notices at the right offset.
package com.github.jdsjlzx.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List positions run as the headers, then the inner adapter's items shifted by the header count,
 * then one footer if set. For example, with 2 headers, 5 items and a footer, position 4 is inner
 * item 2 and position 7 is the footer. Header views get view type 10002 plus their index and the
 * footer gets 10001; their holders are never bound or passed to the inner adapter's recycle and
 * attach callbacks. Inner change notices are shifted by the header count, while adding a header or
 * setting the footer refreshes the whole list. Click listeners report inner positions and ignore
 * taps outside the inner items.
 */
abstract class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_BASE = 10002;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter innerAdapter;
    private final List<View> headerViews = new ArrayList<>();
    private View footerView;
    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;

    @SuppressWarnings("rawtypes")
    HeaderFooterAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // RecyclerView only reports single-item moves.
                notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
            }
        });
    }

    void addHeader(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    void setFooter(View view) {
        footerView = view;
        notifyDataSetChanged();
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < headerViews.size();
    }

    public boolean isFooter(int position) {
        return footerView != null && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerAdapter.getItemCount() + (footerView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER_BASE + position;
        }
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return innerAdapter.getItemViewType(position - headerViews.size());
    }

    @Override
    public long getItemId(int position) {
        if (isHeader(position) || isFooter(position)) {
            return RecyclerView.NO_ID;
        }
        return innerAdapter.getItemId(position - headerViews.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FixedHolder(footerView);
        }
        int header = viewType - TYPE_HEADER_BASE;
        if (header >= 0 && header < headerViews.size()) {
            return new FixedHolder(headerViews.get(header));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position) || isFooter(position)) {
            return;
        }
        setClickListeners(holder);
        innerAdapter.onBindViewHolder(holder, position - headerViews.size());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (isHeader(position) || isFooter(position)) {
            return;
        }
        setClickListeners(holder);
        innerAdapter.onBindViewHolder(holder, position - headerViews.size(), payloads);
    }

    /**
     * Set before the wrapped adapter binds, so a click listener it puts on the row wins.
     */
    private void setClickListeners(final RecyclerView.ViewHolder holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = innerPosition(holder);
                    if (position >= 0 && onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = innerPosition(holder);
                    if (position >= 0 && onItemLongClickListener != null) {
                        onItemLongClickListener.onItemLongClick(v, position);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    private int innerPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition() - headerViews.size();
        return position < innerAdapter.getItemCount() ? position : -1;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedHolder)) {
            innerAdapter.onViewRecycled(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedHolder)) {
            innerAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedHolder)) {
            innerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    /**
     * Holder for a header or footer view, stretched to the list's width.
     */
    static final class FixedHolder extends RecyclerView.ViewHolder {

        FixedHolder(View view) {
            super(view);
            if (!(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
                int height = view.getLayoutParams() != null
                        ? view.getLayoutParams().height : ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
        }
    }
}
