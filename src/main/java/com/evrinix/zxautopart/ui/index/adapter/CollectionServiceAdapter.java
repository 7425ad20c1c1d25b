/*
 * Feeds a grid of shortcut cells. Each non-null Menu.DataBean shows the icon Glide loads from
 * getIconUrl and its getFlag text as the label. A null entry shows the fixed add icon labelled
 * "编辑". Cells are reused through a Holder stored as the view tag, so each bind must reset both the
 * image and the text.
 */
package com.evrinix.zxautopart.ui.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zx.basecore.bean.Menu;
import com.evrinix.zxautopart.R;

import java.util.List;

/**
 * 首页常用服务: one cell per chosen shortcut (icon and label). A null entry is the trailing
 * edit cell that the caller opens EditServiceActivity from.
 */
public class CollectionServiceAdapter extends BaseAdapter {

    private Context ctx;
    private List<Menu.DataBean> data;

    public CollectionServiceAdapter(Context ctx, List<Menu.DataBean> data) {
        this.ctx = ctx;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items. getItem and getView still index the list directly, so
        // they assume it is non-null whenever the count is above zero.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift whenever the shortcut list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_collection_service, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Menu.DataBean item = data.get(position);
        if (item == null) {
            // Clearing the Glide request first stops a pending icon load for a reused cell from
            // later replacing the add icon.
            Glide.with(ctx).clear(holder.imgService);
            holder.imgService.setImageResource(R.mipmap.tianjia02_icon);
            holder.tvService.setText("编辑");
        } else {
            // Loading into the same ImageView replaces any earlier Glide request on it, so a
            // reused cell does not end up with the previous shortcut's icon.
            Glide.with(ctx).load(item.getIconUrl()).into(holder.imgService);
            holder.tvService.setText(item.getFlag());
        }
        return convertView;
    }

    static class Holder {
        ImageView imgService;
        TextView tvService;

        Holder(View v) {
            imgService = (ImageView) v.findViewById(R.id.img_collection_service);
            tvService = (TextView) v.findViewById(R.id.tv_collection_service);
        }
    }
}
