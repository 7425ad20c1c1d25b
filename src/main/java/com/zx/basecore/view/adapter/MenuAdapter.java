/*
 * Adapts a list of strings into menu rows that are built in code rather than inflated, each a
 * single TextView styled once when created and reused afterwards. Positions map straight to list
 * indexes, and the position doubles as the row id.
 */
package com.zx.basecore.view.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the menu dialog: one centred text per entry.
 */
public class MenuAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> items;

    public MenuAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list asks for no items.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        // A recycled TextView keeps the styling it got when it was first built; only its text is
        // replaced here.
        if (convertView instanceof TextView) {
            tv = (TextView) convertView;
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setTextColor(0xFF333333);
            // The row height is 50 dp truncated to whole pixels, e.g. 150 px at density 3, and the
            // width fills the list.
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        }
        tv.setText(items.get(position));
        return tv;
    }
}
