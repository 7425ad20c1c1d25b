/*
 * Renders an order's tracking history as a vertical timeline, one row per TrackBean. getView
 * inflates a row or reuses a recycled one through the Holder kept in the view tag. It then fills
 * the date and content text, hides the connector line on the final row, styles the status marker
 * by the entry's type, and maps the delivery-type code to a fixed label. The adapter reads the
 * list it was given directly, so setList only swaps that reference and the new data shows once
 * rows are bound again.
 */
package com.evrinix.zxautopart.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yanzhenjie.loading.Utils;
import com.zx.basecore.bean.TrackBean;
import com.evrinix.zxautopart.R;

import java.util.List;

public class OrderTrackAdapter extends BaseAdapter {
    private Context context;
    /**
     * Not copied, and read by getCount and getView on every call, so a null list throws at
     * getCount.
     */
    private List<TrackBean> list;

    public OrderTrackAdapter(Context context, List<TrackBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<TrackBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the row id, so ids do not stay with an entry when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Recycled rows arrive with a Holder in their tag, so each setting below is written in
        // both branches of its condition to overwrite whatever the previous row left.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_track, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.tvDateTime.setText(list.get(position).getDateTime());
        holder.tvContent.setText(list.get(position).getContent());

        // The last entry ends the timeline, so its downward connector is hidden; in a three-entry
        // list only position 2 hides it.
        if (position == list.size() - 1) {
            holder.lineDown.setVisibility(View.GONE);
        } else {
            holder.lineDown.setVisibility(View.VISIBLE);
        }

        // Type 0 shows a 10dp background-only marker with the color_ff3b30 line and the layout's
        // default text color; every other type shows a 30dp icon with color_ccc line and text.
        if (list.get(position).getType() == 0) {
            // The icon is cleared so only the background shows, since a recycled row may still
            // hold the icon set by the other branch.
            holder.statusDot.setImageDrawable(null);
            holder.statusDot.setBackground(context.getResources().getDrawable(R.drawable.bg_red_background));
            ViewGroup.LayoutParams params = holder.statusDot.getLayoutParams();
            // dip2px scales dp by screen density and the result is truncated to int; the size must
            // be reset here because the other branch sets 30dp.
            params.height =(int) Utils.dip2px(context,10);
            params.width =(int) Utils.dip2px(context,10);
            holder.statusDot.setLayoutParams(params);

            holder.lineDown.setBackgroundColor(context.getResources().getColor(R.color.color_ff3b30));
            // Restores the color captured when the holder was built, undoing the color_ccc a
            // recycled row may carry.
            holder.tvContent.setTextColor(holder.defaultContentColor);
        } else {
            holder.statusDot.setImageDrawable(context.getResources().getDrawable(R.mipmap.shouhuodizhizhihui_icon));
            holder.statusDot.setBackground(null);
            ViewGroup.LayoutParams params = holder.statusDot.getLayoutParams();
            params.height =(int) Utils.dip2px(context,30);
            params.width =(int) Utils.dip2px(context,30);
            holder.statusDot.setLayoutParams(params);

            holder.lineDown.setBackgroundColor(context.getResources().getColor(R.color.color_ccc));
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.color_ccc));
        }

        // Codes 0 to 3 each get a fixed label; any other code clears the text so a recycled row
        // keeps no stale label.
        switch (list.get(position).getDeliveryType()){
            case 0:
                holder.tvDeliveryType.setText("已下单");
                break;
            case 1:
                holder.tvDeliveryType.setText("发货中");
                break;
            case 2:
                holder.tvDeliveryType.setText("已揽件");
                break;
            case 3:
                holder.tvDeliveryType.setText("配送中");
                break;
            default:
                holder.tvDeliveryType.setText("");
                break;
        }

        return convertView;
    }

    class Holder {
        ImageView statusDot;
        View lineDown;
        TextView tvContent, tvDateTime,tvDeliveryType;
        int defaultContentColor;

        public Holder(View itemView) {
            statusDot = (ImageView) itemView.findViewById(R.id.status_dot);
            lineDown = (View) itemView.findViewById(R.id.line_down);
            tvContent = (TextView) itemView.findViewById(R.id.tv_track_content);
            // Read right after inflation, before any row has recolored this view, so it holds the
            // color defined in the layout.
            defaultContentColor = tvContent.getCurrentTextColor();
            tvDateTime = (TextView) itemView.findViewById(R.id.tv_track_time);
            tvDeliveryType = (TextView) itemView.findViewById(R.id.tv_delivery_type);
        }
    }

}
