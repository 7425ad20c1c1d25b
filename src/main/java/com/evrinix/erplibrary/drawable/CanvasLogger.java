package com.evrinix.erplibrary.drawable;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * 日志打印接口
 * Interface for printing Canvas debug information
 *
 */
public interface CanvasLogger {
    /**
     * Each implementation decides what to print. NullCanvasLogger prints nothing.
     */
    public void log(Canvas canvas, RectF canvasRect, RectF viewPortRect, float scaleFactor);
}
