// Stands in for the PullToRefresh library's PullToRefreshBase (not served by the registry): a
// small replacement written from this project's callers (the PullToRefreshListView and
// PullToRefreshExpandableListView screens), built on androidx SwipeRefreshLayout. It creates its
// list itself; pulling down calls onPullDownToRefresh, and pulling up at the end of the list (or
// scrolling onto its end) calls onPullUpToRefresh, as the mode allows, until onRefreshComplete.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Arrays;

public abstract class PullToRefreshBase<T extends View> extends SwipeRefreshLayout {

    /**
     * Which pulls refresh: from the start (down), from the end (up), or both.
     */
    public enum Mode {
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH;

        boolean allowsPullDown() {
            return this != PULL_FROM_END;
        }

        boolean allowsPullUp() {
            return this != PULL_FROM_START;
        }
    }

    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final ProgressBar footer;
    private final int touchSlop;
    // Without a layout attribute both pulls are on: every screen here pages with pull-up.
    private Mode mode = Mode.BOTH;
    private OnRefreshListener2<T> listener;
    private boolean pullingUp;
    private float downY;
    private boolean pullUpHandled;
    private boolean wasAtEnd;
    /** The current pull-down was already reported when the finger lifted. */
    private boolean pullDownReported;

    private final ViewTreeObserver.OnScrollChangedListener scrollChanged = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            boolean atEnd = refreshableView.canScrollVertically(-1) && !refreshableView.canScrollVertically(1);
            if (atEnd && !wasAtEnd) {
                startPullUp();
            }
            wasAtEnd = atEnd;
        }
    };

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        // The list is the first content child, so SwipeRefreshLayout takes it as its target.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        footer = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setVisibility(GONE);
        addView(footer, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (pullDownReported) {
                    pullDownReported = false;
                    return;
                }
                notifyPullDown();
            }
        });
    }

    /**
     * Builds the list this container holds.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        setEnabled(mode.allowsPullDown());
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /**
     * Ends either refresh: hides the spinners so the next pull works again.
     */
    public void onRefreshComplete() {
        setRefreshing(false);
        pullingUp = false;
        footer.setVisibility(GONE);
    }

    private void notifyPullDown() {
        if (listener != null && !pullingUp) {
            listener.onPullDownToRefresh(this);
        } else {
            setRefreshing(false);
        }
    }

    private void startPullUp() {
        if (listener == null || !mode.allowsPullUp() || pullingUp || isRefreshing()) {
            return;
        }
        pullingUp = true;
        footer.setVisibility(VISIBLE);
        listener.onPullUpToRefresh(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullUpHandled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A pull up at the end of the list (or on a list too short to scroll).
                if (!pullUpHandled && downY - ev.getY() > touchSlop) {
                    pullUpHandled = true;
                    if (!refreshableView.canScrollVertically(1)) {
                        startPullUp();
                    }
                }
                break;
            default:
                break;
        }
        boolean wasRefreshing = isRefreshing();
        boolean handled = super.dispatchTouchEvent(ev);
        if (!wasRefreshing && isRefreshing()) {
            // A pull-down was released past the trigger point: report it now rather than when
            // the spinner's animation ends (SwipeRefreshLayout's own callback is then skipped).
            pullDownReported = true;
            notifyPullDown();
        }
        return handled;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        footer.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = footer.getMeasuredWidth();
        int h = footer.getMeasuredHeight();
        int l = (getWidth() - w) / 2;
        int b = getHeight() - getPaddingBottom();
        footer.layout(l, b - h, l + w, b);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollChanged);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChanged);
        super.onDetachedFromWindow();
    }

    /**
     * Copies the list attributes a layout may give this container (divider, dividerHeight,
     * listSelector, cacheColorHint) to the list it creates.
     */
    static void applyListAttributes(ListView list, Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        int[] wanted = {android.R.attr.divider, android.R.attr.dividerHeight,
                android.R.attr.listSelector, android.R.attr.cacheColorHint};
        int[] sorted = wanted.clone();
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        try {
            int i = Arrays.binarySearch(sorted, android.R.attr.divider);
            if (a.hasValue(i)) {
                Drawable divider = a.getDrawable(i);
                list.setDivider(divider);
            }
            i = Arrays.binarySearch(sorted, android.R.attr.dividerHeight);
            if (a.hasValue(i)) {
                list.setDividerHeight(a.getDimensionPixelSize(i, 0));
            }
            i = Arrays.binarySearch(sorted, android.R.attr.listSelector);
            if (a.hasValue(i)) {
                list.setSelector(a.getDrawable(i));
            }
            i = Arrays.binarySearch(sorted, android.R.attr.cacheColorHint);
            if (a.hasValue(i)) {
                list.setCacheColorHint(a.getColor(i, 0));
            }
        } finally {
            a.recycle();
        }
    }
}
