/*
 * Serves the menu grid from the caller's list. getView reuses cells through a Holder kept in the
 * view tag. Each cell either loads a menu's icon by URL or, for a null entry, shows the fixed "全部"
 * icon and label.
 */
package com.evrinix.erp.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrinix.erplibrary.R;
import com.evrinix.erplibrary.bean.CustomMenu;

import java.util.List;

/**
 * ERP menu grid: one cell per menu (icon and name). A null entry is the trailing "全部" cell that
 * the home grid opens MenuActivity from.
 */
public class HomeEntranceAdapter extends BaseAdapter {

    private Context ctx;
    /**
     * The caller's list is stored by reference. After changing it, call notifyDataSetChanged.
     */
    private List<CustomMenu.DataBean> menus;

    public HomeEntranceAdapter(Context ctx, List<CustomMenu.DataBean> menus) {
        this.ctx = ctx;
        this.menus = menus;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid rather than an exception.
        return menus == null ? 0 : menus.size();
    }

    @Override
    public Object getItem(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Inflates only when no recycled cell is offered. The holder is stored in the tag so later
        // calls skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_home_entrance, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        CustomMenu.DataBean menu = menus.get(position);
        if (menu == null) {
            // A recycled cell may still have a pending icon load from a menu. Clearing it stops
            // that load from replacing the "全部" icon.
            Glide.with(ctx).clear(holder.imgEntrance);
            holder.imgEntrance.setImageResource(R.mipmap.tianjia02_icon);
            holder.tvEntrance.setText("全部");
        } else {
            Glide.with(ctx).load(menu.getIconUrl()).into(holder.imgEntrance);
            // The cell label comes from getFlag.
            holder.tvEntrance.setText(menu.getFlag());
        }
        return convertView;
    }

    static class Holder {
        ImageView imgEntrance;
        TextView tvEntrance;

        Holder(View v) {
            imgEntrance = (ImageView) v.findViewById(R.id.img_home_entrance);
            tvEntrance = (TextView) v.findViewById(R.id.tv_home_entrance);
        }
    }
}
