/*
 * Shows a list of SaleEntity rows in a RecyclerView. Each row's text is the sale name plus an
 * optional version, and its background follows the entity's status. Taps are not handled here:
 * each row stores its position as a tag, and the click reads it back and passes it to the abstract
 * selItem. A subclass therefore decides what selecting means, and it must change statuses, call
 * setmList if needed and notify the adapter so the rows repaint.
 */
package com.evrinix.zxautopart.utils.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.filter.base.SaleEntity;

import java.util.List;

public abstract class ProSaleAdapter extends RecyclerView.Adapter {

    private List<SaleEntity> mList;
    private Context mContext;

    public ProSaleAdapter(Context context, List<SaleEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setmList(List<SaleEntity> mList) {
        this.mList = mList;
    }

    //创建viewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params without adding it; RecyclerView adds it itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sale_select, parent, false));
    }

    //数据的绑定 都具体显示什么数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        final SaleEntity bean = mList.get(position);
        // Null and empty versions both show the name alone; otherwise a name "Pad" with version
        // "2.0" is shown as "Pad(2.0)".
        if (bean.getSalesVersion() == null || bean.getSalesVersion().isEmpty()) {
            viewHolder.tv_name.setText(bean.getSalesName());
        } else {
            viewHolder.tv_name.setText(bean.getSalesName() + "(" + bean.getSalesVersion() + ")");
        }

        //通过setTag确认是哪个Item
        viewHolder.rv_select.setTag(position);
        // The tag is rewritten on every bind, so a recycled row reports the position it shows now,
        // not the one it was created for.
        viewHolder.rv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int mulInt = Integer.parseInt(v.getTag().toString());
                selItem(mulInt);
            }
        });
        // Status 0 paints the row with the permissionColorWhite resource; any other value uses the
        // color_f1f1f1 resource.
        if (bean.getStatus() == 0) {
            viewHolder.rv_select.setBackgroundColor(mContext.getResources().getColor(R.color.permissionColorWhite));
        } else {
            viewHolder.rv_select.setBackgroundColor(mContext.getResources().getColor(R.color.color_f1f1f1));
        }
    }

    public abstract void selItem(int position);

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked to read from it.
        return mList == null ? 0 : mList.size();
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rv_select;
        private TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            rv_select = itemView.findViewById(R.id.rl_sale_item);
            tv_name = itemView.findViewById(R.id.tv_sale_name);
        }
    }
}
