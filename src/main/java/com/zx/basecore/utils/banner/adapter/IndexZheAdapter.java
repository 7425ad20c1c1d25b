/*
 * Abstract banner adapter for promotion pages. Each bind loads the page image with Glide and shows
 * the promotion name and a threshold text. Taps are reported through the abstract
 * itemIndexOnClick, so subclasses decide what a tap does.
 */
package com.zx.basecore.utils.banner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zx.basecore.R;
import com.zx.basecore.bean.IndexPromotionData;

import java.util.List;

public abstract class IndexZheAdapter extends BannerAdapter<IndexPromotionData, IndexZheAdapter.NumberViewHolder> {

    private Context ctx;

    public IndexZheAdapter(Context ctx, List<IndexPromotionData> mDatas) {
        super(mDatas);
        this.ctx = ctx;
    }

    @Override
    public NumberViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_custom_title, parent, false);
        return new NumberViewHolder(view);
    }

    @Override
    public void onBindView(NumberViewHolder holder, IndexPromotionData data, final int position, final int size) {
        Glide.with(ctx).load(data.getUrl()).into(holder.imageView);
        // condi_type 1 treats the precondition as a count: "3.00" has its .00 removed and shows as
        // 满3个赠. Any other type treats it as an amount in yuan and shows the precondition
        // unchanged, for example 满50.00元赠.
        if (data.getCondi_type()==1){
            holder.tvContent.setText("满"+data.getPrecondition().replace(".00","")+"个赠");
        } else {
            holder.tvContent.setText("满"+data.getPrecondition()+"元赠");

        }


        holder.title.setText(data.getName());
        holder.itemView.setTag(position);

        // The listener captures the position passed in by the banner and hands it to
        // itemIndexOnClick unchanged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemIndexOnClick(position);
            }
        });


    }

    abstract public void itemIndexOnClick(int position);

    /**
     * Looks up the page's image, title, content text and order-now layout once per inflated view.
     */
    class NumberViewHolder extends RecyclerView.ViewHolder {
         ImageView imageView;
         TextView title;
        RelativeLayout rlOrderNow;
        TextView tvContent;

        public NumberViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.bannerTitle);
            rlOrderNow = view.findViewById(R.id.rl_order_now);
            tvContent = view.findViewById(R.id.tv_content);
        }
    }
}
