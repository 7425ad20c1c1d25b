package com.evrinix.erplibrary.drawable;

import android.graphics.RectF;

/**
 * Listener for scroll and canvas changes
 * 滚动和画布改变的监听
 *
 */
public interface ScrollerListener {

    /**
     * Callback that occurs when the canvas is scrolled to a new location
     * 画布滚动到一个新位置的回调
     *
     * @param newCanvasBounds A RectF of the new canvas bounds
     */
    public void onCanvasChanged(RectF newCanvasBounds);

    /**
     * Callback that occurs when the view port is moved.  This happens when the window is resized, or the view is panned
     * 当视图被移动的时候发生的回调函数，当窗口位移的时候，或者是当视图被平移的时候
     * @param newViewPortBounds A RectF of the new view port bounds
     */
    public void onViewPortChange(RectF newViewPortBounds);
}
