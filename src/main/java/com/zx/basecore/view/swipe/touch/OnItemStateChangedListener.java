package com.zx.basecore.view.swipe.touch;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 这个类允许清楚地识别每个拖拽和滑动状态，
 * 并使每个回调函数清楚。
 */

public interface OnItemStateChangedListener {

    /**
     * SOURCE retention lets tools check that actionState is one of the three constants below, and
     * nothing is kept at run time. IDLE is 0, and SWIPE and DRAG are separate bits.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ACTION_STATE_IDLE, ACTION_STATE_SWIPE, ACTION_STATE_DRAG})

    @interface ActionStateMode {
    }

    /**
     * None state.
     */
    int ACTION_STATE_IDLE = 0;
    /**
     * Left swipe/right swipe state.
     * 向左向右滑动
     */
    int ACTION_STATE_SWIPE = 1;

    /**
     * Drag state.
     */
    int ACTION_STATE_DRAG = 1 << 1;

    /**
     * 回调时，ViewHolder触发所选更改动作。
     *
     * 状态为{@link #ACTION_STATE_IDLE}、{@link #ACTION_STATE_DRAG}
     * 或者{@link #ACTION_STATE_SWIPE}之一。
     *
     * @param viewHolder view holder.
     * @param actionState state.
     */
    void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder,
                           @ActionStateMode int actionState);
}
