package com.evrinix.zxautopart.utils.filter.base;

/**
 * One sales model; its liyId is the model filter of the goods search.
 */
public class SaleEntity {

    private String liyId;//车型id
    private String salesName;//销售名称
    private String salesVersion;//销售版本
    private int status;//0 未选中, 1 选中

    public String getLiyId() {
        return liyId;
    }

    public void setLiyId(String liyId) {
        this.liyId = liyId;
    }

    public String getSalesName() {
        return salesName;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }

    public String getSalesVersion() {
        return salesVersion;
    }

    public void setSalesVersion(String salesVersion) {
        this.salesVersion = salesVersion;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
