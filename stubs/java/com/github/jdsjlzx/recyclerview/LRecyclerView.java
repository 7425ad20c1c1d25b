// Stands in for the LRecyclerView library's LRecyclerView (not served by the registry): a small
// replacement written from this project's callers (ReceiveAddressListActivity). A RecyclerView
// that, with an LRecyclerViewAdapter, has a pull-to-refresh header row: pulling down at the top
// past the header's height and letting go calls onRefresh, and refreshComplete folds it away.
package com.github.jdsjlzx.recyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {

    /** Finger travel per pixel of header. */
    private static final float DRAG_RATE = 2f;

    private final RefreshHeader header;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private float lastY = -1;
    private boolean pulling;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        header = new RefreshHeader(context);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) adapter).setRefreshHeader(header);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled && !refreshing) {
            header.animateTo(0);
        }
    }

    /**
     * Kept for the callers; this list has no load-more footer (nothing here pages).
     */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Ends a running refresh: the header folds away. Does nothing when no refresh runs.
     */
    public void refreshComplete(int pageSize) {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        header.setRefreshing(false);
        header.animateTo(0);
    }

    private boolean canPull() {
        return pullRefreshEnabled && !refreshing && getAdapter() instanceof LRecyclerViewAdapter
                && header.getParent() == this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!canPull()) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                if (lastY == -1) {
                    lastY = e.getRawY();
                }
                float dy = (e.getRawY() - lastY) / DRAG_RATE;
                lastY = e.getRawY();
                if (isOnTop() && (dy > 0 || header.getVisibleHeight() > 0)) {
                    header.setVisibleHeight((int) (header.getVisibleHeight() + dy));
                    if (header.getVisibleHeight() > 0) {
                        pulling = true;
                        return true;
                    }
                }
                if (pulling) {
                    // The list takes over again: restart its tracking from here so it does not
                    // jump by the distance spent on the header.
                    pulling = false;
                    MotionEvent down = MotionEvent.obtain(e);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    super.onTouchEvent(down);
                    down.recycle();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                pulling = false;
                if (header.getVisibleHeight() > 0) {
                    if (header.getVisibleHeight() >= header.triggerHeight
                            && e.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        header.animateTo(0);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * The header row is laid out at the very top (the list is not scrolled).
     */
    private boolean isOnTop() {
        return header.getParent() == this && header.getTop() >= getPaddingTop();
    }

    private void startRefresh() {
        refreshing = true;
        header.setRefreshing(true);
        header.animateTo(header.triggerHeight);
        scrollToPosition(0);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * The header row: its height follows the pull; a spinner and a hint sit at its bottom.
     */
    private static final class RefreshHeader extends LinearLayout {

        final int triggerHeight;
        private final ProgressBar progress;
        private final TextView hint;
        private boolean refreshing;
        private ValueAnimator animator;

        RefreshHeader(Context context) {
            super(context);
            triggerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                    getResources().getDisplayMetrics());
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            int pad = triggerHeight / 4;
            setPadding(0, 0, 0, pad);
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            progress.setVisibility(GONE);
            hint = new TextView(context);
            hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            hint.setPadding(pad / 2, 0, 0, 0);
            addView(progress);
            addView(hint);
            // One pixel when folded, so the layout manager still lays it out at the top.
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            updateHint();
        }

        int getVisibleHeight() {
            int height = getLayoutParams().height;
            return height <= 1 ? 0 : height;
        }

        void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = Math.max(1, height);
            setLayoutParams(lp);
            updateHint();
        }

        void setRefreshing(boolean refreshing) {
            this.refreshing = refreshing;
            progress.setVisibility(refreshing ? VISIBLE : GONE);
            updateHint();
        }

        void animateTo(int height) {
            if (animator != null) {
                animator.cancel();
            }
            animator = ValueAnimator.ofInt(getVisibleHeight(), height);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setVisibleHeight((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        }

        private void updateHint() {
            if (refreshing) {
                hint.setText("正在刷新...");
            } else if (getVisibleHeight() >= triggerHeight) {
                hint.setText("释放立即刷新");
            } else {
                hint.setText("下拉刷新");
            }
        }
    }
}
