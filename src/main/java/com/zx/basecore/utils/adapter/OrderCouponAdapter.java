/*
 * Binds OrderCouponData into the same coupon card layout for order screens. Two constructor flags
 * fix the look for the adapter's life: isHui chooses between the youhuiquan_huangse/hongse and the
 * youhuiquan_huise backgrounds, and isSelected shows a checkbox on each card whose taps go to the
 * subclass's setClickSelected with the card position. The expanded state is kept in each bean's
 * show flag, so the toggle survives rebinds.
 */
package com.zx.basecore.utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.basecore.R;
import com.zx.basecore.bean.OrderCouponData;
import com.zx.basecore.utils.DateUtil;

import java.util.List;

public abstract class OrderCouponAdapter extends RecyclerView.Adapter<OrderCouponAdapter.PreferentialHolder> {
    private List<OrderCouponData> advList;
    private Context ctx;
    private LayoutInflater inflater;
    /**
     * Both flags are set only by the constructor; there is no setter.
     */
    private boolean isSelected = false;
    private boolean isHui = true;

    public OrderCouponAdapter(Context c, List<OrderCouponData> list, boolean isSelected, boolean isHui) {
        this.advList = list;
        ctx = c;
        this.isSelected = isSelected;
        this.isHui = isHui;
        inflater = LayoutInflater.from(c);
    }

    /**
     * Replaces the list by reference without any notify call; the caller must notify the adapter.
     */
    public void setAdvList(List<OrderCouponData> list) {
        this.advList = list;
    }

    @NonNull
    @Override
    public PreferentialHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = inflater.inflate(R.layout.item_recycler_preferential, viewGroup, false);
        return new PreferentialHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull PreferentialHolder holder, int i) {
        // Four backgrounds from two choices: isHui picks the set, and relateType 1 versus any
        // other value picks within it.
        if (isHui) {
            if (advList.get(i).getRelateType() == 1) {
                holder.rlPreferential.setBackgroundDrawable(ctx.getResources().getDrawable(R.mipmap.youhuiquan_huangse));
            } else {
                holder.rlPreferential.setBackgroundDrawable(ctx.getResources().getDrawable(R.mipmap.youhuiquan_hongse));
            }
        } else {
            if (advList.get(i).getRelateType() == 1) {
                holder.rlPreferential.setBackgroundDrawable(ctx.getResources().getDrawable(R.mipmap.youhuiquan_huise_shangpin));
            } else {
                holder.rlPreferential.setBackgroundDrawable(ctx.getResources().getDrawable(R.mipmap.youhuiquan_huise_pinpai));
            }
        }
        if (isSelected) {
            holder.popupCheckBox.setVisibility(View.VISIBLE);
            // The checkbox is not written to the bean here: a tap toggles it on screen and calls
            // setClickSelected, and the next bind resets it from isSelecter.
            holder.popupCheckBox.setChecked(advList.get(i).isSelecter());
            // Position at bind time, read back by the click handler with parseInt.
            holder.popupCheckBox.setTag(i);
            holder.popupCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = Integer.parseInt(view.getTag().toString());
                    setClickSelected(pos);
                }
            });
        } else {
            holder.popupCheckBox.setVisibility(View.GONE);
        }
        // Same amount formatting as the product coupon adapter: 500 -> "500" at size 30, 2500 ->
        // "2500" at size 24, 12.5 -> "12.5".
        double money = advList.get(i).getDenomination();
        String mon = "";
        if (isIntegerForDouble(money)) {
            int mone = new Double(money).intValue();
            mon = mone + "";
            if (mone < 1000) {
                holder.tvMenoyNumber.setTextSize(30);
            } else if (mone < 10000) {
                holder.tvMenoyNumber.setTextSize(24);
            } else {
                // 25000 / 10000.0 is 2.5 -> "2.5W"; 20000 gives "2.0", which the regex trims to
                // "2W".
                mon = (mone / 10000.0 + "").replaceAll("\\.0$", "") + "W";
                holder.tvMenoyNumber.setTextSize(24);
            }
            holder.tvMenoyNumber.setText(mon);
        } else {
            mon = money + "";
            if (money < 1000) {
                holder.tvMenoyNumber.setTextSize(30);
            } else if (money < 10000) {
                holder.tvMenoyNumber.setTextSize(24);
            } else {
                // Fractional amounts at 10000 and above are divided as doubles with no trimming,
                // then "W" is added.
                mon = (money / 10000) + "W";
                holder.tvMenoyNumber.setTextSize(24);
            }
            holder.tvMenoyNumber.setText(mon);
        }
        holder.tvMenoy.setText(advList.get(i).getTitle());

        String condition = "";
        // getCondition is unboxed for the comparison, so it must be non-null. At 10000 and up,
        // 25000 gives "2.5W" and 20000 "2W".
        if (advList.get(i).getCondition() >= 10000) {
            condition = (advList.get(i).getCondition().intValue() / 10000.0 + "").replaceAll("\\.0$", "") + "W";
        } else {
            condition = (advList.get(i).getCondition()) + "";
        }
        String time = "";
        try {
            // Exceptions from the date conversion are swallowed, leaving the time text empty.
            time = (DateUtil.dateFrom_yyyy_MM_dd_HH_mm_ss(advList.get(i).getEndTime()));
        } catch (Exception e) {
        }
        holder.tvTime.setText(time);
        // Unlike the product adapter, no 件 or 元 unit is added; the condition text is the same for
        // every coupon type.
        holder.tvCondition.setText("满" + condition + "可用");
        // getDescription and getRelateNames must be non-null. Empty values clear the text
        // views. tvDetail is not hidden here.
        if (!advList.get(i).getDescription().isEmpty()) {
            holder.tvDetail.setText("描述: " + advList.get(i).getDescription());
        } else {
            holder.tvDetail.setText("");
        }
        if (!advList.get(i).getRelateNames().isEmpty()) {
            holder.tvExplainDetail.setText("说明: " + advList.get(i).getRelateNames());
        } else {
            holder.tvExplainDetail.setText("");
        }
        // The expanded state comes from the bean on every bind, so recycled holders do not carry
        // another card's state.
        if (advList.get(i).isShow()) {
            holder.ll_popup_main.setVisibility(View.VISIBLE);
            holder.img_popup_detail.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.jiantou_shang_hong));
        } else {
            holder.ll_popup_main.setVisibility(View.GONE);
            holder.img_popup_detail.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.jiantou_xia_hei));
        }
        holder.rl_popup_info.setTag(i);
        // Toggles the views first, then flips the bean's flag, so the change shows at once and is
        // kept for later binds; the tag supplies the position bound last.
        holder.rl_popup_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = Integer.parseInt(view.getTag().toString());
                if (advList.get(pos).isShow()) {
                    holder.ll_popup_main.setVisibility(View.GONE);
                    holder.img_popup_detail.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.jiantou_xia_hei));
                } else {
                    holder.ll_popup_main.setVisibility(View.VISIBLE);
                    holder.img_popup_detail.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.jiantou_shang_hong));
                }
                advList.get(pos).setShow(!advList.get(pos).isShow());
            }
        });
    }

    /**
     * Whole when the fractional part is below 1e-10: 3.0 passes, 3.5 fails.
     */
    boolean isIntegerForDouble(double obj) {
        double eps = 1e-10;
        return obj - Math.floor(obj) < eps;
    }

    @Override
    public int getItemCount() {
        return advList.size();
    }

    public abstract void setClickSelected(int pos);

    /**
     * View lookups are done once per inflated card in the constructor and reused on each bind.
     */
    public class PreferentialHolder extends RecyclerView.ViewHolder {
        TextView tvMenoyNumber;
        TextView tvMenoy;
        TextView tvCondition;
        TextView tvTime;
        CheckBox popupCheckBox;
        RelativeLayout rlPreferential, rl_popup_info;
        LinearLayout ll_popup_main;
        TextView tvDetail, tvExplainDetail;
        ImageView img_popup_detail;

        public PreferentialHolder(View inflate) {
            super(inflate);
            tvMenoyNumber = inflate.findViewById(R.id.tv_popup_menoy_number);
            tvMenoy = inflate.findViewById(R.id.tv_popup_menoy);
            tvCondition = inflate.findViewById(R.id.tv_popup_condition);
            tvTime = inflate.findViewById(R.id.tv_popup_time);
            popupCheckBox = inflate.findViewById(R.id.popup_checkBox);
            rlPreferential = inflate.findViewById(R.id.rl_popup_preferential);

            ll_popup_main = inflate.findViewById(R.id.ll_popup_main);
            tvDetail = inflate.findViewById(R.id.tv_popup_detail);
            tvExplainDetail = inflate.findViewById(R.id.tv_popup_explain_detail);
            rl_popup_info = inflate.findViewById(R.id.rl_popup_info);
            img_popup_detail = inflate.findViewById(R.id.img_popup_detail);
        }
    }
}
