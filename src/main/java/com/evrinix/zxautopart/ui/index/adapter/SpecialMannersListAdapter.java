/*
 * Binds promotion goods rows for a RecyclerView with the same item layout as the list adapter, but
 * it fills in only the goods name, a countdown started from fixed values, and the visibility of
 * the progress bar and percentage text. snapType controls that visibility and can be changed
 * through setSnapType. Neither setter notifies the RecyclerView, so the caller must trigger a
 * refresh after calling either one.
 */
package com.evrinix.zxautopart.ui.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lidroid.xutils.BitmapUtils;
import com.zx.basecore.bean.PromptionData;
import com.zx.basecore.view.RushBuyCountDownTimerView;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.ImageUtil;

import java.util.List;

/**
 * @说明: 秒杀、限购、买赠
 */
public class SpecialMannersListAdapter extends RecyclerView.Adapter {
    private Context ctx;
    private BitmapUtils bitmapUtils;
    /**
     * May be null; getItemCount then reports 0 rows.
     */
    private List<PromptionData> data;
    private int snapType;

    public SpecialMannersListAdapter(Context ctx, List<PromptionData> data, int snapType) {
        this.ctx = ctx;
        this.data = data;
        this.snapType = snapType;
        bitmapUtils = ImageUtil.getBitmapUtils(ctx);
    }

    public void setSnapType(int snapType) {
        this.snapType = snapType;
    }



    /**
     * Only swaps the reference; rows update after the caller calls a notify method.
     */
    public void setData(List<PromptionData> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id; stable ids are not enabled in this class.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the view itself.
        return new Holder(LayoutInflater.from(ctx).inflate(R.layout.item_special_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        Holder sortHolder = (Holder) holder;
        sortHolder.tvName.setText(data.get(position).getName());

        // Every row gets the same fixed countdown values whatever its data, and the countdown
        // restarts each time the row is bound.
        sortHolder.rushtimeDate.setTime( 5, 0, 50);
        sortHolder.rushtimeDate.start();

        // Types 2 and 3 hide the bar and the percentage text, and type 1 shows them; any other
        // value leaves them as the recycled holder had them.
        switch (snapType) {
            case 2:
            case 3:
                sortHolder.pro_special_bar.setVisibility(View.GONE);
                sortHolder.tv_special_bfb.setVisibility(View.GONE);
                break;
            case 1:
                sortHolder.pro_special_bar.setVisibility(View.VISIBLE);
                sortHolder.tv_special_bfb.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Looks up the row's views once per created holder; unlike LicenseHolder it sets no
     * strike-through on the original price.
     */
    class Holder extends RecyclerView.ViewHolder {
        ImageView imgColl;
        TextView tvName;
        TextView tvSpecial;
        TextView tvCountDay;
        TextView tvLimit;
        TextView tvMoney;
        TextView tvOriginalMoney;
        RelativeLayout rlImmediately;
        RushBuyCountDownTimerView rushtimeDate;
        ProgressBar pro_special_bar;
        TextView tv_special_bfb;

        public Holder(@NonNull View v) {
            super(v);
            imgColl = (ImageView) v.findViewById(R.id.goods_image);
            tvName = (TextView) v.findViewById(R.id.goods_name);
            tvSpecial = (TextView) v.findViewById(R.id.tv_special_type);
            tvCountDay = (TextView) v.findViewById(R.id.tv_day_count);
            tvLimit = (TextView) v.findViewById(R.id.tv_limit);
            tvMoney = (TextView) v.findViewById(R.id.tv_special_money);
            tvOriginalMoney = v.findViewById(R.id.tv_special_original);
            rlImmediately = (RelativeLayout) v.findViewById(R.id.rl_special_immediately);
            rushtimeDate = (RushBuyCountDownTimerView) v.findViewById(R.id.rushtime_date);
            pro_special_bar = v.findViewById(R.id.pro_special_bar);
            tv_special_bfb = v.findViewById(R.id.tv_special_bfb);
        }
    }

}
