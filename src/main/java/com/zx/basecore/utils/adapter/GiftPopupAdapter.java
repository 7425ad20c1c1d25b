/*
 * Feeds a ListView of GiveBean gifts, one row per entry, each with a name, a checkbox and a
 * sold-out label. Rows are recycled through the convertView tag. When show mode is on, a gift with
 * remainder 0 swaps its checkbox for the sold-out label; a tap on a checkbox reports the row
 * position and its new checked state to the subclass through setGiftSelecter.
 */
package com.zx.basecore.utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zx.basecore.R;
import com.zx.basecore.bean.GiveBean;

import java.util.List;

public abstract class GiftPopupAdapter extends BaseAdapter {
    private Context context;
    private List<GiveBean> list;
    /**
     * Holds the holder of the row bound most recently; it is reassigned on every getView call.
     */
    private GiftHolder holder;
    private boolean isShow;
    /**
     * Last checked state reported by any row's checkbox listener; one value shared by all rows.
     */
    boolean flag;

    public GiftPopupAdapter(Context context, List<GiveBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setList(List<GiveBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.popup_gift_item, null);
            holder = new GiftHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GiftHolder) convertView.getTag();
        }
        if (isShow) {
            // A null remainder counts as available; only an explicit 0 marks the gift sold out.
            if (list.get(position).getRemainder() != null && list.get(position).getRemainder() == 0) {
                holder.giftCheck.setVisibility(View.GONE);
                holder.giftSoldOut.setVisibility(View.VISIBLE);
            } else {
                holder.giftCheck.setVisibility(View.VISIBLE);
                holder.giftSoldOut.setVisibility(View.GONE);
            }

        } else {
            // With show mode off, only the checkbox is hidden here; the sold-out label is left as
            // the row had it.
            holder.giftCheck.setVisibility(View.GONE);
        }

        holder.giftContent.setText(list.get(position).getPresentName());
        // Set before setChecked below, so restoring the bean's state on bind also updates flag. On
        // a tap the checkbox toggles first and fires this listener, then the click listener runs,
        // so setGiftSelecter gets the new state: tapping an unchecked box passes true.
        holder.giftCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                flag = b;
            }
        });
        holder.giftCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGiftSelecter(position, flag);
            }
        });
        // The checked state comes from the bean on each bind, so the subclass must update
        // isSelecter and refresh for a tap to last across recycling.
        holder.giftCheck.setChecked(list.get(position).isSelecter());
        return convertView;
    }

    public abstract void setGiftSelecter(int pos, boolean flag);

    class GiftHolder {
        CheckBox giftCheck;
        TextView giftContent;
        TextView giftSoldOut;

        public GiftHolder(View item) {
            giftCheck = item.findViewById(R.id.all_gift_checkBox);
            giftContent = item.findViewById(R.id.tv_gift_content);
            giftSoldOut = item.findViewById(R.id.tv_gift_sold_out);
        }
    }
}
