/*
 * Places its children in rows from left to right. A child starts a new row when it would overrun
 * the width inside the padding; margins count as part of a child's size. onMeasure and onLayout
 * apply the same wrapping rule to the same measured sizes, so the rows laid out match the size
 * reported. The layout-params overrides make every child carry MarginLayoutParams, which both
 * passes cast to. setAdapter fills the layout by inflating one view per item and handing it to an
 * ItemView callback with a ViewHolder that caches view lookups.
 */
package com.zx.basecore.view.waterfall;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lays its children out left to right and wraps to a new line when the next child does not fit
 * (child margins count). setAdapter fills it with one inflated view per list item.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Binds one item into the view inflated for it.
     */
    public interface ItemView<T> {
        /**
         * Called once per item, in list order, before the view is added, with the item's index as
         * position.
         */
        void getCover(T item, ViewHolder holder, View inflatedView, int position);
    }

    /**
     * Finds (and caches) the views inside one item view.
     */
    public static class ViewHolder {
        private final View itemView;
        /**
         * A lookup that finds nothing stores null, so the same id is searched again on the next
         * call.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (V) view;
        }

        public ViewHolder setText(int viewId, String text) {
            TextView tv = getView(viewId);
            if (tv != null) {
                tv.setText(text);
            }
            return this;
        }
    }

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the children with one view per item, inflated from layoutId and bound by
     * itemView.
     */
    public <T> void setAdapter(List<T> list, int layoutId, ItemView<T> itemView) {
        // Old children are removed first, so a null list leaves the layout empty.
        removeAllViews();
        if (list == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < list.size(); i++) {
            // Passing this as parent without attaching it lets the item layout's XML margins
            // become MarginLayoutParams through generateLayoutParams(AttributeSet).
            View view = inflater.inflate(layoutId, this, false);
            if (itemView != null) {
                itemView.getCover(list.get(i), new ViewHolder(view), view, i);
            }
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, every child goes on a single row.
        int available = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int maxLineWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The used width is 0, so each child is measured against the full width minus padding
            // and its own margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child only wraps when the row already holds something, so one that is wider than
            // the space gets a row to itself and no empty row is made. Example with 100 available:
            // widths 40, 50, 30 give rows 90 and 30, and maxLineWidth is 90.
            if (lineWidth > 0 && lineWidth + cw > available) {
                maxLineWidth = Math.max(maxLineWidth, lineWidth);
                totalHeight += lineHeight;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // Closes the last row, which the loop never finishes.
        maxLineWidth = Math.max(maxLineWidth, lineWidth);
        totalHeight += lineHeight;

        // EXACTLY keeps the given width; otherwise the widest row plus padding is used, capped
        // under AT_MOST by resolveSize.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(maxLineWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final width, which under EXACTLY can differ from the width the rows were
        // measured against.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrap test as in onMeasure, so each child lands on the row that was counted for
            // it.
            if (x > 0 && x + cw > available) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            // x counts from the left padding and includes the earlier children's margins.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other params makes addView convert them through
        // generateLayoutParams(LayoutParams), so the MarginLayoutParams casts in onMeasure and
        // onLayout hold.
        return p instanceof MarginLayoutParams;
    }
}
