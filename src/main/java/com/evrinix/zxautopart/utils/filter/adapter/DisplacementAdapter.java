/*
 * Feeds a RecyclerView with displacement options from a DisplacementData list, using the shared
 * item_mul_select row layout. Each row is styled from its status: 0 draws the plain color_f1f1f1
 * background with 14sp color_333 text, and any other value marks it with color_ff3b30 on the side
 * view and the text, a white background and 18sp text. A tap hands the row's index to the subclass
 * through selItem, and the subclass is expected to change statuses, swap or update the list and
 * notify the adapter.
 */
package com.evrinix.zxautopart.utils.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.filter.base.DisplacementData;

import java.util.List;

public abstract class DisplacementAdapter extends RecyclerView.Adapter {
    private Context mContext;//上下文
    private List<DisplacementData> mList;//数据List

    public DisplacementAdapter(Context context, List<DisplacementData> firnList) {
        mContext = context;
        mList = firnList;
    }

    /**
     * Only swaps the reference; the RecyclerView does not redraw until the caller notifies the
     * adapter, for example with notifyDataSetChanged.
     */
    public void setmList(List<DisplacementData> list) {
        mList = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mul_select, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        DisplacementData firnEny = mList.get(position);
        viewHolder.tv_name.setText(firnEny.getDisplacement());
        // Both branches set all four properties, which matters because RecyclerView reuses holders
        // and a reused row would otherwise keep the styling of its last item.
        if (firnEny.getStatus() == 0) {
            viewHolder.view.setBackgroundColor(mContext.getResources().getColor(R.color.color_f1f1f1));
            viewHolder.rv_select.setBackgroundColor(mContext.getResources().getColor(R.color.color_f1f1f1));
            viewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.color_333));
            viewHolder.tv_name.setTextSize(14.f);
        } else {
            viewHolder.view.setBackgroundColor(mContext.getResources().getColor(R.color.color_ff3b30));
            viewHolder.rv_select.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            viewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.color_ff3b30));
            viewHolder.tv_name.setTextSize(18.f);
        }
        // The position is stored on the row container so the click handler can recover which item
        // was tapped.
        viewHolder.rv_select.setTag(position);
        viewHolder.rv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parses the tag back into an int, so a tap on the row bound at position 4 calls
                // selItem(4).
                int mulInt = Integer.parseInt(view.getTag().toString());
                selItem(mulInt);
            }
        });
    }


    //选择的是哪一项的观察者
    public abstract void selItem(int mulInt);

    /**
     * Caches the row container, the label and the side view of item_mul_select so binding does not
     * repeat findViewById.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rv_select;
        TextView tv_name;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            rv_select = (RelativeLayout) itemView.findViewById(R.id.rl_host_item);
            tv_name = (TextView) itemView.findViewById(R.id.tv_host_name);
            view = itemView.findViewById(R.id.view_host_select);

        }
    }
}
