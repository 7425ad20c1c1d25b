/*
 * Rows are plain TextViews created on demand; a recycled row keeps its styling and only its text
 * is set again.
 */
package com.zx.basecore.utils.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zx.basecore.utils.bean.Strs;

import java.util.List;

/**
 * Rows of the model-detail popup list: the value of each entry as one line of text.
 */
public class PopupListsAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<Strs> lists;

    public PopupListsAdapter(Activity activity, List<Strs> lists) {
        this.activity = activity;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        // A null list shows no rows; getItem and getView assume a non-null list.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView instanceof TextView) {
            tv = (TextView) convertView;
        } else {
            float density = activity.getResources().getDisplayMetrics().density;
            int padH = (int) (15 * density);
            // Padding in px, e.g. at density 2 the row gets 30 px at the sides and 24 px at top
            // and bottom.
            int padV = (int) (12 * density);
            tv = new TextView(activity);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(padH, padV, padH, padV);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setTextColor(0xFF333333);
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        Object value = lists.get(position).getValue();
        // The value may be any object; null shows as empty text and anything else as its
        // String.valueOf form.
        tv.setText(value == null ? "" : String.valueOf(value));
        return tv;
    }
}
