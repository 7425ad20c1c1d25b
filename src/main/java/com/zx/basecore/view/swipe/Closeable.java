package com.zx.basecore.view.swipe;

/**
 * Close the interface of sliding menu（关闭滑动菜单的接口）.
 */
public interface Closeable {

    /**
     * 平滑关闭左边菜单.
     */
    void smoothCloseLeftMenu();


    /**
     * 平滑右滑关闭菜单.
     */
    void smoothCloseRightMenu();

    /**
     * 平滑关闭菜单.
     */
    void smoothCloseMenu();

    /**
     * 平滑关闭指定位置菜单.
     *
     * @param position 第几个。
     */
    void smoothCloseMenu(int position);
}
