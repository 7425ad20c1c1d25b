package com.zx.basecore.view.swiperecyclerview;

import com.zx.basecore.view.swipe.Closeable;

/**
 * What a SwipeMenuItemClickListener learns about a tapped menu button: which side's menu
 * (SwipeMenu.LEFT_DIRECTION or RIGHT_DIRECTION), the button's index in that menu, the adapter
 * position of the item, and a way to close the menu.
 */
public class SwipeMenuBridge {

    private final int direction;
    private final int position;
    private final int adapterPosition;
    private final Closeable closeable;

    public SwipeMenuBridge(int direction, int position, int adapterPosition, Closeable closeable) {
        this.direction = direction;
        this.position = position;
        this.adapterPosition = adapterPosition;
        this.closeable = closeable;
    }

    public int getDirection() {
        return direction;
    }

    public int getPosition() {
        return position;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    /** Closes the open menu with an animation. */
    public void closeMenu() {
        if (closeable != null) {
            closeable.smoothCloseMenu();
        }
    }
}
