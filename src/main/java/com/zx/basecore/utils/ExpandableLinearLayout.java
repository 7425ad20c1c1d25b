package com.zx.basecore.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical list of item views that shows only the first few while collapsed. When there are
 * more items than that, a toggle row at the bottom expands to show all of them and collapses
 * them again.
 */
public class ExpandableLinearLayout extends LinearLayout {

    /** Items shown while collapsed. */
    private static final int COLLAPSED_COUNT = 3;

    private final List<View> items = new ArrayList<>();
    private TextView toggle;
    private boolean expanded;

    public ExpandableLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Appends an item below the ones already added.
     */
    public void addItem(View item) {
        items.add(item);
        int index = toggle != null && toggle.getParent() == this ? indexOfChild(toggle) : getChildCount();
        addView(item, index);
        refresh();
    }

    /**
     * Also forgets the items and returns to the collapsed state.
     */
    @Override
    public void removeAllViews() {
        items.clear();
        expanded = false;
        super.removeAllViews();
    }

    private void refresh() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setVisibility(expanded || i < COLLAPSED_COUNT ? VISIBLE : GONE);
        }
        if (items.size() > COLLAPSED_COUNT) {
            TextView t = getToggle();
            if (t.getParent() == null) {
                addView(t, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            t.setText(expanded ? "收起" : "展开更多");
        } else if (toggle != null && toggle.getParent() == this) {
            removeView(toggle);
        }
    }

    private TextView getToggle() {
        if (toggle == null) {
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            toggle = new TextView(getContext());
            toggle.setGravity(Gravity.CENTER);
            toggle.setPadding(pad, pad, pad, pad);
            toggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            toggle.setTextColor(0xFF999999);
            toggle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    expanded = !expanded;
                    refresh();
                }
            });
        }
        return toggle;
    }
}
