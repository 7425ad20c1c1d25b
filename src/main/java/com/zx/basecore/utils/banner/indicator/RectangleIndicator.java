/*
 * Draws a banner page indicator as a row of flat bars, one per page, using the sizes, colours,
 * count and current position inherited from Banner.Indicator. The bar at currentPosition uses
 * selectedWidth and selectedColor; every other bar uses normalWidth and normalColor.
 */
package com.zx.basecore.utils.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.zx.basecore.utils.banner.Banner;

/**
 * Indicator drawn as a row of short bars; the bar of the current page is wider and brighter.
 */
public class RectangleIndicator extends Banner.Indicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RectangleIndicator(Context context) {
        super(context);
    }

    public RectangleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int contentWidth() {
        // One gap sits between each pair of bars and there is no trailing gap. For example, count
        // 5, normalWidth 10, space 6 and selectedWidth 20 give 4 * (10 + 6) + 20 = 84.
        return (count - 1) * (normalWidth + space) + selectedWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With zero or one page no bars are drawn.
        if (count <= 1) {
            return;
        }
        float x = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < count; i++) {
            boolean selected = i == currentPosition;
            int w = selected ? selectedWidth : normalWidth;
            paint.setColor(selected ? selectedColor : normalColor);
            canvas.drawRect(x, top, x + w, top + indicatorHeight, paint);
            // The next bar starts after this bar's own width plus the gap. Bars after the selected
            // one therefore shift right by selectedWidth minus normalWidth.
            x += w + space;
        }
    }
}
