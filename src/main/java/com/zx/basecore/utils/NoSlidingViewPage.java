package com.zx.basecore.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.zx.basecore.view.NoScrollViewPager;

/**
 * Another name for {@link NoScrollViewPager}: a pager the user cannot swipe.
 */
public class NoSlidingViewPage extends NoScrollViewPager {

    public NoSlidingViewPage(Context context) {
        super(context);
    }

    public NoSlidingViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
