/*
 * Binds a list of ProductCouponData into RecyclerView coupon cards: background by relate type,
 * amount text with a size chosen by magnitude, title, usage condition, end date and an expandable
 * note area. The expanded state of each card lives in the bean's show flag, so a tap writes to the
 * list and a later rebind restores the same state. Subclasses must implement setClickSelected.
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
import com.zx.basecore.bean.ProductCouponData;
import com.zx.basecore.utils.DateUtil;

import java.util.List;

public abstract class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.PreferentialHolder> {
    /**
     * Held by reference, not copied; setAdvList swaps it without notifying the RecyclerView, so
     * the caller must call a notify method afterwards.
     */
    private List<ProductCouponData> advList;
    private Context ctx;
    private LayoutInflater inflater;

    public CouponAdapter(Context c, List<ProductCouponData> list) {
        this.advList = list;
        ctx = c;
        inflater = LayoutInflater.from(c);
    }

    public void setAdvList(List<ProductCouponData> list) {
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
        // relateType 1 picks youhuiquan_huangse; any other value picks youhuiquan_hongse.
        if (advList.get(i).getRelateType() == 1) {
            holder.rlPreferential.setBackgroundDrawable(ctx.getResources().getDrawable(R.mipmap.youhuiquan_huangse));
        } else {
            holder.rlPreferential.setBackgroundDrawable(ctx.getResources().getDrawable(R.mipmap.youhuiquan_hongse));
        }
        double money = advList.get(i).getDenomination();
        String mon = "";
        // Whole amounts drop the decimal. Below 1000 the text size is 30, otherwise 24. From 10000
        // up, the amount is shown in units of 10000 with a "W" suffix: 25000 -> "2.5W", 20000 ->
        // "2W", 9999 -> "9999".
        if (isIntegerForDouble(money)) {
            int mone = new Double(money).intValue();
            mon = mone + "";
            if (mone < 1000) {
                holder.tvMenoyNumber.setTextSize(30);
            } else if (mone < 10000) {
                holder.tvMenoyNumber.setTextSize(24);
            } else {
                mon = (mone / 10000.0 + "").replaceAll("\\.0$", "") + "W";
                holder.tvMenoyNumber.setTextSize(24);
            }
            holder.tvMenoyNumber.setText(mon);
        } else {
            // Fractional amounts keep Java's double formatting, e.g. 12.5 -> "12.5" at size 30; at
            // 10000 and above the quotient by 10000 is printed as is, plus "W".
            mon = money + "";
            if (money < 1000) {
                holder.tvMenoyNumber.setTextSize(30);
            } else if (money < 10000) {
                holder.tvMenoyNumber.setTextSize(24);
            } else {
                mon = (money / 10000) + "W";
                holder.tvMenoyNumber.setTextSize(24);
            }
            holder.tvMenoyNumber.setText(mon);
        }
        holder.tvMenoy.setText(advList.get(i).getTitle());

        // At 10000 and up, getCondi is divided by 10000 in its own numeric type and suffixed with
        // "W".
        String condition = "";
        if (advList.get(i).getCondi() >= 10000) {
            condition = (advList.get(i).getCondi() / 10000) + "W";
        } else {
            condition = (advList.get(i).getCondi()) + "";
        }
        String time = "";
        // Any exception from the date conversion is swallowed and leaves the time text empty.
        try {
            time = (DateUtil.dateFrom_yyyy_MM_dd_HH_mm_ss(advList.get(i).getEndTime()));
        } catch (Exception e) {
        }
        holder.tvTime.setText(time);
        if (advList.get(i).getCondiType() == 1) {
            // condiType 1 uses the 件 text and strips a ".0" at the end or right before W, so "3.0"
            // -> "3" and "2.0W" -> "2W"; any other type uses the 元 text with the condition
            // unchanged.
            holder.tvCondition.setText("满" + condition.replaceAll("\\.0(?=W?$)", "") + "件可用");
        } else {
            holder.tvCondition.setText("满" + condition + "元可用");
        }

        // tvDetail is always hidden in this adapter, so only the note line shows in the expanded
        // area.
        holder.tvDetail.setVisibility(View.GONE);
        // getRelateNames must be non-null. When it is empty, the text view is cleared.
        if (!advList.get(i).getRelateNames().isEmpty()) {
            holder.tvExplainDetail.setText("说明: " + advList.get(i).getRelateNames());
        } else {
            holder.tvExplainDetail.setText("");
        }
        // The position is stored in the tag at bind time and read back by the click handler, so
        // the card must be rebound after the list changes order for the tag to match.
        holder.rl_popup_info.setTag(i);
        // Visibility and arrow are set from the bean on every bind, since recycled holders keep
        // the previous card's state.
        holder.ll_popup_main.setVisibility(advList.get(i).isShow() ? View.VISIBLE : View.GONE);
        holder.img_popup_detail.setImageDrawable(ctx.getResources().getDrawable(advList.get(i).isShow() ? R.mipmap.jiantou_shang_hong : R.mipmap.jiantou_xia_hei));
        // Flips the views directly and then the bean's flag, so the card changes at once without a
        // notify call and keeps the state for later binds.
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
     * Counts a value as whole when its fractional part is below 1e-10: 5.0 and -2.0 pass, 5.5
     * fails, and 4.9999999999 fails because floor drops it to 4.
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
     * View lookups are done once per inflated item, so each bind reuses them instead of calling
     * findViewById again.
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
