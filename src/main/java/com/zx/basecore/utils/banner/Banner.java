/*
 * The pager's page-change callback maps pager positions to real image positions through the
 * adapter to feed the indicator, and when the adapter loops it swaps a copy page for its real
 * page. loopTask runs on this view's message queue; start, stop, touches and window attach or
 * detach post or remove it, while autoLoop remembers whether it should keep running. A data
 * observer sends the pager back to the first real image and resyncs the indicator after structural
 * changes.
 */
package com.zx.basecore.utils.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zx.basecore.utils.banner.adapter.BannerAdapter;
import com.zx.basecore.utils.banner.listener.OnBannerListener;

/**
 * Image carousel: a horizontal pager over a {@link BannerAdapter} that loops endlessly, turns the
 * page by itself every few seconds between start() and stop() (paused while touched), reports
 * taps to an {@link OnBannerListener} and drives an optional {@link Indicator}.
 */
public class Banner extends FrameLayout {

    /**
     * Delay between automatic turns, and after a touch ends before turning resumes.
     */
    private static final long LOOP_DELAY_MS = 3000;
    private static final int INDICATOR_MARGIN_DP = 10;

    private final ViewPager2 viewPager;
    private BannerAdapter<?, ?> adapter;
    private Indicator indicator;
    private boolean indicatorAttached;
    /**
     * Negative means no width has been set, so a new indicator keeps its own default.
     */
    private int indicatorSelectedWidth = -1;
    private OnBannerListener onBannerListener;
    /** True between start() and stop(). */
    private boolean autoLoop;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            // Turns only with at least two real images; the modulo wraps the last item to 0, e.g.
            // with 4 items item 3 goes to item 0.
            if (adapter != null && adapter.getRealCount() > 1) {
                int count = adapter.getItemCount();
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            // The task reposts itself even when it did not turn, so a banner that gains images
            // later starts turning without another start call.
            if (autoLoop) {
                postDelayed(this, LOOP_DELAY_MS);
            }
        }
    };

    /**
     * Inserts, removes and full changes reset the position; ranged content changes and moves do
     * not.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataChanged();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (adapter != null && indicator != null) {
                    // The swipe fraction lets the selected mark slide between marks during a
                    // swipe.
                    indicator.onPageChanged(adapter.getRealCount(), adapter.getRealPosition(position), positionOffset);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Leaving a copy page for the real page it copies, without animation.
                if (adapter == null || !adapter.isLooping()) {
                    return;
                }
                // Checking at DRAGGING as well means a drag that starts on a copy page continues
                // from the real page.
                if (state == ViewPager2.SCROLL_STATE_IDLE || state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    int current = viewPager.getCurrentItem();
                    int real = adapter.getRealCount();
                    if (current == 0) {
                        // e.g. with 3 real images, item 0 (copy of the last) becomes item 3, and
                        // item 4 (copy of the first) becomes item 1.
                        viewPager.setCurrentItem(real, false);
                    } else if (current == real + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    public void setAdapter(BannerAdapter<?, ?> bannerAdapter) {
        if (adapter != null) {
            // The old adapter is unhooked so its later changes no longer reset this banner.
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        adapter = bannerAdapter;
        if (adapter != null) {
            // The stored listener is handed over, so setOnBannerListener may be called before or
            // after setAdapter.
            adapter.setOnBannerListener(onBannerListener);
            adapter.registerAdapterDataObserver(dataObserver);
        }
        viewPager.setAdapter(adapter);
        onDataChanged();
    }

    /**
     * Moves to the given pager item without animation. With more than one image, item 0 is the
     * copy of the last image, so the first image is item 1.
     */
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item, false);
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.onBannerListener = listener;
        if (adapter != null) {
            adapter.setOnBannerListener(listener);
        }
    }

    /**
     * Shows indicator at the bottom centre of the banner.
     */
    public void setIndicator(Indicator indicator) {
        setIndicator(indicator, true);
    }

    /**
     * With attachToBanner false the indicator stays where it is (for example placed in the
     * layout beside the banner) and is only driven by the banner.
     */
    public void setIndicator(Indicator newIndicator, boolean attachToBanner) {
        // Only an indicator this banner added itself is removed; one placed elsewhere stays in its
        // parent.
        if (indicator != null && indicatorAttached) {
            removeView(indicator);
        }
        indicator = newIndicator;
        indicatorAttached = false;
        if (indicator == null) {
            return;
        }
        if (indicatorSelectedWidth >= 0) {
            indicator.setSelectedWidth(indicatorSelectedWidth);
        }
        if (attachToBanner) {
            // A view that already has a parent cannot be added again, so it is taken out of its
            // current parent first.
            if (indicator.getParent() instanceof ViewGroup) {
                ((ViewGroup) indicator.getParent()).removeView(indicator);
            }
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // e.g. 10dp at density 3 is a 30 px gap above the banner's bottom edge.
            lp.bottomMargin = (int) (INDICATOR_MARGIN_DP * getResources().getDisplayMetrics().density);
            addView(indicator, lp);
            indicatorAttached = true;
        }
        // Syncs the new indicator with the current count and position right away rather than at
        // the next scroll.
        updateIndicator();
    }

    public void setIndicatorGone() {
        if (indicator != null) {
            indicator.setVisibility(GONE);
        }
    }

    /**
     * Width in px of the selected mark; kept for an indicator set later.
     */
    public void setIndicatorSelectedWidth(int width) {
        indicatorSelectedWidth = width;
        if (indicator != null) {
            indicator.setSelectedWidth(width);
        }
    }

    public void start() {
        autoLoop = true;
        // Removing first keeps repeated start calls from queueing several tasks, which would turn
        // pages more often.
        removeCallbacks(loopTask);
        postDelayed(loopTask, LOOP_DELAY_MS);
    }

    public void stop() {
        autoLoop = false;
        removeCallbacks(loopTask);
    }

    private void onDataChanged() {
        if (adapter != null) {
            // The first real image is item 1 when the adapter loops, item 0 otherwise.
            viewPager.setCurrentItem(adapter.isLooping() ? 1 : 0, false);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicator == null) {
            return;
        }
        // Without an adapter the indicator gets a count of 0, which asks for zero width.
        int count = adapter == null ? 0 : adapter.getRealCount();
        int position = adapter == null ? 0 : adapter.getRealPosition(viewPager.getCurrentItem());
        indicator.onPageChanged(count, position, 0f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Every touch passes through here before the pager handles it, so holding the banner
            // cancels the pending turn.
            removeCallbacks(loopTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (autoLoop) {
                removeCallbacks(loopTask);
                postDelayed(loopTask, LOOP_DELAY_MS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the pending task; autoLoop is still set, so the loop resumes on
        // reattach.
        if (autoLoop) {
            removeCallbacks(loopTask);
            postDelayed(loopTask, LOOP_DELAY_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(loopTask);
        super.onDetachedFromWindow();
    }

    /**
     * Base of the page indicators: draws count marks with the selected one at the current
     * position, following the swipe offset. Subclasses measure and draw the marks.
     */
    public abstract static class Indicator extends View {
        /**
         * count, currentPosition and offset hold the last values passed to onPageChanged; offset
         * is the swipe fraction towards the next mark.
         */
        protected int count;
        protected int currentPosition;
        protected float offset;
        protected int normalWidth;
        protected int selectedWidth;
        protected int indicatorHeight;
        protected int space;
        protected int normalColor = 0x88FFFFFF;
        protected int selectedColor = 0xFFFFFFFF;

        public Indicator(Context context) {
            this(context, null);
        }

        public Indicator(Context context, AttributeSet attrs) {
            super(context, attrs);
            float density = context.getResources().getDisplayMetrics().density;
            // Defaults from dp, e.g. at density 2: normal 16 px, selected 30 px, height 6 px, gap
            // 10 px.
            normalWidth = (int) (8 * density);
            selectedWidth = (int) (15 * density);
            indicatorHeight = (int) (3 * density);
            space = (int) (5 * density);
        }

        public void setSelectedWidth(int width) {
            selectedWidth = width;
            requestLayout();
            invalidate();
        }

        public void onPageChanged(int count, int position, float offset) {
            boolean resize = count != this.count;
            this.count = count;
            this.currentPosition = position;
            // No sliding from the last mark back to the first.
            this.offset = position >= count - 1 ? 0f : offset;
            // Layout is redone only when the count changes, since the width depends on it;
            // position changes only redraw.
            if (resize) {
                requestLayout();
            }
            invalidate();
        }

        /** Width the marks need for the current count. */
        protected abstract int contentWidth();

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // With one image or none the indicator asks for no width; e.g. contentWidth 60 and
            // padding 5 on each side gives 70.
            int w = count <= 1 ? 0 : contentWidth() + getPaddingLeft() + getPaddingRight();
            int h = indicatorHeight + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
        }
    }
}
