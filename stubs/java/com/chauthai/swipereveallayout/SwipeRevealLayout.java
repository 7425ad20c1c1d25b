// Stands in for the SwipeRevealLayout library's SwipeRevealLayout (not served by the registry): a
// small replacement written from this project's callers (ShopcatAdapter). A FrameLayout of two
// children: the first is the secondary view (the actions, kept at the right edge) and the last
// is the main view on top, which the user drags left to reveal the secondary one.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Unlike the library's SwipeRevealLayout, this stub reads no layout attributes such as app:mode or
 * app:dragEdge and offers no public swipe listener: the main view always slides left to uncover
 * the secondary view, which is always laid at the right edge.
 */
public class SwipeRevealLayout extends FrameLayout {

    /** Told when a drag by the user leaves the layout open or closed (ViewBinderHelper). */
    interface StateListener {
        void onOpened(SwipeRevealLayout layout);

        void onClosed(SwipeRevealLayout layout);
    }

    private final ViewDragHelper dragHelper;
    private final int minFlingVelocity;
    private View mainView;
    private View secondaryView;
    private int mainRestLeft;
    private boolean opened;
    private boolean lockDrag;
    private StateListener stateListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return !lockDrag && child == mainView && secondaryView != null;
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return revealRange();
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                return Math.max(mainRestLeft - revealRange(), Math.min(left, mainRestLeft));
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                return child.getTop();
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                boolean open;
                if (xvel < -minFlingVelocity) {
                    open = true;
                } else if (xvel > minFlingVelocity) {
                    open = false;
                } else {
                    open = releasedChild.getLeft() < mainRestLeft - revealRange() / 2;
                }
                opened = open;
                dragHelper.settleCapturedViewAt(open ? mainRestLeft - revealRange() : mainRestLeft,
                        releasedChild.getTop());
                ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_DRAGGING) {
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                } else if (state == ViewDragHelper.STATE_IDLE && mainView != null) {
                    opened = mainView.getLeft() < mainRestLeft;
                    if (stateListener != null) {
                        if (opened) {
                            stateListener.onOpened(SwipeRevealLayout.this);
                        } else {
                            stateListener.onClosed(SwipeRevealLayout.this);
                        }
                    }
                }
            }
        });
    }

    /**
     * While locked the main view cannot be dragged.
     */
    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    boolean isOpened() {
        return opened;
    }

    /**
     * Here open, close and isOpened are package-private, so only ViewBinderHelper can drive them,
     * while the library makes them public for app code.
     */
    void open(boolean animation) {
        moveTo(true, animation);
    }

    void close(boolean animation) {
        moveTo(false, animation);
    }

    private void moveTo(boolean open, boolean animation) {
        opened = open;
        if (mainView == null || getWidth() == 0) {
            requestLayout();
            return;
        }
        int target = open ? mainRestLeft - revealRange() : mainRestLeft;
        if (animation) {
            if (dragHelper.smoothSlideViewTo(mainView, target, mainView.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            dragHelper.abort();
            mainView.offsetLeftAndRight(target - mainView.getLeft());
            invalidate();
        }
    }

    private int revealRange() {
        return secondaryView == null ? 0 : secondaryView.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int count = getChildCount();
        mainView = count > 0 ? getChildAt(count - 1) : null;
        secondaryView = count > 1 ? getChildAt(0) : null;
        if (mainView == null) {
            return;
        }
        if (secondaryView != null) {
            int w = secondaryView.getMeasuredWidth();
            int r = getWidth() - getPaddingRight();
            secondaryView.layout(r - w, secondaryView.getTop(), r, secondaryView.getBottom());
        }
        mainRestLeft = mainView.getLeft();
        if (opened) {
            mainView.offsetLeftAndRight(-revealRange());
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (lockDrag) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }
}
