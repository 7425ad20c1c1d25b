package com.zx.basecore.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.zx.basecore.view.NoScroolGridView;

/**
 * Another name for {@link NoScroolGridView}: a grid that takes the full height of its cells
 * inside a scrolling parent.
 */
public class WrapHeightGridView extends NoScroolGridView {

    public WrapHeightGridView(Context context) {
        super(context);
    }

    public WrapHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapHeightGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
