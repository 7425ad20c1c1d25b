/*
 * Supplies BaseLetterAdapter with the two things it needs for each group: the letter used for the
 * row tag and for side-bar section lookup, and a new nested adapter built each time the row is
 * bound.
 */
package com.evrinix.zxautopart.utils.filter.adapter;

import android.content.Context;
import android.widget.ListAdapter;

import com.zx.basecore.bean.AreaData;
import com.zx.basecore.bean.AreaLetterData;

import java.util.ArrayList;
import java.util.List;

/**
 * Areas grouped by letter (getIn letter, getData areas). A tapped area goes to setBrandItemClick.
 */
public abstract class AreaAdapter extends BaseLetterAdapter<AreaLetterData> {

    public AreaAdapter(Context context, List<AreaLetterData> data) {
        super(context, data);
    }

    @Override
    protected String getLetter(AreaLetterData group) {
        return group.getIn();
    }

    @Override
    protected ListAdapter createItemAdapter(AreaLetterData group) {
        List<AreaData> areas = group.getData();
        // A group whose getData is null gets an empty list, so it shows its letter with no rows
        // instead of failing.
        return new AreaNameAdapter(mContext, areas == null ? new ArrayList<AreaData>() : areas) {
            @Override
            public void setItemClick(AreaData data) {
                setBrandItemClick(data);
            }
        };
    }

    public abstract void setBrandItemClick(AreaData data);
}
