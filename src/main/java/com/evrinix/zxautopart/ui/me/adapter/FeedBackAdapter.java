/*
 * Turns the data list of a FeedBackData answer into one text row per topic. Each bind sets a
 * listener that starts the add screen from the adapter's context.
 */
package com.evrinix.zxautopart.ui.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.basecore.bean.FeedBackData;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.ui.me.FeedbackAddActivity;

import java.util.List;

/**
 * 反馈类型列表. A tapped topic opens FeedbackAddActivity with its name ("extra_string", the page
 * title) and id ("extra_type", the feedback type sent on submit).
 */
public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.ViewHolder> {

    private Context ctx;
    private List<FeedBackData.DataBean> list;

    public FeedBackAdapter(Context ctx, FeedBackData feedBackData) {
        this.ctx = ctx;
        // A null answer, or one with null data, leaves list null, which getItemCount reports as
        // zero rows.
        this.list = feedBackData == null ? null : feedBackData.getData();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching keeps the RecyclerView layout params of the
        // row.
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_feed_back, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FeedBackData.DataBean item = list.get(position);
        holder.tvName.setText(item.getName());
        // Set on every bind so the listener captures the item now at this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, FeedbackAddActivity.class);
                intent.putExtra("extra_string", item.getName());
                intent.putExtra("extra_type", item.getId());
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the topic name view of one row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_feed_back_name);
        }
    }
}
