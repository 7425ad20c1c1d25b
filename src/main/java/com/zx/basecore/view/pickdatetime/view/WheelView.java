/*
 * Keeps two pieces of position state, the index of the current item and a pixel offset of the
 * drawn column. Touches go through a GestureDetector: drags feed doScroll directly, while flings
 * and taps start the OverScroller, whose per-frame increments computeScroll passes to doScroll.
 * doScroll moves the current item once the offset passes half an item and notifies change
 * listeners. When the scroller stops or the finger lifts, settle animates the leftover offset back
 * to zero and then reports the end of scrolling. onDraw places each item from the middle using the
 * index and the offset.
 */
package com.zx.basecore.view.pickdatetime.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel. It shows the items of an {@link ItemSource} in a column with the
 * current item between two lines in the middle; the user drags or flings it and it settles on
 * the nearest item, or taps an item to bring it to the middle. In cyclic mode the last item is
 * followed by the first again. Listeners hear about changes of the current item, the start and
 * end of scrolling, and taps.
 */
public class WheelView extends View {

    /**
     * The items a wheel shows.
     */
    public interface ItemSource {
        int getItemsCount();

        CharSequence getItemText(int index);
    }

    /**
     * The measured height fits this many items.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Duration of the settle animation and of the scroll that follows a tap.
     */
    private static final int SETTLE_DURATION_MS = 250;
    private static final int COLOR_CENTER = 0xFF333333;
    private static final int COLOR_OUTER = 0xFF999999;
    private static final int COLOR_LINE = 0xFFE0E0E0;

    private ItemSource source;
    private int currentItem;
    private boolean cyclic = true;
    /** Offset in px of the drawn items from their resting place; positive moves them down. */
    private float scrollOffset;
    /**
     * Fixed at 2.4 times the centre text size, e.g. 17sp at density 3 is 51 px, which gives 123
     * px.
     */
    private final int itemHeight;

    private final TextPaint centerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint outerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Scroller position already applied; each scroll starts at 0, so getCurrY minus this value is
     * the step for the frame.
     */
    private int lastScrollerY;
    /**
     * Set when scrolling start has been announced, so start and finish are each reported once per
     * scroll.
     */
    private boolean scrollingPerformed;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float outerSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        float centerSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        centerPaint.setTextSize(centerSize);
        centerPaint.setColor(COLOR_CENTER);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(outerSize);
        outerPaint.setColor(COLOR_OUTER);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(COLOR_LINE);
        // At least 1 px wide, otherwise one pixel per dp.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        itemHeight = Math.max(1, (int) Math.ceil(centerSize * 2.4f));

        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling or settle, so the finger takes the wheel
                // where it is.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous position minus the new one, so it is negated to move
                // the items with the finger.
                doScroll(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollerY = 0;
                // Very large bounds leave the fling unlimited here; doScroll stops it at the ends
                // of a non-cyclic wheel.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Items between the tap and the middle: with height 600, itemHeight 100 and offset
                // 0, a tap at y 480 gives round(1.8) = 2.
                int rel = Math.round((e.getY() - getHeight() / 2f - scrollOffset) / itemHeight);
                int target = normalize(currentItem + rel);
                // Taps past either end of a non-cyclic wheel are ignored.
                if (target < 0) {
                    return true;
                }
                // The listener list is copied, so a listener may remove itself while being
                // notified.
                for (OnWheelClickedListener l : new ArrayList<>(clickingListeners)) {
                    l.onItemClicked(WheelView.this, target);
                }
                if (rel != 0) {
                    // Moves the items up by rel rows and cancels the current offset, so the tapped
                    // item lands in the middle; rel 2 gives -200 px.
                    scrollBy(-rel * itemHeight - scrollOffset);
                }
                return true;
            }
        });
    }

    public void setItemSource(ItemSource itemSource) {
        this.source = itemSource;
        // A running scroll is stopped and the offset zeroed, because both belong to the old items.
        scroller.forceFinished(true);
        scrollOffset = 0;
        int count = getItemsCount();
        // The current index is kept when it still fits and clamped otherwise; an empty source
        // gives 0.
        int fixed = count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
        setCurrent(fixed);
        // The measured width depends on the item texts, so the view asks for a new layout.
        requestLayout();
        invalidate();
    }

    public ItemSource getItemSource() {
        return source;
    }

    public int getItemsCount() {
        return source == null ? 0 : source.getItemsCount();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Jumps to index (wrapped in cyclic mode, clamped otherwise); changing listeners are told.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Java's % can be negative, so the count is added and % is applied again; count 10 and
        // index -3 give 7 when cyclic, 0 otherwise.
        int target = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        scroller.forceFinished(true);
        scrollOffset = 0;
        setCurrent(target);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    /** index wrapped (cyclic) or checked (otherwise); -1 when outside a non-cyclic wheel. */
    private int normalize(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return -1;
        }
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    private void setCurrent(int index) {
        // Setting the same index notifies nobody.
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) {
            l.onChanged(this, old, index);
        }
    }

    private void startScrolling() {
        if (!scrollingPerformed) {
            scrollingPerformed = true;
            for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                l.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrollingPerformed) {
            scrollingPerformed = false;
            for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                l.onScrollingFinished(this);
            }
        }
    }

    /** Animates the items by delta px. */
    private void scrollBy(float delta) {
        startScrolling();
        // Any fling is dropped, and the scroller restarts from 0 to match lastScrollerY.
        scroller.forceFinished(true);
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, Math.round(delta), SETTLE_DURATION_MS);
        postInvalidateOnAnimation();
    }

    /**
     * Moves the items by delta px, making the item nearest the middle the current one. A
     * non-cyclic wheel stops at its first and last item.
     */
    private void doScroll(float delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        scrollOffset += delta;
        // Rounded so the item switches halfway: with itemHeight 100 an offset of 130 gives 1 step,
        // the previous item becomes current and the offset drops to 30.
        int steps = Math.round(scrollOffset / itemHeight);
        if (steps != 0) {
            int target = currentItem - steps;
            if (cyclic) {
                target = ((target % count) + count) % count;
            } else if (target < 0) {
                // A non-cyclic wheel takes only the steps that reach its first or last item.
                steps = currentItem;
                target = 0;
            } else if (target >= count) {
                steps = currentItem - (count - 1);
                target = count - 1;
            }
            scrollOffset -= steps * itemHeight;
            setCurrent(target);
        }
        if (!cyclic) {
            // No offset is allowed past the ends, and a fling that reaches one is stopped.
            if ((currentItem == 0 && scrollOffset > 0) || (currentItem == count - 1 && scrollOffset < 0)) {
                scrollOffset = 0;
                scroller.forceFinished(true);
            }
        }
        invalidate();
    }

    /** Settles on the nearest item, or ends the scrolling when already there. */
    private void settle() {
        // The settle animation ends through computeScroll, which calls settle again, now finds
        // less than 1 px left and reports the end of scrolling.
        if (Math.abs(scrollOffset) >= 1f) {
            lastScrollerY = 0;
            scroller.startScroll(0, 0, 0, Math.round(-scrollOffset), SETTLE_DURATION_MS);
            postInvalidateOnAnimation();
        } else {
            scrollOffset = 0;
            invalidate();
            finishScrolling();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Positions are whole pixels, so each frame passes only the integer change.
            int delta = y - lastScrollerY;
            lastScrollerY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            if (scroller.isFinished()) {
                // Both ends of a fling and of a tap scroll lead here, so the wheel always comes to
                // rest on an item.
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel does not consume the touch.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Stops a parent, such as a scrolling container, from taking over a drag on the wheel.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Settles on release only when no fling was started; a fling settles later from
        // computeScroll.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        float textWidth = 0;
        int count = getItemsCount();
        // Only the first 100 items are measured when working out the width.
        for (int i = 0; i < count && i < 100; i++) {
            CharSequence text = source.getItemText(i);
            if (text != null) {
                textWidth = Math.max(textWidth, centerPaint.measureText(text, 0, text.length()));
            }
        }
        // itemHeight is added as spare width on top of the widest text.
        int desiredWidth = (int) textWidth + itemHeight + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float centerY = getHeight() / 2f;
        // The two lines mark the slot of the current item.
        canvas.drawLine(0, centerY - itemHeight / 2f, width, centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, width, centerY + itemHeight / 2f, linePaint);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float textWidth = width - getPaddingLeft() - getPaddingRight();
        float centerX = getPaddingLeft() + textWidth / 2f;
        // Enough rows to fill half the height plus one for the offset, e.g. centerY 300 and
        // itemHeight 100 give 4.
        int range = (int) Math.ceil(centerY / itemHeight) + 1;
        for (int i = -range; i <= range; i++) {
            int index = normalize(currentItem + i);
            if (index < 0) {
                continue;
            }
            CharSequence text = source.getItemText(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            float distance = Math.abs(y - centerY);
            TextPaint paint;
            // Only the item within half a row of the middle uses the larger centre paint.
            if (distance < itemHeight / 2f) {
                paint = centerPaint;
            } else {
                paint = outerPaint;
                // Alpha falls with the distance from the middle but never goes below 20%; the
                // alpha is set again before each outer item is drawn.
                float fade = 1f - distance / (centerY + itemHeight);
                paint.setAlpha((int) (255 * Math.max(0.2f, Math.min(1f, fade))));
            }
            CharSequence shown = TextUtils.ellipsize(text, paint, textWidth, TextUtils.TruncateAt.END);
            // Ascent is negative, so this centres the text's ascent-descent box on y.
            float baseline = y - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(shown, 0, shown.length(), centerX, baseline, paint);
        }
    }
}
