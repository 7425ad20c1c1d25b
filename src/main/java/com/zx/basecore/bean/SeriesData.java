package com.zx.basecore.bean;

/**
 * One series a goods item fits.
 */
public class SeriesData {

    private String carSeries;//车系

    public String getCarSeries() {
        return carSeries;
    }

    public void setCarSeries(String carSeries) {
        this.carSeries = carSeries;
    }
}
