/*
 * Shows advertisement titles in a RecyclerView. The entry whose bean has isAdv set is drawn red at
 * size 18 with its underline shown; the rest are grey at 16 with the underline invisible. Tapping
 * a title passes its position to the subclass's setPosBottom. The highlight follows only the
 * beans' isAdv values, so the subclass must update them and refresh the adapter for the highlight
 * to move.
 */
package com.evrinix.zxautopart.ui.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lidroid.xutils.BitmapUtils;
import com.zx.basecore.bean.AdvertisingBean;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.ImageUtil;

import java.util.List;

public abstract class IndexBottomTitleAdapter extends RecyclerView.Adapter<IndexBottomTitleAdapter.ViewTitleHolder> {

    private Context ctx;
    private List<AdvertisingBean> advList;
    private LayoutInflater inflater;
    private BitmapUtils bitmapUtils;


    public IndexBottomTitleAdapter(Context ctx, List<AdvertisingBean> advList) {
        this.advList = advList;
        this.ctx = ctx;
        inflater = LayoutInflater.from(ctx);
        bitmapUtils = ImageUtil.getBitmapUtils(ctx);
    }

    /**
     * Swaps the list without notifying the view; the caller must refresh the adapter afterwards.
     */
    public void setAdvList(List<AdvertisingBean> advList) {
        this.advList = advList;
    }

    @Override
    public ViewTitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout_ attributes on the item root are not
        // applied.
        ViewTitleHolder viewTitleHolder = new ViewTitleHolder(inflater.inflate(R.layout.item_title_index, null));
        return viewTitleHolder;
    }

    @Override
    public void onBindViewHolder(ViewTitleHolder holder, final int position) {
        holder.tvBottom.setText(advList.get(position).getAdvName());
        // The position is stored on the title so the click listener can read it from the tapped
        // view.
        holder.tvBottom.setTag(position);
        holder.tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int integer = Integer.parseInt(view.getTag().toString());
                setPosBottom(integer);
            }
        });
        if (advList.get(position).isAdv()) {
            holder.tvBottom.setTextColor(ctx.getResources().getColor(R.color.color_ff3b30));
            // setTextSize with one argument uses sp units, so the selected title is 18sp and the
            // others are 16sp.
            holder.tvBottom.setTextSize(18);
            holder.tvBottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvBottom.setTextColor(ctx.getResources().getColor(R.color.color_888));
            holder.tvBottom.setTextSize(16);
            // INVISIBLE keeps the underline's space, so rows keep the same height whether or not
            // they are selected.
            holder.tvBottomLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return advList.size();
    }

    public abstract void setPosBottom(int position);

    public class ViewTitleHolder extends RecyclerView.ViewHolder {
        private TextView tvBottom, tvBottomLine;

        public ViewTitleHolder(View itemView) {
            super(itemView);
            tvBottom = (TextView) itemView.findViewById(R.id.tv_title_bottom);
            tvBottomLine = (TextView) itemView.findViewById(R.id.tv_title_bottom_line);
        }
    }
}
