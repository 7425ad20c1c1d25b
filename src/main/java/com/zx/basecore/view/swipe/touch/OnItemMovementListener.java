package com.zx.basecore.view.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 定义每个 item 可拖拽、可滑动的方向。
 */

public interface OnItemMovementListener {
    /**
     * 返回一个复合标志位，定义该项可拖拽的方向。
     *
     * @param recyclerView item 所在的 recyclerView。
     * @param viewHolder 被拖拽的 viewHolder。
     */
    int onDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    /**
     * 应该返回一个复合标志位定义的启用状态下的滑动方向
     * @param recyclerView item 所在的 recyclerView。
     * @param viewHolder 被滑动的 viewHolder。
     */
    int onSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    /**
     * 没有滑动/删除和移动。
     */
    int INVALID = 0;
    /**
     * 向上滑动/删除标志位。
     */
    int UP = 1;
    /**
     *向下滑动/删除标志位。
     */
    int DOWN = 1 << 1;
    /**
     * 向左滑动
     */
    int LEFT = 1 << 2;
    /**
     * 向右滑动
     */
    int RIGHT = 1 << 3;
}
