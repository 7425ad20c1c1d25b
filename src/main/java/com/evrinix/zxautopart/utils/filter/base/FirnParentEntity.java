/*
 * Holds one car factory: its name, an int selection status, and its car series as FirnSonEntity
 * rows, the type that FirnSonAdapter displays.
 */
package com.evrinix.zxautopart.utils.filter.base;

import java.util.List;

/**
 * A car factory with its series.
 */
public class FirnParentEntity {

    private String name;//厂商名称
    private int status;//0 未选中, 1 选中
    /**
     * Stays null until it is set; the getter gives no empty default.
     */
    private List<FirnSonEntity> carSeriesList;//该厂商的车系

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<FirnSonEntity> getCarSeriesList() {
        return carSeriesList;
    }

    public void setCarSeriesList(List<FirnSonEntity> carSeriesList) {
        this.carSeriesList = carSeriesList;
    }
}
