/*
 * Groups a brand name with a list of SeriesData objects. ModelsData keeps its series as plain
 * strings instead.
 */
package com.zx.basecore.bean;

import java.util.List;

public class ModelDetailData {

    /**
     * carFactory : 别克
     * carSeriesList : [{"carSeries":"君越","liyId":2000101742,"tagStr":"2010-2016 GL8","factory":""},{"carSeries":"GL8","liyId":2000006784,"tagStr":"2011-2016","factory":""},{"carSeries":"GL8","liyId":2000012904,"tagStr":"2010-2010","factory":""},{"carSeries":"GL8","liyId":2000004767,"tagStr":"2004-2010","factory":""}]
     */

    private String carFactory;//品牌
    /**
     * The list is stored and returned as given, without copying, so changes made by a caller show
     * up here; it is null until set.
     */
    private List<SeriesData> carSeriesList;//车系

    public String getCarFactory() {
        return carFactory;
    }

    public void setCarFactory(String carFactory) {
        this.carFactory = carFactory;
    }

    public List<SeriesData> getCarSeriesList() {
        return carSeriesList;
    }

    public void setCarSeriesList(List<SeriesData> carSeriesList) {
        this.carSeriesList = carSeriesList;
    }

}
