/*
 * Pairs the string held in the field in with a list of BrandBean. The string comes back from
 * getOther, and the list from both getData and getSortModels. Name, id, image, license models and
 * seconds are null, and selection status stays 0 because its setter does nothing.
 */
package com.evrinix.zxautopart.utils.filter.base;

import java.util.List;

public class BrandEntity extends BaseFilterBean {

    private String in;
    private List<BrandBean> data;

    public String getIn() {
        return in;
    }

    public void setIn(String in) {
        this.in = in;
    }

    public List<BrandBean> getData() {
        return data;
    }

    public void setData(List<BrandBean> data) {
        this.data = data;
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
        return in;
    }

    @Override
    public String getImgUrl() {
        return null;
    }

    @Override
    public List<BrandBean> getSortModels() {
        return data;
    }

    @Override
    public List<LicensePlateBean> getLicenseModels() {
        return null;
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
