/*
 * RecyclerView adapter that shows one row per ErpMenu section: a title from the section name and a
 * NoScroolGridView listing that section's menus through HomeEntranceAdapter. MenuActivity hands it
 * the parsed list and sets a LinearLayoutManager, so the sections stack vertically.
 */
package com.evrinix.erp.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.basecore.view.NoScroolGridView;
import com.evrinix.erplibrary.R;
import com.evrinix.erplibrary.bean.ErpMenu;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.AddressHolder> {
    private List<ErpMenu.DataBean> lists;
    private Context context;

    public MenuAdapter(Context context, List<ErpMenu.DataBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    /**
     * Replaces the reference only; a notifyDataSetChanged call is still needed to redraw.
     */
    public void setLists(List<ErpMenu.DataBean> lists) {
        this.lists = lists;
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AddressHolder viewHolder;
        viewHolder = new AddressHolder(View.inflate(context, R.layout.item_menu,
                null));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final AddressHolder viewHolder, int position) {
        // A new inner adapter is made on each bind because holders are recycled; otherwise a
        // reused row would keep the grid of the section it showed before.
        viewHolder.item_grid_menu.setAdapter(new HomeEntranceAdapter(context, lists.get(position).getMenus()));
        viewHolder.item_text_menu_title.setText(lists.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // There is one row per section, and lists must be non-null.
        return lists.size();
    }

    class AddressHolder extends RecyclerView.ViewHolder {
        private TextView item_text_menu_title;
        private NoScroolGridView item_grid_menu;

        public AddressHolder(View itemView) {
            super(itemView);
            item_text_menu_title = (TextView) itemView.findViewById(R.id.item_text_menu_title);
            item_grid_menu = (NoScroolGridView) itemView.findViewById(R.id.item_grid_menu);
        }
    }
}
