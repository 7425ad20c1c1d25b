package com.zx.basecore.view.swiperecyclerview;

/**
 * 当MenuItem 被点击的时候触发此接口
 */
public interface SwipeMenuItemClickListener {
    /**
     * item点击事件
     *
     * 通过 SwipeMenuBridge 获取被点击菜单的信息。
     * @param menuBridge menu menuBridge
     */
    void onItemClick(SwipeMenuBridge menuBridge);
}
