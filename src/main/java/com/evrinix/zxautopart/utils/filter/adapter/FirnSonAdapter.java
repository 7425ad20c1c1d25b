/*
 * Shows car series names in the BaseSelectAdapter grid, highlights each series whose status is
 * non-zero, and forwards a tapped cell's index to the abstract setSelectItem.
 */
package com.evrinix.zxautopart.utils.filter.adapter;

import android.content.Context;

import com.evrinix.zxautopart.utils.filter.base.FirnSonEntity;

import java.util.List;

/**
 * Series of the chosen manufacturer; a tapped series goes to setSelectItem.
 */
public abstract class FirnSonAdapter extends BaseSelectAdapter<FirnSonEntity> {

    public FirnSonAdapter(Context context, List<FirnSonEntity> list) {
        super(context, list);
    }

    @Override
    protected String getItemText(FirnSonEntity item) {
        return item.getName();
    }

    @Override
    protected boolean isItemSelected(FirnSonEntity item) {
        // Any non-zero status counts as selected, not only 1.
        return item.getStatus() != 0;
    }

    @Override
    protected void onItemSelected(int position) {
        setSelectItem(position);
    }

    public abstract void setSelectItem(int pos);
}
