/*
 * Shows second-level category names in the BaseSelectAdapter grid, highlights each entry whose
 * status is non-zero, and passes a tapped cell's index on to the abstract setSelectItem.
 */
package com.evrinix.zxautopart.utils.filter.adapter;

import android.content.Context;

import com.evrinix.zxautopart.utils.filter.base.MulSecondEntity;

import java.util.List;

/**
 * Second-level entries of the chosen category; a tapped entry goes to setSelectItem.
 */
public abstract class MulGridViewAdapter extends BaseSelectAdapter<MulSecondEntity> {

    public MulGridViewAdapter(Context context, List<MulSecondEntity> list) {
        super(context, list);
    }

    @Override
    protected String getItemText(MulSecondEntity item) {
        return item.getName();
    }

    @Override
    protected boolean isItemSelected(MulSecondEntity item) {
        // Any non-zero status draws the cell in the highlight colour.
        return item.getStatus() != 0;
    }

    @Override
    protected void onItemSelected(int position) {
        setSelectItem(position);
    }

    public abstract void setSelectItem(int pos);
}
