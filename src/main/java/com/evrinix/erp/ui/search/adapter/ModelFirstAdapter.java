package com.evrinix.erp.ui.search.adapter;

import android.content.Context;
import android.widget.ListAdapter;

import com.evrinix.zxautopart.utils.filter.adapter.BaseLetterAdapter;
import com.evrinix.zxautopart.utils.filter.base.LicensePlateBean;
import com.evrinix.zxautopart.utils.filter.base.VehicleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Letter-indexed brand list of the model selection: one row per sort letter with that letter's
 * brands. A tapped brand goes to setBrandItemClick.
 */
public abstract class ModelFirstAdapter extends BaseLetterAdapter<VehicleBean> {

    public ModelFirstAdapter(Context context, List<VehicleBean> data) {
        super(context, data);
    }

    /**
     * Keeps the caller's list and redraws every row.
     */
    public void setData(List<VehicleBean> data) {
        setmData(data);
        notifyDataSetChanged();
    }

    @Override
    protected String getLetter(VehicleBean group) {
        return group.getOther();
    }

    @Override
    protected ListAdapter createItemAdapter(VehicleBean group) {
        List<LicensePlateBean> brands = group.getLicenseModels();
        return new ModelFirstInAdapter(mContext, brands == null ? new ArrayList<LicensePlateBean>() : brands, false) {
            @Override
            public void setItemClick(LicensePlateBean licenseModel) {
                setBrandItemClick(licenseModel);
            }
        };
    }

    public abstract void setBrandItemClick(LicensePlateBean item);
}
