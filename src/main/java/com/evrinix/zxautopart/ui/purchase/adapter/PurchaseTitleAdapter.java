/*
 * RecyclerView adapter for a horizontal-style title strip built from AdvertisingBean entries. Each
 * row shows the bean's name and an underline that is visible only when isAdv is true. A click
 * first calls the abstract setPosBottom with the row position, then passes the bean's key and
 * value to the TitleAdapterListener. Subclasses supply setPosBottom, and callers must register the
 * listener before any click.
 */
package com.evrinix.zxautopart.ui.purchase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lidroid.xutils.BitmapUtils;
import com.zx.basecore.bean.AdvertisingBean;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.ImageUtil;

import java.util.List;

public abstract class PurchaseTitleAdapter extends RecyclerView.Adapter<PurchaseTitleAdapter.ViewTitleHolder> {

    private Context ctx;
    private List<AdvertisingBean> advList;
    private LayoutInflater inflater;
    private TitleAdapterListener listener;
    private BitmapUtils bitmapUtils;

    public PurchaseTitleAdapter(Context ctx, List<AdvertisingBean> advList) {
        this.advList = advList;
        this.ctx = ctx;
        inflater = LayoutInflater.from(ctx);
        // Kept as a field from construction; it is not used in the binding shown here.
        bitmapUtils = ImageUtil.getBitmapUtils(ctx);

    }

    /**
     * Swaps the list reference without notifying the adapter, so the caller must call a notify
     * method for the view to reflect it.
     */
    public void setAdvList(List<AdvertisingBean> advList) {
        this.advList = advList;
    }

    public void setAdapterListener(TitleAdapterListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewTitleHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the root layout parameters of item_title_index are
        // ignored.
        return new ViewTitleHolder(inflater.inflate(R.layout.item_title_index, null));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewTitleHolder holder, final int position) {
        holder.tvBottom.setText(advList.get(position).getAdvName());
        // The tag records the position, but the click handler uses the position captured at bind
        // time, not this tag.
        holder.tvBottom.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setPosBottom runs before the listener. listener is not null-checked, so
                // setAdapterListener must have been called before any item is clicked.
                setPosBottom(position);
                listener.onItemClick(advList.get(position).getKey(), advList.get(position).getValue());
            }
        });

        // Both branches set the same white colour and 16 sp size. Only the underline differs:
        // VISIBLE for isAdv true, INVISIBLE (still taking space) for false, which keeps row
        // heights equal.
        holder.tvBottomLine.setBackgroundColor(ctx.getResources().getColor(R.color.white));
        if (advList.get(position).isAdv()) {
            holder.tvBottom.setTextColor(ctx.getResources().getColor(R.color.white));
            holder.tvBottom.setTextSize(16);
            holder.tvBottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvBottom.setTextColor(ctx.getResources().getColor(R.color.white));
            holder.tvBottom.setTextSize(16);
            holder.tvBottomLine.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return advList.size();
    }

    public abstract void setPosBottom(int position);

    public class ViewTitleHolder extends RecyclerView.ViewHolder {

        private TextView tvBottom;//bottom显示
        private TextView tvBottomLine;//bottom底部线显示

        public ViewTitleHolder(@NonNull View itemView) {
            super(itemView);
            tvBottom = itemView.findViewById(R.id.tv_title_bottom);
            tvBottomLine = itemView.findViewById(R.id.tv_title_bottom_line);
        }
    }

    /**
     * Receives the key and value of the clicked AdvertisingBean.
     */
    public interface TitleAdapterListener {
        void onItemClick(String key, String value);
    }
}
