/*
 * Holds the plain settings DrawableView reads: stroke colour and width, the canvas outline switch,
 * zoom limits and canvas size. Unset numbers stay 0. DrawableView treats a max zoom of 0 as zoom
 * off, a min zoom of 0 as 1, and a canvas width or height of 0 as the view's own size. A colour of
 * 0 is fully transparent, and a stroke width of 0 is passed on unchanged.
 */
package com.evrinix.erplibrary.drawable;

/**
 * Settings of a DrawableView: stroke colour and width, zoom limits and the canvas size.
 */
public class DrawableViewConfig {

    /**
     * Read again at the start of every stroke, so changing a config already given to the view
     * affects the next stroke.
     */
    private int strokeColor;
    private float strokeWidth;
    private boolean showCanvasBounds;
    private float minZoom;
    private float maxZoom;
    private int canvasHeight;
    private int canvasWidth;

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public boolean isShowCanvasBounds() {
        return showCanvasBounds;
    }

    public void setShowCanvasBounds(boolean showCanvasBounds) {
        this.showCanvasBounds = showCanvasBounds;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public int getCanvasHeight() {
        return canvasHeight;
    }

    public void setCanvasHeight(int canvasHeight) {
        this.canvasHeight = canvasHeight;
    }

    public int getCanvasWidth() {
        return canvasWidth;
    }

    public void setCanvasWidth(int canvasWidth) {
        this.canvasWidth = canvasWidth;
    }
}
