/*
 * Turns ITagBeans into styled TextViews added to the FlowLayout and keeps the selection as a map
 * from child index to view. appendTag builds each view and wires its click to onTagClicked.
 * onTagClicked asks the listener first, then toggles, replaces or refuses a selection according to
 * maxSelectedNum, and restyles views through applyLook. The bean stored on each view lets an
 * earlier selection be restyled when it is replaced.
 */
package com.zx.basecore.utils.taggroup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zx.basecore.view.waterfall.FlowLayout;

/**
 * Wrapping group of text tags. Tapping a normal tag selects it (or deselects it when already
 * selected); with a maximum of one, selecting another tag replaces the selection, with a higher
 * maximum further taps are ignored once it is reached. Each time a tag becomes selected the
 * listener's onSelected gets the selected tag views keyed by tag index. Append tags are only
 * reported, never selected. removeAllViews also clears the selection.
 */
public class SuperTagGroup extends FlowLayout {

    private static final int TEXT_COLOR = 0xFF333333;
    private static final int CHECKED_TEXT_COLOR = Color.WHITE;

    /**
     * Keyed by the child's index when it was tapped; the values are the tag TextViews.
     */
    private final SparseArray<View> selected = new SparseArray<>();
    private OnTagClickListener onTagClickListener;
    /** 0 or less: no limit. */
    private int maxSelectedNum;

    public SuperTagGroup(Context context) {
        super(context);
    }

    public SuperTagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setMaxSelectedNum(int maxSelectedNum) {
        this.maxSelectedNum = maxSelectedNum;
    }

    /**
     * Adds a tag after the existing ones.
     */
    public void appendTag(final ITagBean bean) {
        float density = getResources().getDisplayMetrics().density;
        final TextView tv = new TextView(getContext());
        tv.setText(bean.getTag());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        // The bean's padding is taken as px and truncated, while vertical padding is 5dp, e.g.
        // 15px at density 3.
        int padH = (int) bean.getHorizontalPadding();
        int padV = (int) (5 * density);
        tv.setPadding(padH, padV, padH, padV);
        // Kept so that a replaced selection can be restored to its unselected look from the view
        // alone.
        tv.setTag(bean);
        applyLook(tv, bean, false);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up on each click, so it reflects the view's current
                // position; indexOfChild gives -1 once the view is no longer a child.
                onTagClicked(indexOfChild(v), bean, tv);
            }
        });
        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = (int) (5 * density);
        lp.setMargins(margin, margin, margin, margin);
        addView(tv, lp);
    }

    @Override
    public void removeAllViews() {
        // Cleared first so that no selection refers to views that are gone.
        selected.clear();
        super.removeAllViews();
    }

    private void applyLook(TextView tv, ITagBean bean, boolean checked) {
        // An append tag with its own drawable keeps that drawable and the normal text colour; the
        // checked flag is not used for it.
        if (bean.isAppendTag() && bean.getBackgroundResourceId() != 0) {
            tv.setBackgroundResource(bean.getBackgroundResourceId());
            tv.setTextColor(TEXT_COLOR);
            return;
        }
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(bean.getCornerRadius());
        int fill = checked ? bean.getCheckedBgColor() : bean.getBgColor();
        bg.setColor(fill);
        // The outline is half the density in px, truncated, but at least 1: density 3 gives 1 and
        // density 4 gives 2.
        bg.setStroke(Math.max(1, (int) (getResources().getDisplayMetrics().density / 2)),
                checked ? bean.getCheckedBgColor() : bean.getBorderColor());
        tv.setBackground(bg);
        tv.setTextColor(checked ? CHECKED_TEXT_COLOR : TEXT_COLOR);
    }

    private void onTagClicked(int index, ITagBean bean, TextView tv) {
        if (index < 0) {
            return;
        }
        // A listener returning true takes over the click, and the group changes no selection.
        boolean consumed = onTagClickListener != null && onTagClickListener.onTagClick(index, bean);
        if (consumed || bean.isAppendTag()) {
            return;
        }
        if (selected.get(index) != null) {
            selected.remove(index);
            applyLook(tv, bean, false);
            return;
        }
        // With a maximum of 1 the current selection is swapped out; with a larger maximum, e.g. 3
        // of 3 already selected, the tap does nothing.
        if (maxSelectedNum > 0 && selected.size() >= maxSelectedNum) {
            if (maxSelectedNum != 1) {
                return;
            }
            View old = selected.valueAt(0);
            Object oldBean = old.getTag();
            selected.clear();
            if (old instanceof TextView && oldBean instanceof ITagBean) {
                applyLook((TextView) old, (ITagBean) oldBean, false);
            }
        }
        selected.put(index, tv);
        applyLook(tv, bean, true);
        if (onTagClickListener != null) {
            // A clone is passed, so later selection changes do not alter what the listener holds.
            onTagClickListener.onSelected(selected.clone());
        }
    }
}
