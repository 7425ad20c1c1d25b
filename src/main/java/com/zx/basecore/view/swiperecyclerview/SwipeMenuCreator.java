package com.zx.basecore.view.swiperecyclerview;

/**
 * Create menu for item.
 * 每个item View 的左右滑动菜单 由此生成
 */
public interface SwipeMenuCreator {
    /**
     * Create menu.
     *
     * @param leftMenu  left menu.
     * @param rightMenu right menu.
     * @param position  poi of item view.
     */
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
