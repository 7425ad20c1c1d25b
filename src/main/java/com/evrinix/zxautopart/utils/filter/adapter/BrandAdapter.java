/*
 * Gives BaseLetterAdapter car-brand groups: each group's letter comes from getOther, and its rows
 * come from a BrandNameAdapter over getLicenseModels. A tapped brand passes from that inner
 * adapter's setItemClick to this adapter's abstract setBrandItemClick, which the owner implements.
 */
package com.evrinix.zxautopart.utils.filter.adapter;

import android.content.Context;
import android.widget.ListAdapter;

import com.evrinix.zxautopart.utils.filter.base.BaseFilterBean;
import com.evrinix.zxautopart.utils.filter.base.LicensePlateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Car brands grouped by letter (each group's getOther letter and getLicenseModels brands). A tapped
 * brand goes to setBrandItemClick.
 */
public abstract class BrandAdapter extends BaseLetterAdapter<BaseFilterBean> {

    public BrandAdapter(Context context, List<BaseFilterBean> data) {
        super(context, data);
    }

    @Override
    protected String getLetter(BaseFilterBean group) {
        return group.getOther();
    }

    @Override
    protected ListAdapter createItemAdapter(BaseFilterBean group) {
        List<LicensePlateBean> brands = group.getLicenseModels();
        // A null brand list is replaced by an empty one, so the inner adapter is always given a
        // list.
        return new BrandNameAdapter(mContext, brands == null ? new ArrayList<LicensePlateBean>() : brands) {
            @Override
            public void setItemClick(LicensePlateBean bean) {
                setBrandItemClick(bean);
            }
        };
    }

    public abstract void setBrandItemClick(LicensePlateBean category);
}
