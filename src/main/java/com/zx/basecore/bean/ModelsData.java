/*
 * Pairs a brand name with a plain string array of series names; the array is stored and returned
 * as passed, without copying.
 */
package com.zx.basecore.bean;

public class ModelsData {
    private String carFactory;//品牌
    private String[] carSeriesList;//车系

    public String getCarFactory() {
        return carFactory;
    }

    public void setCarFactory(String carFactory) {
        this.carFactory = carFactory;
    }

    public String[] getCarSeriesList() {
        return carSeriesList;
    }

    public void setCarSeriesList(String[] carSeriesList) {
        this.carSeriesList = carSeriesList;
    }
}
