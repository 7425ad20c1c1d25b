package com.zx.basecore.view.swipe;

/**
 * 滑动菜单变换.
 */
public interface SwipeSwitch extends Openable, Closeable {
}
