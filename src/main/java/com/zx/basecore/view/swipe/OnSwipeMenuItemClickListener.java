package com.zx.basecore.view.swipe;

/**
 * The Closeable is passed so the handler can close the menu after acting on the click.
 */
public interface OnSwipeMenuItemClickListener {
    /**
     * item 点击
     *
     * @param closeable  关闭接口
     * @param adapterPosition 适配器中item 索引
     * @param menuPosition menu 每个菜单点击索引
     * @param direction 右滑、左滑 left、right
     */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
