package com.zx.basecore.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout whose tab strip cannot be dragged sideways; it only scrolls when the selected tab
 * changes. Touches still reach the tabs themselves.
 */
public class NoSlidingTabLayout extends TabLayout {

    public NoSlidingTabLayout(Context context) {
        super(context);
    }

    public NoSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
