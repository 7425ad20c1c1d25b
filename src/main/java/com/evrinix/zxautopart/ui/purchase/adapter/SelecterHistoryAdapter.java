/*
 * RecyclerView adapter that lists history names from HistoryNameBean entries, each with a delete
 * icon. A click on the icon reads the row position stored in the icon's tag and hands it to the
 * abstract setPosBottom. The subclass decides what happens to that entry.
 */
package com.evrinix.zxautopart.ui.purchase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.basecore.bean.HistoryNameBean;
import com.evrinix.zxautopart.R;

import java.util.List;

/**
 * 历史记录列表
 */
public abstract class SelecterHistoryAdapter extends RecyclerView.Adapter<SelecterHistoryAdapter.ViewTitleHolder> {

    private Context ctx;
    private List<HistoryNameBean> advList;
    private LayoutInflater inflater;

    public SelecterHistoryAdapter(Context ctx, List<HistoryNameBean> advList) {
        this.advList = advList;
        this.ctx = ctx;
        inflater = LayoutInflater.from(ctx);
    }

    /**
     * Replaces the list reference only. The caller must notify the adapter afterwards.
     */
    public void setAdvList(List<HistoryNameBean> advList) {
        this.advList = advList;
    }


    @NonNull
    @Override
    public ViewTitleHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the root layout parameters of item_history_title are not
        // applied.
        return new ViewTitleHolder(inflater.inflate(R.layout.item_history_title, null));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewTitleHolder holder, final int position) {
        holder.tvBottom.setText(advList.get(position).getHistoryName());
        // The position is rewritten on every bind, so a recycled icon always carries the index of
        // the row it currently shows.
        holder.imgHistoryDel.setTag(position);

        holder.imgHistoryDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is an Integer; for example, tag 3 becomes "3" and parses back to 3.
                int p = Integer.parseInt(v.getTag().toString());
                setPosBottom(p);
            }
        });

    }

    @Override
    public int getItemCount() {

        return advList.size();
    }

    /**
     * Hook implemented by subclasses, called with the index of the history entry whose delete icon
     * was tapped.
     */
    public abstract void setPosBottom(int position);

    public class ViewTitleHolder extends RecyclerView.ViewHolder {

        private TextView tvBottom;//bottom显示
        private ImageView imgHistoryDel;//删除该条历史

        public ViewTitleHolder(@NonNull View itemView) {
            super(itemView);
            tvBottom = itemView.findViewById(R.id.tv_title_bottom);
            imgHistoryDel = itemView.findViewById(R.id.img_history_del);
        }
    }

}
