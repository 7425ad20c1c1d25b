// Stands in for the SmartRefreshLayout library's SmartRefreshLayout (not served by the registry):
// a small replacement written from this project's callers (PurchaseFragment, ShoppingFragment,
// SearchCardActivity, DataQueryActivity), built on androidx SwipeRefreshLayout. It wraps one list
// child: pulling down refreshes; pulling up at the end of the list, or scrolling onto its end,
// loads more (a small spinner shows at the bottom until finishLoadMore).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ScrollingView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Built on androidx SwipeRefreshLayout's spinner with a small ProgressBar added as a footer. The
 * library's SmartRefreshLayout instead extends ViewGroup and lays out its own header, content and
 * footer views. So pulling down here shows the material spinner rather than a dragged header.
 * Loading more starts on a short pull-up at the end of the list or on scrolling onto that end,
 * rather than on dragging a footer into view.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    // Fully qualified: SwipeRefreshLayout has a nested type of the same simple name.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadingMore;
    private ProgressBar footer;
    /** Children SwipeRefreshLayout adds itself (its spinner); the content comes after them. */
    private final int ownChildCount;
    private final int touchSlop;
    private float downY;
    private boolean pullUpHandled;
    private boolean wasAtEnd;
    /** The current pull-down was already reported when the finger lifted. */
    private boolean pullDownReported;

    private final Runnable stopRefresh = new Runnable() {
        @Override
        public void run() {
            setRefreshing(false);
        }
    };

    private final Runnable stopLoadMore = new Runnable() {
        @Override
        public void run() {
            loadingMore = false;
            if (footer != null) {
                footer.setVisibility(GONE);
            }
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener scrollChanged = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View target = findScrollTarget();
            if (target == null) {
                return;
            }
            boolean atEnd = target.canScrollVertically(-1) && !target.canScrollVertically(1);
            if (atEnd && !wasAtEnd) {
                startLoadMore();
            }
            wasAtEnd = atEnd;
        }
    };

    public SmartRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ownChildCount = getChildCount();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (pullDownReported) {
                    pullDownReported = false;
                    return;
                }
                notifyRefresh();
            }
        });
        setOnChildScrollUpCallback(new OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                View target = findScrollTarget();
                return target != null && target.canScrollVertically(-1);
            }
        });
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    /**
     * Hides the refresh spinner after delayed milliseconds.
     */
    @Override
    public RefreshLayout finishRefresh(int delayed) {
        removeCallbacks(stopRefresh);
        if (delayed <= 0) {
            stopRefresh.run();
        } else {
            postDelayed(stopRefresh, delayed);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    /**
     * Ends the load-more state after delayed milliseconds; the next pull-up loads again.
     */
    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        removeCallbacks(stopLoadMore);
        if (delayed <= 0) {
            stopLoadMore.run();
        } else {
            postDelayed(stopLoadMore, delayed);
        }
        return this;
    }

    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            setRefreshing(false);
        }
    }

    private void startLoadMore() {
        if (loadMoreListener == null || loadingMore || isRefreshing()) {
            return;
        }
        loadingMore = true;
        showFooter();
        loadMoreListener.onLoadMore(this);
    }

    private View contentChild() {
        for (int i = ownChildCount; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != footer) {
                return child;
            }
        }
        return null;
    }

    /**
     * The list that scrolls: the content child, or the first visible list/scroll view inside it.
     */
    private View findScrollTarget() {
        View content = contentChild();
        if (content == null) {
            return null;
        }
        View found = findScrollable(content);
        return found != null ? found : content;
    }

    private static View findScrollable(View view) {
        if (view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view instanceof AbsListView || view instanceof ScrollingView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullUpHandled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A pull up at the end of the list (or on a list too short to scroll) loads more.
                if (!pullUpHandled && downY - ev.getY() > touchSlop) {
                    pullUpHandled = true;
                    View target = findScrollTarget();
                    if (target != null && !target.canScrollVertically(1)) {
                        startLoadMore();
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
            notifyRefresh();
        }
        return handled;
    }

    private void showFooter() {
        if (footer == null) {
            if (contentChild() == null) {
                return;
            }
            footer = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            footer.setPadding(pad, pad, pad, pad);
            // Added last, so SwipeRefreshLayout keeps the list as its target.
            addView(footer, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        footer.setVisibility(VISIBLE);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (footer != null) {
            footer.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (footer != null) {
            int w = footer.getMeasuredWidth();
            int h = footer.getMeasuredHeight();
            int l = (getWidth() - w) / 2;
            int b = getHeight() - getPaddingBottom();
            footer.layout(l, b - h, l + w, b);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollChanged);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChanged);
        removeCallbacks(stopRefresh);
        removeCallbacks(stopLoadMore);
        super.onDetachedFromWindow();
    }
}
