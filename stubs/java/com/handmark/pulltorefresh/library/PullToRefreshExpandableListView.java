// Stands in for the PullToRefresh library's PullToRefreshExpandableListView (not served by the
// registry): a small replacement written from this project's callers (AccountActivity,
// CollectionActivity, CouponFragment, OftenInventoryActivity, MyOrderFragment, MyReturnFragment).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        ExpandableListView list = new ExpandableListView(context);
        applyListAttributes(list, context, attrs);
        return list;
    }
}
