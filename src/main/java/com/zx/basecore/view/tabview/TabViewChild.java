package com.zx.basecore.view.tabview;

import androidx.fragment.app.Fragment;

/**
 * One tab of a {@link TabView}: its icon when selected and when not, its label and the fragment
 * it shows.
 */
public class TabViewChild {
    private final int imageViewSelIcon;
    private final int imageViewUnSelIcon;
    private final String textViewText;
    private final Fragment fragment;

    public TabViewChild(int imageViewSelIcon, int imageViewUnSelIcon, String textViewText, Fragment fragment) {
        this.imageViewSelIcon = imageViewSelIcon;
        this.imageViewUnSelIcon = imageViewUnSelIcon;
        this.textViewText = textViewText;
        this.fragment = fragment;
    }

    public int getImageViewSelIcon() {
        return imageViewSelIcon;
    }

    public int getImageViewUnSelIcon() {
        return imageViewUnSelIcon;
    }

    public String getTextViewText() {
        return textViewText;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
