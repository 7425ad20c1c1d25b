/*
 * Displays a row of title strings from an array and highlights the one whose index matches poInt.
 * The highlighted entry shows its view_item marker and title_bg colored text, and every other
 * entry hides the marker and uses color_333. setPosition moves the highlight, and the caller must
 * notify the adapter for the change to show.
 */
package com.evrinix.zxautopart.utils.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrinix.zxautopart.R;

public class LicenseAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private String[] mList;
    /**
     * Index of the highlighted entry, starting at 0, so the first title is highlighted until
     * setPosition changes it.
     */
    private int poInt = 0;

    public LicenseAdapter(Context context, String[] list) {
        mContext = context;
        mList = list;
    }

    /**
     * Updates the highlighted index without redrawing, so rows already bound keep their old look
     * until the adapter is notified.
     */
    public void setPosition(int position) {
        poInt = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_title_license, parent, false));
    }


    @Override
    public int getItemCount() {
        // A null array counts as empty, so getItemCount returns 0 and no row is bound.
        return mList == null ? 0 : mList.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_name.setText(mList[position]);
        // With poInt at 2, only the third title shows the marker; INVISIBLE rather than GONE on
        // the others keeps every row the same size.
        if (poInt == position) {
            viewHolder.viewItem.setVisibility(View.VISIBLE);
            viewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.title_bg));
        } else {
            viewHolder.viewItem.setVisibility(View.INVISIBLE);
            viewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.color_333));
        }
    }



    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        View viewItem;

        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_host_name);
            viewItem = (View) view.findViewById(R.id.view_item);
        }
    }
}
