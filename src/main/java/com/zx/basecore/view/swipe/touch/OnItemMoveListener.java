package com.zx.basecore.view.swipe.touch;

/**
 * item 移动
 */
public interface OnItemMoveListener {
    /**
     * Called when the item is moved.
     *
     * 数据在这里 更改
     * @param fromPosition scrap position.
     * @param toPosition   target position.
     * @return Whether to move through.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * item删除
     *
     * 数据在这里 删除
     *
     * Called when the item is swiped..
     *
     * @param position item position.
     */
    void onItemDismiss(int position);

}
