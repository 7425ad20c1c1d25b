package com.evrinix.zxautopart.utils.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinix.zxautopart.R;

import java.util.List;

/**
 * One row per letter group: the group's letter, then a nested list of its entries. A side letter
 * bar finds a group with {@link #getPositionForSection(char)}. Subclasses give the letter of a
 * group and the adapter of its entries (which reports the taps).
 */
public abstract class BaseLetterAdapter<T> extends RecyclerView.Adapter<BaseLetterAdapter.ViewHolder> {

    protected Context mContext;
    protected List<T> mData;
    private LayoutInflater mInflater;

    public BaseLetterAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference; the caller notifies the adapter.
     */
    public void setmData(List<T> data) {
        mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_license, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tvTag = view.findViewById(R.id.tag);
        holder.listItem = (ListView) view.findViewById(R.id.list_sort_item);
        // The location header of this row layout belongs to the city picker only.
        View header = view.findViewById(R.id.ll_license);
        if (header != null) {
            header.setVisibility(View.GONE);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T group = mData.get(position);
        holder.tvTag.setText(getLetter(group));
        holder.listItem.setAdapter(createItemAdapter(group));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * Index of the first group whose letter starts with section (case ignored), or -1.
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < getItemCount(); i++) {
            String letter = getLetter(mData.get(i));
            if (letter != null && letter.length() > 0
                    && Character.toUpperCase(letter.charAt(0)) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The index letter shown above the group, e.g. "A".
     */
    protected abstract String getLetter(T group);

    /**
     * Adapter for the entries of one group; its rows report their taps.
     */
    protected abstract ListAdapter createItemAdapter(T group);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTag;
        ListView listItem;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
