/*
 * Makes a TextView's text look bolder by drawing glyphs both filled and stroked, with stroke width
 * 1, 2 or 3 depending on the method.
 */
package com.evrinix.zxautopart.utils;

import android.graphics.Paint;
import android.text.TextPaint;
import android.widget.TextView;

public class TextViewPaint {

    /**
     * 设置文字加粗
     * @param tv
     */
    public static void setTextView1(TextView tv){
        // This changes the view's own paint, so the effect persists until the style is reset.
        // Nothing here triggers a redraw, so text already on screen changes only at the next draw.
        TextPaint textPaint = tv.getPaint();
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeWidth(1.0f);
    }

    /**
     * 设置文字加粗
     * @param tv
     */
    public static void setTextView2(TextView tv){
        TextPaint textPaint = tv.getPaint();
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeWidth(2.0f);
    }

    /**
     * 设置文字加粗
     * @param tv
     */
    public static void setTextView3(TextView tv){
        TextPaint textPaint = tv.getPaint();
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeWidth(3.0f);
    }
}
