/*
 * Draws the scan overlay each time the view is drawn, using the scan frame from the CameraManager,
 * so the overlay lines up with the frame the decoder crops. Each draw moves the scan line one step
 * and schedules the next redraw of the frame area only, which keeps the line animating. Nothing is
 * drawn, and no animation runs, until setCameraManager supplies a manager. drawViewfinder resets
 * the line to the top of the frame.
 */
package com.evrinix.zxautopart.utils.capture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.capture.camera.CameraManager;

/**
 * Overlay of the camera preview: darkens everything outside the scan frame, draws the frame with
 * its corners and a moving scan line, and writes a hint under it.
 */
public class ViewfinderView extends View {

    /**
     * One redraw every 20 ms, each moving the line by LASER_STEP (5 px), gives about 250 px of
     * travel per second.
     */
    private static final long ANIMATION_DELAY = 20L;
    private static final int LASER_STEP = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int maskColor;
    private final int frameColor;
    private final int cornerColor;
    private final int laserColor;
    private final float cornerLength;
    private final float cornerWidth;
    private final float textMargin;

    private CameraManager cameraManager;
    private String textContent;
    /**
     * -1 lies above any frame top, so the next draw puts the scan line back at frame.top.
     */
    private int laserTop = -1;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskColor = getResources().getColor(R.color.zxutil_viewfinder_mask);
        frameColor = getResources().getColor(R.color.zxutil_viewfinder_frame);
        cornerColor = getResources().getColor(R.color.zxutil_viewfinder_corner);
        laserColor = getResources().getColor(R.color.zxutil_viewfinder_laser);
        cornerLength = dp(18);
        cornerWidth = dp(4);
        textMargin = dp(24);
        textPaint.setColor(getResources().getColor(R.color.zxutil_viewfinder_text));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textContent = getResources().getString(R.string.zxutil_viewfinder_hint);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }

    /**
     * Replaces the hint under the frame, e.g. "请将VIN置于框内".
     */
    public void setTextViewContent(String content) {
        textContent = content;
        invalidate();
    }

    /**
     * Redraws the overlay, restarting the scan line at the top of the frame.
     */
    public void drawViewfinder() {
        laserTop = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Returning here posts no delayed redraw, so the animation only starts once
        // setCameraManager has invalidated the view.
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        // The four mask bands are the full-width strip above the frame, the strips left and right
        // of it, and the full-width strip below it; they do not overlap, so the translucent mask
        // colour is never applied twice.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(frameColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        canvas.drawRect(frame, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(cornerColor);
        float l = frame.left;
        float t = frame.top;
        float r = frame.right;
        float b = frame.bottom;
        // Each corner is two filled bars inside the frame: one cornerLength wide and cornerWidth
        // tall, and one cornerWidth wide and cornerLength tall.
        canvas.drawRect(l, t, l + cornerLength, t + cornerWidth, paint);
        canvas.drawRect(l, t, l + cornerWidth, t + cornerLength, paint);
        canvas.drawRect(r - cornerLength, t, r, t + cornerWidth, paint);
        canvas.drawRect(r - cornerWidth, t, r, t + cornerLength, paint);
        canvas.drawRect(l, b - cornerWidth, l + cornerLength, b, paint);
        canvas.drawRect(l, b - cornerLength, l + cornerWidth, b, paint);
        canvas.drawRect(r - cornerLength, b - cornerWidth, r, b, paint);
        canvas.drawRect(r - cornerWidth, b - cornerLength, r, b, paint);

        // With a frame from top 400 to bottom 500, the line is drawn at 400, 405, and so on; once
        // laserTop passes 498 it wraps back to 400, which keeps the 2 px line inside the frame.
        if (laserTop < frame.top || laserTop > frame.bottom - 2) {
            laserTop = frame.top;
        } else {
            laserTop += LASER_STEP;
        }
        paint.setColor(laserColor);
        canvas.drawRect(frame.left + cornerWidth, laserTop, frame.right - cornerWidth, laserTop + 2, paint);

        if (!TextUtils.isEmpty(textContent)) {
            // ascent() is negative, so subtracting half of it moves the baseline further down,
            // keeping the hint clear of the frame's bottom edge.
            canvas.drawText(textContent, frame.centerX(), frame.bottom + textMargin - textPaint.ascent() / 2, textPaint);
        }

        // Only the frame rectangle is invalidated, so the mask, corners and hint outside it are
        // not redrawn on each tick.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
