package com.zx.basecore.view.swiperecyclerview.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>定义每个 item 可拖拽、可滑动的方向。</p>
 */
public interface OnItemMovementListener {
    /**
     * 返回一个复合标志位，定义该项可拖拽的方向。
     *
     * @param recyclerView        item 所在的 recyclerView。
     * @param viewHolder 被拖拽的 viewHolder。
     */
    int onDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    /**
     * 应该返回一个复合标志位定义的启用状态下的滑动方向
     *
     *@param recyclerView        item 所在的 recyclerView。
     * @param viewHolder 被滑动的 viewHolder。
     */
    int onSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    /**
     * No move, no swipe and drag flags.
     */
    int INVALID = 0;
    /**
     * Up move sign
     */
    int UP = 1;

    /**
     * down move sign
     */
    int DOWN = 1 << 1;

    /**
     * left move sign
     */
    int LEFT = 1 << 2;

    /**
     * right move sign
     */
    int RIGHT = 1 << 3;
}
