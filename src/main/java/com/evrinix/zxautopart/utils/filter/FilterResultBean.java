package com.evrinix.zxautopart.utils.filter;

/**
 * What the user picked in one of the filter popups.
 */
public class FilterResultBean {

    private String itemId;//选中项的id(liyId/品类id/品牌id)
    private String name;//选中项的名称
    /**
     * Index of the filter tab the choice came from: 0 vehicle, 1 category, 2 brand.
     */
    private int popupIndex;
    private int popupType;//弹窗类型

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPopupIndex() {
        return popupIndex;
    }

    public void setPopupIndex(int popupIndex) {
        this.popupIndex = popupIndex;
    }

    public int getPopupType() {
        return popupType;
    }

    public void setPopupType(int popupType) {
        this.popupType = popupType;
    }
}
