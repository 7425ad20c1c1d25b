package com.evrinix.zxautopart.utils.filter.base;

import java.util.List;

/**
 * One engine displacement of a car series, with its production years.
 */
public class DisplacementData {

    private String displacement;//排量
    private int status;//0 未选中, 1 选中
    private List<ProductionEntity> modelList;//该排量下的生产年份

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ProductionEntity> getModelList() {
        return modelList;
    }

    public void setModelList(List<ProductionEntity> modelList) {
        this.modelList = modelList;
    }
}
