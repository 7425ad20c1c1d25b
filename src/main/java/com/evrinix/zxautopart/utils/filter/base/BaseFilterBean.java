package com.evrinix.zxautopart.utils.filter.base;

import java.util.Collections;
import java.util.List;

/**
 * Base of the rows the filter popups list: lettered car-brand groups (VehicleBean), lettered goods
 * brand groups (AllSortEntity, BrandEntity) and first-level categories (MulHostEntity). Each kind
 * overrides the getters it fills; the defaults describe a row with no name, no children and
 * nothing selected.
 */
public class BaseFilterBean {

    private int selecteStatus;//0 还可以继续选择，1 已经选择

    /**
     * Text shown for the row.
     */
    public String getItemName() {
        return null;
    }

    public String getId() {
        return null;
    }

    /**
     * For lettered groups, the group's letter shown in the side bar.
     */
    public String getOther() {
        return null;
    }

    public String getImgUrl() {
        return null;
    }

    /**
     * The rows of a lettered group. Raw, because the groups hold different row types
     * (SortModel, LicensePlateBean, BrandBean).
     */
    public List getSortModels() {
        return Collections.emptyList();
    }

    /**
     * The car brands of a lettered car-brand group.
     */
    public List<LicensePlateBean> getLicenseModels() {
        return Collections.emptyList();
    }

    /**
     * The second-level entries of a category.
     */
    public List<MulSecondEntity> getSeconds() {
        return Collections.emptyList();
    }

    public int getSelecteStatus() {
        return selecteStatus;
    }

    public void setSelecteStatus(int selecteStatus) {
        this.selecteStatus = selecteStatus;
    }
}
