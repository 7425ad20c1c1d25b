package com.zx.basecore.view.swiperecyclerview.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>ItemTouch 事件拖拽\滑动\事件在此响应</p>
 */

public interface OnItemMoveListener {

    /**
     * 当项目被移动.
     *
     * @param srcHolder scrap ViewHolder.当前点击ViewHolder
     * @param targetHolder   target ViewHolder
     * @return true-表示响应，false则表示不动。
     */
    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    /**
     * Called when the item is swiped.
     *
     * @param srcHolder view view holder.
     */
    void onItemDismiss(RecyclerView.ViewHolder srcHolder);

}
