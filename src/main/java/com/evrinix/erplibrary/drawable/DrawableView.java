/*
 * Implements a zoomable signature pad. Each touch event goes to a scale detector, a scroll
 * detector and an inner stroke builder, in that order, and each reports back through the listener
 * interfaces this view implements. Strokes are stored in canvas coordinates: onDraw scales by
 * scaleFactor and translates by the view port's top-left to map them to the screen, while
 * obtainBitmap draws them unscaled at canvas size. canvasRect, viewPortRect and scaleFactor are
 * the shared state, and the methods that change them end by invalidating. setConfig and
 * onSizeChanged both recompute the canvas, so the config may be set before or after layout.
 */
package com.evrinix.erplibrary.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Signature pad. One finger draws strokes (built by the gesture creator into SerializablePaths),
 * two fingers zoom between the config's min and max zoom and pan the view port over the canvas.
 * obtainBitmap() renders the strokes onto a white canvas-sized bitmap; clear() removes them.
 */
public class DrawableView extends View implements View.OnTouchListener, ScrollerListener,
        GestureCreatorListener, ScalerListener {

    /**
     * Finished strokes in drawing order. Only onGestureCreated adds to this list, and only clear()
     * empties it.
     */
    private final List<SerializablePath> paths = new ArrayList<>();
    /**
     * The stroke still being drawn, painted after the finished ones. It is null between strokes.
     */
    private SerializablePath currentPath;
    private DrawableViewConfig config;
    private final Paint strokePaint = new Paint();
    private final Paint boundsPaint = new Paint();
    private CanvasLogger canvasLogger = new NullCanvasLogger();

    /**
     * Canvas bounds, in canvas coordinates.
     */
    private final RectF canvasRect = new RectF();
    /**
     * The visible part of the canvas, in canvas coordinates.
     */
    private final RectF viewPortRect = new RectF();
    /**
     * Screen pixels per canvas unit. It stays 1 until a config with a positive max zoom lets
     * clampScale allow other values.
     */
    private float scaleFactor = 1f;

    private GestureCreator gestureCreator;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector scrollDetector;

    public DrawableView(Context context) {
        super(context);
        init();
    }

    public DrawableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrawableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        boundsPaint.setStyle(Paint.Style.STROKE);
        boundsPaint.setStrokeWidth(2f);
        boundsPaint.setColor(Color.LTGRAY);

        gestureCreator = new GestureCreator(this);
        scaleDetector = new ScaleGestureDetector(getContext(), new Scaler(this));
        scrollDetector = new GestureDetector(getContext(), new Scroller(this));
        setOnTouchListener(this);
    }

    /**
     * Applies stroke, zoom limits and canvas size. A canvas size of 0 means the view's size.
     */
    public void setConfig(DrawableViewConfig config) {
        this.config = config;
        // Resets the zoom to 1 within the new limits. For example, minZoom 1.5 and maxZoom 3 give
        // 1.5; with no max zoom set, it stays 1.
        scaleFactor = clampScale(1f);
        // Before layout, getWidth() and getHeight() are 0, so a config without a canvas size gives
        // an empty canvas until onSizeChanged calls this again.
        updateCanvas(getWidth(), getHeight());
        invalidate();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // All three consumers see every event, and returning true keeps the whole gesture for this
        // view. The stroke builder itself drops a stroke once a second finger lands.
        scaleDetector.onTouchEvent(event);
        scrollDetector.onTouchEvent(event);
        gestureCreator.onTouchEvent(event);
        invalidate();
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCanvas(w, h);
    }

    private void updateCanvas(int viewWidth, int viewHeight) {
        // A config size above 0 wins over the view's size. For example, canvasWidth 2000 on a
        // 1080-wide view gives a 2000-wide canvas that can be panned.
        int cw = config != null && config.getCanvasWidth() > 0 ? config.getCanvasWidth() : viewWidth;
        int ch = config != null && config.getCanvasHeight() > 0 ? config.getCanvasHeight() : viewHeight;
        // The canvas must be set first, because onViewPortChange clamps against canvasRect.
        onCanvasChanged(new RectF(0, 0, cw, ch));
        // Keeps the view port's top-left and sizes it to the view in canvas units. For example,
        // 1080 px at scale 2 spans 540 canvas units.
        onViewPortChange(new RectF(viewPortRect.left, viewPortRect.top,
                viewPortRect.left + viewWidth / scaleFactor, viewPortRect.top + viewHeight / scaleFactor));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Scaling and then translating sends a canvas point p to (p - viewPort.left) * scaleFactor
        // on screen. toCanvasX and toCanvasY invert exactly this.
        canvas.scale(scaleFactor, scaleFactor);
        canvas.translate(-viewPortRect.left, -viewPortRect.top);
        if (config != null && config.isShowCanvasBounds()) {
            canvas.drawRect(canvasRect, boundsPaint);
        }
        drawPaths(canvas);
        canvas.restore();
        canvasLogger.log(canvas, canvasRect, viewPortRect, scaleFactor);
    }

    private void drawPaths(Canvas canvas) {
        for (SerializablePath path : paths) {
            drawPath(canvas, path);
        }
        if (currentPath != null) {
            drawPath(canvas, currentPath);
        }
    }

    private void drawPath(Canvas canvas, SerializablePath path) {
        // The Paint is shared, so colour and width are set again before each stroke is drawn.
        strokePaint.setColor(path.getColor());
        strokePaint.setStrokeWidth(path.getWidth());
        canvas.drawPath(path, strokePaint);
    }

    /**
     * Removes every stroke.
     */
    public void clear() {
        paths.clear();
        currentPath = null;
        invalidate();
    }

    /**
     * Renders the strokes onto a new bitmap of the canvas size with a white background.
     */
    public Bitmap obtainBitmap() {
        // Uses the canvas size from updateCanvas, falling back to the view size and at least 1x1,
        // because Bitmap.createBitmap rejects a zero width or height.
        int w = (int) canvasRect.width();
        int h = (int) canvasRect.height();
        if (w <= 0 || h <= 0) {
            w = Math.max(getWidth(), 1);
            h = Math.max(getHeight(), 1);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Drawn with no scale or translate, so strokes land at their canvas coordinates whatever
        // the current zoom or pan. A stroke still in progress is included.
        drawPaths(canvas);
        return bitmap;
    }

    // GestureCreatorListener

    @Override
    public void onGestureCreated(SerializablePath path) {
        // The list takes the stroke, and currentPath is cleared so that drawPaths does not paint
        // the stroke twice.
        paths.add(path);
        currentPath = null;
        invalidate();
    }

    @Override
    public void onCurrentGestureChanged(SerializablePath path) {
        currentPath = path;
        invalidate();
    }

    // ScalerListener

    @Override
    public void onScaleChange(float scale) {
        scaleFactor = clampScale(scale);
        // Width and height come from the view, so a larger scale gives a smaller view port;
        // onViewPortChange then clamps its position.
        onViewPortChange(new RectF(viewPortRect.left, viewPortRect.top,
                viewPortRect.left + getWidth() / scaleFactor, viewPortRect.top + getHeight() / scaleFactor));
    }

    // ScrollerListener

    @Override
    public void onCanvasChanged(RectF newCanvasBounds) {
        canvasRect.set(newCanvasBounds);
        invalidate();
    }

    /**
     * Moves the view port, kept inside the canvas where the canvas is larger than the view port.
     */
    @Override
    public void onViewPortChange(RectF newViewPortBounds) {
        float width = newViewPortBounds.width();
        float height = newViewPortBounds.height();
        // Holds left within canvas.left to canvas.right - width, and max() pins it to canvas.left
        // when the view port is wider than the canvas. For example, a canvas of 0..1000, a view
        // port 400 wide and a requested left of 700 give 600.
        float left = clamp(newViewPortBounds.left, canvasRect.left, Math.max(canvasRect.left, canvasRect.right - width));
        float top = clamp(newViewPortBounds.top, canvasRect.top, Math.max(canvasRect.top, canvasRect.bottom - height));
        viewPortRect.set(left, top, left + width, top + height);
        invalidate();
    }

    private float clampScale(float scale) {
        // With no config, or no positive max zoom, zoom is switched off entirely.
        if (config == null || config.getMaxZoom() <= 0) {
            return 1f;
        }
        float min = config.getMinZoom() > 0 ? config.getMinZoom() : 1f;
        // A max below the min is raised to the min. For example, min 2 and max 1.5 fix the scale
        // at 2.
        float max = Math.max(config.getMaxZoom(), min);
        return clamp(scale, min, max);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    private float toCanvasX(float x) {
        // Inverse of the onDraw transform. For example, left 100, scale 2 and touch x 300 give
        // canvas x 250.
        return viewPortRect.left + x / scaleFactor;
    }

    private float toCanvasY(float y) {
        return viewPortRect.top + y / scaleFactor;
    }

    /**
     * Builds a stroke from a one-finger touch. A second finger cancels the stroke in progress; the
     * gesture then belongs to zoom and pan until every finger is lifted.
     */
    private class GestureCreator {
        private final GestureCreatorListener listener;
        private SerializablePath path;
        /**
         * Set by a second finger and cleared only by the next ACTION_DOWN. Lifting back to one
         * finger therefore does not resume drawing.
         */
        private boolean multiTouch;

        GestureCreator(GestureCreatorListener listener) {
            this.listener = listener;
        }

        void onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    multiTouch = false;
                    path = new SerializablePath();
                    // Stroke colour and width are read from the config at the start of each
                    // stroke. Without a config, a stroke is black and 10 wide.
                    if (config != null) {
                        path.setColor(config.getStrokeColor());
                        path.setWidth(config.getStrokeWidth());
                    } else {
                        path.setColor(Color.BLACK);
                        path.setWidth(10f);
                    }
                    // Points are converted to canvas coordinates when they are captured, so a
                    // later zoom or pan does not move them.
                    path.saveMoveTo(toCanvasX(event.getX()), toCanvasY(event.getY()));
                    listener.onCurrentGestureChanged(path);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    multiTouch = true;
                    path = null;
                    listener.onCurrentGestureChanged(null);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!multiTouch && path != null) {
                        // Batched historical samples are added first, in time order, so a fast
                        // stroke keeps its intermediate points.
                        for (int i = 0; i < event.getHistorySize(); i++) {
                            path.saveLineTo(toCanvasX(event.getHistoricalX(i)), toCanvasY(event.getHistoricalY(i)));
                        }
                        path.saveLineTo(toCanvasX(event.getX()), toCanvasY(event.getY()));
                        listener.onCurrentGestureChanged(path);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (!multiTouch && path != null) {
                        // Only a stroke never interrupted by a second finger is kept, and saveEnd
                        // closes it before it joins the list.
                        path.saveEnd();
                        listener.onGestureCreated(path);
                    }
                    path = null;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture drops the stroke without adding it to the list.
                    path = null;
                    listener.onCurrentGestureChanged(null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Pinch zoom around the fingers' focus point.
     */
    private class Scaler extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private final ScalerListener listener;

        Scaler(ScalerListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The focus is converted with the old scaleFactor; after onScaleChange updates the
            // scale, the new left puts that same canvas point back under the fingers. For example,
            // focus at screen x 200 with left 0 and a zoom from 1 to 2 gives canvas x 200 and a
            // new left of 200 - 100 = 100.
            float focusX = toCanvasX(detector.getFocusX());
            float focusY = toCanvasY(detector.getFocusY());
            listener.onScaleChange(scaleFactor * detector.getScaleFactor());
            // Keep the canvas point under the fingers in place.
            float left = focusX - detector.getFocusX() / scaleFactor;
            float top = focusY - detector.getFocusY() / scaleFactor;
            // Width and height are the ones onScaleChange just set, and onViewPortChange clamps
            // the new position into the canvas.
            onViewPortChange(new RectF(left, top, left + viewPortRect.width(), top + viewPortRect.height()));
            return true;
        }
    }

    /**
     * Two-finger pan of the view port.
     */
    private class Scroller extends GestureDetector.SimpleOnGestureListener {
        private final ScrollerListener listener;

        Scroller(ScrollerListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // One-finger scrolls belong to stroke drawing, so they are ignored here.
            if (e2.getPointerCount() < 2) {
                return false;
            }
            // Screen distance divided by the scale gives canvas distance. GestureDetector reports
            // the previous position minus the current one, so adding it moves the view port
            // against the fingers and the content follows them.
            float dx = distanceX / scaleFactor;
            float dy = distanceY / scaleFactor;
            listener.onViewPortChange(new RectF(viewPortRect.left + dx, viewPortRect.top + dy,
                    viewPortRect.right + dx, viewPortRect.bottom + dy));
            return true;
        }
    }
}
