package com.evrinix.erplibrary.drawable;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Default implementation that doesn't do anything.
 * 啥都不干的接口实现类
 */
public class NullCanvasLogger implements CanvasLogger {

    /**
     * Ignores every argument, so null arguments never cause a failure here.
     */
    @Override
    public void log(Canvas canvas, RectF canvasRect, RectF viewPortRect, float scaleFactor) {
        //do nothing
    }
}
