/*
 * Draws a banner page indicator as one rounded grey track with a rounded coloured bar on top of
 * it. The track has one slot of selectedWidth per page, and the bar is placed at currentPosition
 * plus offset. Both shapes reuse the same Paint and RectF on every draw.
 */
package com.zx.basecore.utils.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.zx.basecore.utils.banner.Banner;

/**
 * Indicator drawn as one rounded track, count selected-widths long, with a rounded bar that
 * slides along it to the current page.
 */
public class RoundLinesIndicator extends Banner.Indicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RoundLinesIndicator(Context context) {
        super(context);
    }

    public RoundLinesIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int contentWidth() {
        // Each page owns a slot as wide as the selected bar, so count 4 with selectedWidth 20
        // gives a track 80 wide.
        return selectedWidth * count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // There is no track or bar for zero or one page.
        if (count <= 1) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // A radius of half the height gives both shapes fully rounded ends.
        float radius = indicatorHeight / 2f;
        paint.setColor(normalColor);
        rect.set(left, top, left + contentWidth(), top + indicatorHeight);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(selectedColor);
        // The fractional offset places the bar partway between slots. For example, currentPosition
        // 1, offset 0.5 and selectedWidth 20 put the bar's left edge at left + 30.
        float start = left + (currentPosition + offset) * selectedWidth;
        rect.set(start, top, start + selectedWidth, top + indicatorHeight);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
