/*
 * Feeds the amount popup's list from the caller's TotalContentData rows. Cells are recycled
 * through a Holder stored in the view tag. Each row shows the item name and its price text with a
 * yuan sign in front.
 */
package com.evrinix.erp.utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrinix.erp.utils.bean.TotalContentData;
import com.evrinix.erplibrary.R;

import java.util.List;

/**
 * Rows of the amount popup: each item's name and its price.
 */
public class TotalContentAdapter extends BaseAdapter {

    private Context ctx;
    private List<TotalContentData> list;

    public TotalContentAdapter(Context ctx, List<TotalContentData> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Inflates only when no recycled row is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_total_content, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        TotalContentData item = list.get(position);
        holder.tvName.setText(item.getTotalName());
        // The price is shown as given, with only the sign added. For example, "120.00" shows as
        // "¥120.00".
        holder.tvPrice.setText("¥" + item.getTotalPrice());
        return convertView;
    }

    static class Holder {
        TextView tvName, tvPrice;

        Holder(View v) {
            tvName = (TextView) v.findViewById(R.id.tv_total_content_name);
            tvPrice = (TextView) v.findViewById(R.id.tv_total_content_price);
        }
    }
}
