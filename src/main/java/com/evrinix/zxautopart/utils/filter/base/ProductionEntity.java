/*
 * Holds one production year for ProductionAdapter, which shows productionYear as the cell text and
 * highlights the cell when status is non-zero.
 */
package com.evrinix.zxautopart.utils.filter.base;

/**
 * One production year of a displacement.
 */
public class ProductionEntity {

    private String productionYear;//生产年份
    private int status;//0 未选中, 1 选中

    public String getProductionYear() {
        return productionYear;
    }

    public void setProductionYear(String productionYear) {
        this.productionYear = productionYear;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
