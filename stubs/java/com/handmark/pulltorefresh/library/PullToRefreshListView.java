// Stands in for the PullToRefresh library's PullToRefreshListView (not served by the registry): a
// small replacement written from this project's callers (ComponListActivity, MessageListActivity,
// SystemMessageActivity, FeedbackCompleteActivity, SnapSpecialMannersFragment).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context);
        applyListAttributes(list, context, attrs);
        return list;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }
}
