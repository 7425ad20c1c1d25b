/*
 * Groups LicensePlateBean items under one sort letter. The letter comes back from getOther, and
 * the list from getCollList and getLicenseModels. Unlike AllSortEntity, getSortModels returns null
 * here, so plates must be read through getLicenseModels; name, id, image and seconds are null, and
 * selection status stays 0.
 */
package com.evrinix.zxautopart.utils.filter.base;

import java.util.List;

public class VehicleBean extends BaseFilterBean {

    private String sortLetter;
    private List<LicensePlateBean> data;

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public List<LicensePlateBean> getCollList() {
        return data;
    }

    public void setCollList(List<LicensePlateBean> collList) {
        this.data = collList;
    }

    @Override
    public String getItemName() {
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getOther() {
        return sortLetter;
    }

    @Override
    public String getImgUrl() {
        return null;
    }

    @Override
    public List<LicensePlateBean> getSortModels() {
        return null;
    }

    @Override
    public List<LicensePlateBean> getLicenseModels() {
        return data;
    }

    @Override
    public List<MulSecondEntity> getSeconds() {
        return null;
    }

    @Override
    public int getSelecteStatus() {
        return 0;
    }

    @Override
    public void setSelecteStatus(int selecteStatus) {

    }
}
