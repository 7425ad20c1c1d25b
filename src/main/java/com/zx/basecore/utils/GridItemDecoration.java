/*
 * Reserves divider space in getItemOffsets and paints the drawable into that same space in onDraw,
 * which calls getItemOffsets again for each child so the painted lines match the reserved gaps.
 * The column count comes from the layout manager: grid and staggered managers give their span
 * count, and anything else counts as one column and takes the list path.
 */
package com.zx.basecore.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Divider decoration drawn with a drawable, for list and grid layout managers. In a list each
 * item gets a divider after it (below for VERTICAL, right of it for HORIZONTAL); in a grid every
 * cell gets a line below it and, except in the last column, one to its right. The line
 * thickness is the drawable's intrinsic size, at least 1 px. Nothing is drawn until a drawable
 * is set.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int orientation;
    private Drawable divider;
    /**
     * Both rects are reused for every child, so onDraw allocates nothing while drawing.
     */
    private final Rect bounds = new Rect();
    private final Rect offsets = new Rect();

    public GridItemDecoration(Context context, int orientation) {
        // Any value other than HORIZONTAL is treated as VERTICAL; the context is not read.
        this.orientation = orientation == HORIZONTAL ? HORIZONTAL : VERTICAL;
    }

    public void setDrawable(Drawable drawable) {
        this.divider = drawable;
    }

    private int lineWidth() {
        // A drawable without an intrinsic size reports -1, so the thickness falls back to 1 px.
        return Math.max(1, divider.getIntrinsicWidth());
    }

    private int lineHeight() {
        return Math.max(1, divider.getIntrinsicHeight());
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanCount();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) lm).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spans = spanCount(parent);
        if (spans <= 1) {
            if (orientation == VERTICAL) {
                outRect.set(0, 0, 0, lineHeight());
            } else {
                outRect.set(0, 0, lineWidth(), 0);
            }
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        // Columns follow adapter order, e.g. with 3 spans positions 2, 5 and 8 end a row and get
        // no right-hand line; an item with no adapter position, such as one being removed, is
        // treated as not last.
        boolean lastSpan = position != RecyclerView.NO_POSITION && position % spans == spans - 1;
        if (orientation == VERTICAL) {
            outRect.set(0, 0, lastSpan ? 0 : lineWidth(), lineHeight());
        } else {
            // In a horizontal grid the spans are rows, so here every cell gets a right line and
            // only the last row drops the bottom one.
            outRect.set(0, 0, lineWidth(), lastSpan ? 0 : lineHeight());
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null || parent.getLayoutManager() == null) {
            return;
        }
        int spans = spanCount(parent);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The decorated bounds already include the offsets reserved above, so the divider
            // fills the last offsets.bottom or offsets.right pixels of them; adding the
            // translation keeps the lines attached to items that are animating.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            int left = bounds.left + Math.round(child.getTranslationX());
            int top = bounds.top + Math.round(child.getTranslationY());
            int right = bounds.right + Math.round(child.getTranslationX());
            int bottom = bounds.bottom + Math.round(child.getTranslationY());
            getItemOffsets(offsets, child, parent, state);
            if (spans <= 1) {
                if (orientation == VERTICAL) {
                    divider.setBounds(left, bottom - offsets.bottom, right, bottom);
                } else {
                    divider.setBounds(right - offsets.right, top, right, bottom);
                }
                divider.draw(c);
                continue;
            }
            if (offsets.bottom > 0) {
                divider.setBounds(left, bottom - offsets.bottom, right, bottom);
                divider.draw(c);
            }
            if (offsets.right > 0) {
                // The vertical line stops above the bottom band, so the corner where the two lines
                // meet is not painted twice.
                divider.setBounds(right - offsets.right, top, right, bottom - offsets.bottom);
                divider.draw(c);
            }
        }
    }
}
