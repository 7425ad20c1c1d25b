package com.zx.basecore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * ExpandableListView for use inside a scrolling parent: it measures all its groups and children
 * and takes their full height, so it never scrolls by itself.
 */
public class NoScroolExpandableListView extends ExpandableListView {

    public NoScroolExpandableListView(Context context) {
        super(context);
    }

    public NoScroolExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScroolExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, NoScroolGridView.fullHeightSpec());
    }
}
