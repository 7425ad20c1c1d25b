package com.zx.basecore.view.swipe;

/**
 * The swipe package's name for {@link com.zx.basecore.view.swiperecyclerview.SwipeMenu}; both
 * packages share that one implementation.
 */
public class SwipeMenu extends com.zx.basecore.view.swiperecyclerview.SwipeMenu {
}
