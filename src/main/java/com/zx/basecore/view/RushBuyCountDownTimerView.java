package com.zx.basecore.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Countdown text "HH:MM:SS", optionally after a day prefix such as "2天". setTime shows the
 * starting value, start() makes it count down once a second until 00:00:00, where it stops.
 * Calling setTime again (as list adapters do on rebinding) stops the previous countdown first.
 */
public class RushBuyCountDownTimerView extends AppCompatTextView {

    private String dayText = "";
    /** Seconds left when not running. */
    private long remainingSeconds;
    /** elapsedRealtime at which the count reaches zero, while running. */
    private long endAt;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = secondsLeft();
            show(left);
            if (left <= 0) {
                running = false;
                remainingSeconds = 0;
                return;
            }
            // Next update lands on the next whole second of the remaining time.
            long untilNext = (endAt - SystemClock.elapsedRealtime()) % 1000;
            postDelayed(this, untilNext <= 0 ? 1000 : untilNext);
        }
    };

    public RushBuyCountDownTimerView(Context context) {
        super(context);
    }

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the time left; negative parts count as zero.
     */
    public void setTime(int hour, int minute, int second) {
        setTime("", hour, minute, second);
    }

    /**
     * Same as {@link #setTime(int, int, int)} with day shown unchanged in front of the clock.
     */
    public void setTime(String day, int hour, int minute, int second) {
        stop();
        dayText = day == null ? "" : day;
        remainingSeconds = Math.max(0, hour) * 3600L + Math.max(0, minute) * 60L + Math.max(0, second);
        show(remainingSeconds);
    }

    public void start() {
        stop();
        if (remainingSeconds <= 0) {
            show(0);
            return;
        }
        running = true;
        endAt = SystemClock.elapsedRealtime() + remainingSeconds * 1000;
        postDelayed(tick, 1000);
    }

    private void stop() {
        if (running) {
            remainingSeconds = secondsLeft();
            running = false;
        }
        removeCallbacks(tick);
    }

    private long secondsLeft() {
        long ms = endAt - SystemClock.elapsedRealtime();
        return ms <= 0 ? 0 : (ms + 999) / 1000;
    }

    private void show(long seconds) {
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        setText(dayText + String.format(Locale.US, "%02d:%02d:%02d", h, m, s));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(tick);
            post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The end time is kept, so a reattached view catches up with the real time left.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
