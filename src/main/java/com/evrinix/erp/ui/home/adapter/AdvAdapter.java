/*
 * RecyclerView adapter that makes one item_adv row per record in lists. Each AddressHolder caches
 * the row's ImageView, and onBindViewHolder loads into it with Glide. The row count follows
 * lists.size(), so lists must be non-null before the RecyclerView asks for it.
 */
package com.evrinix.erp.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zx.basecore.bean.MyOpinion;
import com.evrinix.erplibrary.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class AdvAdapter extends RecyclerView.Adapter<AdvAdapter.AddressHolder> {
    private List<MyOpinion.DataBean.RecordsBean> lists;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    private Context context;

    public AdvAdapter(Context context, List<MyOpinion.DataBean.RecordsBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    /**
     * Swaps the list reference without notifying observers, so callers must call
     * notifyDataSetChanged themselves for the rows to change.
     */
    public void setLists(List<MyOpinion.DataBean.RecordsBean> lists) {
        this.lists = lists;
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AddressHolder viewHolder;
        // View.inflate with a null parent builds the row without attaching it; the RecyclerView
        // attaches it later.
        viewHolder = new AddressHolder(View.inflate(context, R.layout.item_adv,
                null));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final AddressHolder viewHolder, int position) {
        Glide.with(context).load("").into(viewHolder.item_adv_img);
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class AddressHolder extends RecyclerView.ViewHolder {
        private ImageView item_adv_img;

        public AddressHolder(View itemView) {
            super(itemView);
            item_adv_img = (ImageView) itemView.findViewById(R.id.item_adv_img);
        }
    }
}
