/*
 * Keeps one Bitmap and one Matrix that maps bitmap pixels to view pixels; the fit step, every
 * gesture and the crop all read or change that matrix. onSizeChanged places the frame, and the
 * needsFit flag lets an image set before layout be fitted once the size is known. Drags and
 * pinches post translations and scales to the matrix, then constrain shifts the image back over
 * the frame. The crop draws the bitmap through the same matrix onto a canvas that undoes the
 * current scale and is shifted to the frame's corner.
 */
package com.zx.basecore.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Crop view: shows an image behind a fixed crop frame centred in the view. The user drags the
 * image with one finger and zooms it with two; the image always covers the frame.
 * getClipRectImage returns the part of the image inside the frame, at the image's own
 * resolution.
 */
public class CorpToView extends View {

    /** Frame width as a share of the view width. */
    private static final float FRAME_WIDTH_RATIO = 0.9f;
    /** Frame height as a share of the frame width: a wide strip, like one line of text. */
    private static final float FRAME_HEIGHT_RATIO = 0.35f;
    /** Longest image side kept in memory. */
    private static final int MAX_DECODE_SIZE = 2048;
    /**
     * The ceiling is eight times the cover scale, not eight times the image's own size: with a
     * cover scale of 0.5, the largest scale is 4.
     */
    private static final float MAX_ZOOM = 8f;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    /**
     * Filtering smooths the bitmap whenever the matrix scales it; the crop draws with the same
     * paint, so its output is smoothed the same way.
     */
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    /**
     * Last position of the tracked finger in view pixels; each move translates the image by the
     * difference from it.
     */
    private float lastX, lastY;
    /**
     * The finger that drives dragging; after the last finger lifts it is INVALID_POINTER_ID, so
     * findPointerIndex gives -1 and later moves are skipped.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Set on every image or size change; fitIfReady clears it only when both an image and a size
     * exist, so each change is fitted once.
     */
    private boolean needsFit;

    public CorpToView(Context context) {
        this(context, null);
    }

    public CorpToView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 0x99 alpha on black dims the area outside the frame to about 60 percent.
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        // Two density-independent pixels, for example 6 px at density 3.
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = currentScale();
                // Clamps the new scale between cover and cover times MAX_ZOOM; for example, with
                // scale 1 and cover 0.5, factor 1.5 gives target 1.5, while factor 0.3 gives
                // max(0.5, 0.3) = 0.5, so the factor becomes 0.5.
                float target = Math.max(coverScale(), Math.min(scale * factor, coverScale() * MAX_ZOOM));
                factor = target / scale;
                // Scaling about the pinch centre keeps the point under the fingers in place;
                // constrain may then shift the image so it covers the frame again.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                constrain();
                invalidate();
                // Returning true consumes the factor, so the next factor is measured from this
                // step.
                return true;
            }
        });
    }

    /**
     * Loads the image file at path, scaled down if it is very large. A file that cannot be read
     * leaves the view empty.
     */
    public void showImage(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // Only the size is read here and no pixels are allocated; an unreadable file gives no
        // usable size, so sample stays 1 and the second decode returns null.
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        // Doubles the sample until both sides fit: 4000x3000 needs 2 (giving 2000x1500), while
        // 5000x3000 needs 4 (giving 1250x750), and powers of two match what inSampleSize honours.
        while (opts.outWidth / sample > MAX_DECODE_SIZE || opts.outHeight / sample > MAX_DECODE_SIZE) {
            sample *= 2;
        }
        // A fresh Options drops inJustDecodeBounds, so this decode returns real pixels.
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        setBitmap(BitmapFactory.decodeFile(path, opts));
    }

    /**
     * Turns the image a quarter turn clockwise and fits it to the frame again.
     */
    public void rotate90() {
        if (bitmap == null) {
            return;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(90);
        // createBitmap may return the source itself, hence the check before recycling the old
        // bitmap.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        // Width and height are now swapped, so the old matrix no longer fits and setBitmap refits
        // the image.
        setBitmap(rotated);
    }

    /**
     * The image under the crop frame, or null when no image is shown.
     */
    public Bitmap getClipRectImage() {
        // The frame is empty before the first onSizeChanged, so nothing can be cropped yet.
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        float scale = currentScale();
        // Frame size divided by the scale is the frame's size in bitmap pixels: a 900x315 frame at
        // scale 0.5 gives a 1800x630 output, and the minimum of 1 keeps createBitmap from getting
        // a zero size.
        int w = Math.max(1, Math.round(frame.width() / scale));
        int h = Math.max(1, Math.round(frame.height() / scale));
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Scaling by 1/scale, then shifting by the frame corner, maps a view point p to (p - frame
        // corner) / scale, so drawing through matrix fills the output with exactly the area under
        // the frame.
        canvas.scale(1f / scale, 1f / scale);
        canvas.translate(-frame.left, -frame.top);
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        return out;
    }

    private void setBitmap(Bitmap bm) {
        bitmap = bm;
        // Marking the fit before trying it lets an image given before layout be fitted later, when
        // onSizeChanged runs.
        needsFit = true;
        fitIfReady();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float fw = w * FRAME_WIDTH_RATIO;
        // The frame height is 35 percent of the frame width, capped at 90 percent of the view
        // height: a 1000x1600 view gives a 900x315 frame with its top-left corner at (50, 642.5).
        float fh = Math.min(fw * FRAME_HEIGHT_RATIO, h * FRAME_WIDTH_RATIO);
        frame.set((w - fw) / 2f, (h - fh) / 2f, (w + fw) / 2f, (h + fh) / 2f);
        // A size change refits the image, dropping any zoom or pan the user made.
        needsFit = true;
        fitIfReady();
    }

    /** Shows the whole image centred, enlarged if needed so it covers the frame. */
    private void fitIfReady() {
        if (!needsFit || bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        needsFit = false;
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        // Fits the whole image in the view, but never below the cover scale: a 2000x1000 image in
        // a 1000x1600 view with a 900x315 frame gives a fit of min(0.5, 1.6) = 0.5 and a cover of
        // max(0.45, 0.315) = 0.45, so the scale is 0.5.
        float scale = Math.max(Math.min(getWidth() / bw, getHeight() / bh), coverScale());
        // reset drops earlier pans and zooms; the scale is posted before the centring shift, so
        // the shift is measured in view pixels.
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - bw * scale) / 2f, (getHeight() - bh * scale) / 2f);
    }

    private float coverScale() {
        if (bitmap == null) {
            return 1f;
        }
        // Taking the larger ratio makes both image sides at least as long as the frame's.
        return Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
    }

    private float currentScale() {
        float[] v = new float[9];
        matrix.getValues(v);
        // Only MSCALE_X is read because every scale posted here is uniform and rotation is applied
        // to the bitmap, never to the matrix, so the x scale equals the y scale.
        return v[Matrix.MSCALE_X];
    }

    /** Moves the image back so it still covers the whole frame. */
    private void constrain() {
        if (bitmap == null) {
            return;
        }
        RectF r = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(r);
        float dx = 0, dy = 0;
        // Each axis gets at most one correction: the scale never falls below cover, so the image
        // is at least as large as the frame, and fixing one edge cannot open the opposite one.
        if (r.left > frame.left) {
            dx = frame.left - r.left;
        } else if (r.right < frame.right) {
            dx = frame.right - r.right;
        }
        if (r.top > frame.top) {
            dy = frame.top - r.top;
        } else if (r.bottom < frame.bottom) {
            dy = frame.bottom - r.bottom;
        }
        // For example, an image spanning x 60 to 960 over a frame spanning 50 to 950 has its left
        // edge inside the frame, so dx = -10.
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Returning false with no image leaves the gesture to the parent, and this view gets
            // no further events for it.
            return false;
        }
        // The scale detector sees every event first so it can follow two-finger spans; the switch
        // below only drags.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                if (index < 0) {
                    break;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                // During a pinch only the scale detector moves the image, but lastX and lastY
                // still follow the finger, so dragging resumes afterwards without a jump.
                if (!scaleDetector.isInProgress()) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    constrain();
                    invalidate();
                }
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int index = event.getActionIndex();
                if (event.getPointerId(index) == activePointerId) {
                    // When the tracking finger lifts, the other finger (index 1 or 0) takes over,
                    // and its position becomes the new starting point.
                    int newIndex = index == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing a recycled bitmap throws, so a recycled one is skipped.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        }
        int w = getWidth();
        int h = getHeight();
        // Dim everything outside the frame.
        canvas.drawRect(0, 0, w, frame.top, maskPaint);
        // The four strips cover everything outside the frame without overlap: the top and bottom
        // strips span the full width, and the side strips span only the frame's height.
        canvas.drawRect(0, frame.bottom, w, h, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, maskPaint);
        // The outline is drawn last so it lies over both the image and the mask; the stroke is
        // centred on the frame edge, so half of it falls outside.
        canvas.drawRect(frame, framePaint);
    }
}
