// Stands in for the LRecyclerView library's LuRecyclerView (not served by the registry): a small
// replacement written from this project's callers (IndexFragment, whose outer SwipeRefreshLayout
// does the pull-down). A RecyclerView that, with a LuRecyclerViewAdapter, shows a footer row and
// asks for more when scrolling stops at the end; the footer shows loading, no-more or a
// tap-to-retry network error.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

public class LuRecyclerView extends RecyclerView {

    /**
     * Scroll events. onScrollUp: the content moves up (towards the end); onScrollDown: towards
     * the start. onScrolled gets the total distance scrolled from the top.
     */
    public interface LScrollListener {

        void onScrollUp();

        void onScrollDown();

        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);
    }

    private static final int STATE_NORMAL = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_NO_MORE = 2;
    private static final int STATE_NETWORK_ERROR = 3;

    private final LinearLayout footer;
    private final ProgressBar footerProgress;
    private final TextView footerHint;
    private final int footerPadding;
    private int footerState;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "没有更多了";
    private String noNetWorkHint = "网络不给力，点击重试";

    private OnLoadMoreListener loadMoreListener;
    private OnNetWorkErrorListener netWorkErrorListener;
    private LScrollListener lScrollListener;
    private boolean loadingData;
    private boolean noMore;
    private boolean refreshing;
    private int scrolledX;
    private int scrolledY;

    public LuRecyclerView(Context context) {
        this(context, null);
    }

    public LuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        footerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(Gravity.CENTER);
        // Never quite empty, so the layout manager lays it out at the end.
        footer.setMinimumHeight(1);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerHint = new TextView(context);
        footerHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        footerHint.setPadding(footerPadding / 2, 0, 0, 0);
        footer.addView(footerProgress);
        footer.addView(footerHint);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footerState == STATE_NETWORK_ERROR && netWorkErrorListener != null) {
                    setFooterState(STATE_LOADING);
                    netWorkErrorListener.reload();
                }
            }
        });
        setFooterState(STATE_NORMAL);
    }

    private void setFooterState(int state) {
        footerState = state;
        int pad = footerPadding;
        if (state == STATE_NORMAL) {
            // Collapsed to nothing.
            footerProgress.setVisibility(GONE);
            footerHint.setVisibility(GONE);
            footer.setPadding(0, 0, 0, 0);
            return;
        }
        footer.setPadding(pad, pad, pad, pad);
        footerProgress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        footerHint.setVisibility(VISIBLE);
        footerHint.setText(state == STATE_LOADING ? loadingHint : state == STATE_NO_MORE ? noMoreHint : noNetWorkHint);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (adapter instanceof LuRecyclerViewAdapter) {
            ((LuRecyclerViewAdapter) adapter).setFooter(footer);
        }
        super.setAdapter(adapter);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLScrollListener(LScrollListener listener) {
        lScrollListener = listener;
    }

    /**
     * Shows the tap-to-retry footer; a tap shows loading again and calls reload().
     */
    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        netWorkErrorListener = listener;
        // Stays "loading" so scrolling asks for nothing more until refreshComplete.
        loadingData = true;
        setFooterState(STATE_NETWORK_ERROR);
    }

    /**
     * With true the footer says there is nothing more and load-more stops asking.
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingData = false;
        setFooterState(noMore ? STATE_NO_MORE : STATE_NORMAL);
    }

    /**
     * Marks an outer pull-to-refresh as running (no load-more meanwhile); a new refresh starts
     * from the first page, so the no-more state is cleared.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            noMore = false;
            if (!loadingData) {
                setFooterState(STATE_NORMAL);
            }
        }
    }

    /**
     * A page (of pageSize rows) has arrived: the loading state ends.
     */
    public void refreshComplete(int pageSize) {
        loadingData = false;
        refreshing = false;
        setFooterState(noMore ? STATE_NO_MORE : STATE_NORMAL);
    }

    /**
     * Colours as resource ids: the loading spinner, the hint text and the footer background.
     */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        Context context = getContext();
        footerProgress.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(context, indicatorColor)));
        footerHint.setTextColor(ContextCompat.getColor(context, hintColor));
        footer.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
    }

    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        loadingHint = loading;
        noMoreHint = noMore;
        noNetWorkHint = noNetWork;
        if (footerState != STATE_NORMAL) {
            setFooterState(footerState);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scrolledX = Math.max(0, scrolledX + dx);
        scrolledY = Math.max(0, scrolledY + dy);
        if (!canScrollVertically(-1)) {
            scrolledY = 0;
        }
        if (!canScrollHorizontally(-1)) {
            scrolledX = 0;
        }
        if (lScrollListener != null) {
            if (dy > 0) {
                lScrollListener.onScrollUp();
            } else if (dy < 0) {
                lScrollListener.onScrollDown();
            }
            lScrollListener.onScrolled(scrolledX, scrolledY);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (lScrollListener != null) {
            lScrollListener.onScrollStateChanged(state);
        }
        if (state == SCROLL_STATE_IDLE && isAtEnd()) {
            loadMore();
        }
    }

    private boolean isAtEnd() {
        Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        if (!canScrollVertically(1)) {
            return true;
        }
        // The last row of the wrapped adapter is fully shown (the footer may not be laid out).
        int lastRow = adapter.getItemCount() - 1;
        if (adapter instanceof LuRecyclerViewAdapter && ((LuRecyclerViewAdapter) adapter).isFooter(lastRow)) {
            lastRow--;
        }
        LayoutManager layoutManager = getLayoutManager();
        return layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() >= lastRow;
    }

    private void loadMore() {
        if (loadMoreListener == null || loadingData || refreshing || noMore) {
            return;
        }
        loadingData = true;
        setFooterState(STATE_LOADING);
        loadMoreListener.onLoadMore();
    }
}
