/*
 * Builds each row in code through the inner Holder, whose views are cached in the row's tag and
 * rebound on every getView call. The adapter never changes selection itself, so the subclass's
 * selectedClick has to update the isSelected flags and call notifyDataSetChanged for the check
 * marks to move.
 */
package com.zx.basecore.utils.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.basecore.bean.AddressListData;

import java.util.List;

/**
 * Address rows of the order popup: receiver, phone and address, with a check mark on the
 * selected one. A tap on a row is passed to selectedClick; the subclass updates the flags and
 * refreshes.
 */
public abstract class OrderAddressAdapter extends BaseAdapter {

    private final Activity activity;
    private List<AddressListData> data;

    public OrderAddressAdapter(Activity activity, List<AddressListData> data) {
        this.activity = activity;
        this.data = data;
    }

    public void setGoodsData(List<AddressListData> data) {
        // Replaces the list only; the caller has to call notifyDataSetChanged for the rows to
        // change.
        this.data = data;
    }

    /**
     * Receives the position of the tapped address.
     */
    public abstract void selectedClick(int position);

    @Override
    public int getCount() {
        // A null list shows no rows; getItem and getView assume a non-null list.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // A new row is built only when the list has none to recycle; the holder kept in the
            // tag saves looking its views up again.
            convertView = holder.build();
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        AddressListData address = data.get(position);
        // text turns a null field into an empty string, so a missing name shows as two spaces
        // followed by the phone.
        holder.tvName.setText(text(address.getReceiveName()) + "  " + text(address.getReceivePhone()));
        // Area and detail are joined with no separator, e.g. a default address with area "X" and
        // detail "Y" shows "[默认] XY".
        holder.tvAddress.setText((address.isFlag() ? "[默认] " : "") + text(address.getAreaName()) + text(address.getDetailAddress()));
        holder.check.setChecked(address.isSelected());
        // The listener is set again on each bind because a recycled row may have shown another
        // position before.
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedClick(position);
            }
        });
        return convertView;
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private class Holder {
        LinearLayout row;
        CheckBox check;
        TextView tvName;
        TextView tvAddress;

        View build() {
            float density = activity.getResources().getDisplayMetrics().density;
            int pad = (int) (15 * density);
            row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            // Rows handed to a list view need AbsListView layout params.
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout texts = new LinearLayout(activity);
            texts.setOrientation(LinearLayout.VERTICAL);
            tvName = new TextView(activity);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvName.setTextColor(0xFF333333);
            tvName.setTypeface(Typeface.DEFAULT_BOLD);
            tvAddress = new TextView(activity);
            tvAddress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvAddress.setTextColor(0xFF666666);
            tvAddress.setPadding(0, (int) (5 * density), 0, 0);
            texts.addView(tvName);
            texts.addView(tvAddress);
            // Zero width with weight 1 gives the texts all the width left over, keeping the check
            // box at the right edge.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            // Display only: the row handles the tap.
            check = new CheckBox(activity);
            check.setClickable(false);
            check.setFocusable(false);
            row.addView(check, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return row;
        }
    }
}
