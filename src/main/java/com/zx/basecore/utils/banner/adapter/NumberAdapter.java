/*
 * Banner adapter for DataBean images that shows a numeric page counter instead of dots. Each bind
 * loads the image with Glide, using a placeholder first and a loading drawable as the thumbnail
 * until the full image arrives. It then writes a one-based counter and forwards image taps to the
 * ItemClickInterface registered through setItemClickInterface.
 */
package com.zx.basecore.utils.banner.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zx.basecore.R;
import com.zx.basecore.utils.banner.bean.DataBean;

import java.util.List;

/**
 * 圆点指示器数字实现
 */
public class NumberAdapter extends BannerAdapter<DataBean, NumberAdapter.NumberViewHolder> {

    private Activity ctx;

    public NumberAdapter(Activity ctx, List<DataBean> mDatas) {
        super(mDatas);
        this.ctx = ctx;
    }

    /**
     * Must be set before any image is tapped, because the click listener calls it without a null
     * check.
     */
    private ItemClickInterface lis;

    public void setItemClickInterface(ItemClickInterface lis) {
        this.lis = lis;
    }


    @Override
    public NumberViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.number_image_title, parent, false);
        return new NumberViewHolder(view);
    }

    @Override
    public void onBindView(NumberViewHolder holder, DataBean data, final int position, final int size) {

        Glide.with(ctx)
                .load(data.imageUrl)
                .thumbnail(Glide.with(ctx)
                        .load(R.drawable.loading))
                .placeholder(R.mipmap.goods_img_zanwei).into(holder.imageView);

        // Position is zero-based, so the first of five pages reads 1/5 and the last reads 5/5.
        holder.numIndicator.setText((position + 1) + "/" + size);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lis.click(position);
            }
        });
    }


    /**
     * Receives the position of the tapped banner image as it was passed to onBindView.
     */
    public interface ItemClickInterface {
        void click(int position);
    }


    /**
     * Holds the image and counter text of one banner page, looked up once per inflated view.
     */
    class NumberViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView numIndicator;

        public NumberViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            numIndicator = view.findViewById(R.id.numIndicator);
        }
    }
}
