package com.evrinix.zxautopart.utils.filter.base;

import java.util.List;

/**
 * One tab of the goods filter bar: its title, popup type and the data the popup lists.
 */
public class FilterInfoBean {

    private String tabName;//标签名称
    private int popupType;//弹窗类型
    private List<? extends BaseFilterBean> filterData;//该标签弹窗的数据

    public FilterInfoBean(String tabName, int popupType, List<? extends BaseFilterBean> filterData) {
        this.tabName = tabName;
        this.popupType = popupType;
        this.filterData = filterData;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getPopupType() {
        return popupType;
    }

    public void setPopupType(int popupType) {
        this.popupType = popupType;
    }

    public List<? extends BaseFilterBean> getFilterData() {
        return filterData;
    }

    public void setFilterData(List<? extends BaseFilterBean> filterData) {
        this.filterData = filterData;
    }
}
