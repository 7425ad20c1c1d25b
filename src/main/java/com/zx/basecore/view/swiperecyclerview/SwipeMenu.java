package com.zx.basecore.view.swiperecyclerview;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu on one side of a swipe item: the buttons a SwipeMenuCreator adds to it, laid out in a
 * row (HORIZONTAL, the default) or a column (VERTICAL).
 */
public class SwipeMenu {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;
    /** Direction of the menu that appears when the item is swiped to the right. */
    public static final int LEFT_DIRECTION = 1;
    /** Direction of the menu that appears when the item is swiped to the left. */
    public static final int RIGHT_DIRECTION = -1;

    private int orientation = HORIZONTAL;
    private final List<Item> items = new ArrayList<>();

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    public void addMenuItem(Item item) {
        items.add(item);
    }

    public List<Item> getMenuItems() {
        return items;
    }

    public boolean hasMenuItems() {
        return !items.isEmpty();
    }

    /**
     * One menu button: text and/or icon on a background, width in px.
     */
    public static class Item {
        private String text;
        private Drawable image;
        private Drawable background;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Item setText(String text) {
            this.text = text;
            return this;
        }

        public String getText() {
            return text;
        }

        public Item setImage(Drawable image) {
            this.image = image;
            return this;
        }

        public Drawable getImage() {
            return image;
        }

        public Item setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Drawable getBackground() {
            return background;
        }

        public Item setWidth(int width) {
            this.width = width;
            return this;
        }

        public int getWidth() {
            return width;
        }
    }
}
