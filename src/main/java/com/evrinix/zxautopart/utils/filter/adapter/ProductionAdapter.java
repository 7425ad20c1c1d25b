/*
 * Shows production years in the BaseSelectAdapter grid, highlights each year whose status is
 * non-zero, and hands a tapped cell's index to the abstract selItem.
 */
package com.evrinix.zxautopart.utils.filter.adapter;

import android.content.Context;

import com.evrinix.zxautopart.utils.filter.base.ProductionEntity;

import java.util.List;

/**
 * Production years of the chosen displacement; a tapped year goes to selItem.
 */
public abstract class ProductionAdapter extends BaseSelectAdapter<ProductionEntity> {

    public ProductionAdapter(Context context, List<ProductionEntity> list) {
        super(context, list);
    }

    @Override
    protected String getItemText(ProductionEntity item) {
        // The year string is shown as it is, with no formatting.
        return item.getProductionYear();
    }

    @Override
    protected boolean isItemSelected(ProductionEntity item) {
        return item.getStatus() != 0;
    }

    @Override
    protected void onItemSelected(int position) {
        selItem(position);
    }

    public abstract void selItem(int data);
}
