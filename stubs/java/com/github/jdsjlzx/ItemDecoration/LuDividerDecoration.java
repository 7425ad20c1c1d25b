// Stands in for the LRecyclerView library's LuDividerDecoration (not served by the registry): a
// small replacement written from this project's callers (IndexFragment). Draws a divider line of
// the given height, colour and side padding under each row of the wrapped adapter (not under the
// header views or the load-more footer).
package com.github.jdsjlzx.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

/**
 * Each row whose adapter position is a real item (not NO_POSITION, a header or the footer) gets
 * height pixels of space below it. onDraw fills that strip from the list's left padding plus
 * padding to its right padding minus padding, and the strip moves with the row's bottom margin and
 * translationY. The Builder turns resource ids into pixels and a colour; a setter left uncalled
 * leaves 0.
 */
public class LuDividerDecoration extends RecyclerView.ItemDecoration {

    private final LuRecyclerViewAdapter adapter;
    private final int height;
    private final int padding;
    private final Paint paint = new Paint();

    private LuDividerDecoration(LuRecyclerViewAdapter adapter, int height, int padding, int color) {
        this.adapter = adapter;
        this.height = height;
        this.padding = padding;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean hasDivider(int position) {
        return position != RecyclerView.NO_POSITION && !adapter.isHeader(position) && !adapter.isFooter(position);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (hasDivider(parent.getChildAdapterPosition(view))) {
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + padding;
        int right = parent.getWidth() - parent.getPaddingRight() - padding;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent.getChildAdapterPosition(child))) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + height, paint);
        }
    }

    /**
     * Sizes and colour are given as resource ids.
     */
    public static class Builder {

        private final Context context;
        private final LuRecyclerViewAdapter adapter;
        private int height;
        private int padding;
        private int color;

        public Builder(Context context, LuRecyclerViewAdapter adapter) {
            this.context = context;
            this.adapter = adapter;
        }

        public Builder setHeight(int dimenRes) {
            height = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setPadding(int dimenRes) {
            padding = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setColorResource(int colorRes) {
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public LuDividerDecoration build() {
            return new LuDividerDecoration(adapter, height, padding, color);
        }
    }
}
