/*
 * Binds PopupPreferentialBean coupons into RecyclerView cards that show an amount, a spending
 * threshold, a time text and a background chosen by type. onBindViewHolder formats and sizes the
 * amount by its magnitude, and it always hides the card's checkbox.
 */
package com.zx.basecore.utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.basecore.R;
import com.zx.basecore.bean.PopupPreferentialBean;

import java.util.List;

public class PreferentialAdapter extends RecyclerView.Adapter<PreferentialAdapter.PreferentialHolder> {

    private Context ctx;
    private LayoutInflater inflater;
    private List<PopupPreferentialBean> advList;

    public PreferentialAdapter(Context ctx, List<PopupPreferentialBean> advList) {
        this.advList = advList;
        this.ctx = ctx;
        this.inflater = LayoutInflater.from(ctx);
    }

    /**
     * Replaces the list without notifying the adapter, so callers must trigger a refresh
     * themselves.
     */
    public void setAdvList(List<PopupPreferentialBean> advList) {
        this.advList = advList;
    }

    @NonNull
    @Override
    public PreferentialHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PreferentialHolder(inflater.inflate(R.layout.item_recycler_preferential, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PreferentialHolder holder, int position) {

        // Type 1 gets one background image, and every other type value gets the other.
        if (advList.get(position).getType() == 1) {
            holder.rlPreferential.setBackgroundDrawable(ctx.getResources().getDrawable(R.mipmap.youhuiquan_huangse));
        } else {
            holder.rlPreferential.setBackgroundDrawable(ctx.getResources().getDrawable(R.mipmap.youhuiquan_hongse));

        }

        // The int cast drops any fractional part of the amount before it becomes text.
        String money = "" + (int) advList.get(position).getMenoy();

        // Text size steps down as the amount grows: 500 is shown at size 30 and 5000 at size 24.
        // From 10000 up, the amount is divided by 10000 and suffixed with W, still at size 24.
        if (advList.get(position).getMenoy() < 1000) {
            holder.tvMenoyNumber.setTextSize(30);
        } else if (advList.get(position).getMenoy() < 10000) {
            holder.tvMenoyNumber.setTextSize(24);
        } else {
            money = advList.get(position).getMenoy() / 10000 + "W";
            holder.tvMenoyNumber.setTextSize(24);
        }

        String condition = "" + (int) advList.get(position).getCondition();
        if (advList.get(position).getMenoy() >= 10000) {
            condition = advList.get(position).getCondition() / 10000 + "W";
        }

        // Both the large number and the label use the same money string, so the label also carries
        // the W form for large amounts.
        holder.tvMenoyNumber.setText(money + "");
        holder.tvMenoy.setText(money + "元优惠券");
        // This adapter never shows the layout's checkbox.
        holder.popupCheckBox.setVisibility(View.GONE);
        holder.tvTime.setText(advList.get(position).getTime());
        holder.tvCondition.setText("满" + condition + "可用");

        advList.get(position).getBrandName().isEmpty();
    }

    @Override
    public int getItemCount() {
        return advList.size();
    }

    /**
     * Holds the views of one coupon card, looked up once when the holder is created.
     */
    public class PreferentialHolder extends RecyclerView.ViewHolder {

        TextView tvMenoyNumber, tvMenoy, tvCondition, tvTime;
        CheckBox popupCheckBox;
        RelativeLayout rlPreferential;

        public PreferentialHolder(View inflate) {
            super(inflate);
            this.tvMenoyNumber = inflate.findViewById(R.id.tv_popup_menoy_number);
            this.tvMenoy = inflate.findViewById(R.id.tv_popup_menoy);
            this.tvCondition = inflate.findViewById(R.id.tv_popup_condition);
            this.tvTime = inflate.findViewById(R.id.tv_popup_time);
            this.popupCheckBox = inflate.findViewById(R.id.popup_checkBox);
            this.rlPreferential = inflate.findViewById(R.id.rl_popup_preferential);

        }
    }
}
