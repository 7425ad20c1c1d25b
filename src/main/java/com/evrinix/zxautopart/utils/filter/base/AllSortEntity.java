/*
 * Groups a list of SortModel items under one sort letter. The letter comes back from getOther, and
 * the list from both getCollList and getSortModels, so code holding a BaseFilterBean can read
 * either. Name, id, image and the other lists are null, selection status is fixed at 0, and the
 * status setter ignores its argument.
 */
package com.evrinix.zxautopart.utils.filter.base;

import java.util.List;

public class AllSortEntity extends BaseFilterBean {

    private String sortLetter;
    private List<SortModel> data;

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public List<SortModel> getCollList() {
        return data;
    }

    public void setCollList(List<SortModel> collList) {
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
    public List<SortModel> getSortModels() {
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
