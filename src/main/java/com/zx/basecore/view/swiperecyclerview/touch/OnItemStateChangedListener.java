package com.zx.basecore.view.swiperecyclerview.touch;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 此类允许识别的拖曳及滑动动作回调函数中
 * 清楚明了的状态。
 */

public interface OnItemStateChangedListener {

    /**
     * None state.
     */
    int ACTION_STATE_IDLE = 0;
    /**
     * Left move state.
     */
    int ACTION_STATE_SWIPE = 1;

    /**
     * Drag state.
     */
    int ACTION_STATE_DRAG = 1 << 1;

    /**
     * 回调时，ViewHolder触发所选更改动作。
     *
     * 状态为{@link #ACTION_STATE_IDLE}、
     * {@link #ACTION_STATE_DRAG}或者{@link #ACTION_STATE_SWIPE}之一。
     *
     * @param srcHolder view holder.
     * @param actionState state.
     */
    void onSelectedChanged(@Nullable RecyclerView.ViewHolder srcHolder, int actionState);
}
