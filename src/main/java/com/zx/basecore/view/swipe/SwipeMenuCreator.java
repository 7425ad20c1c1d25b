package com.zx.basecore.view.swipe;

/**
 * Fills both the left and the right menu for the item at the given position.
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
