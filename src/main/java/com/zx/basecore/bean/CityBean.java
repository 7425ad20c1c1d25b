/*
 * Wraps a list of cities in which each entry carries only its initial letter; data stays null
 * until it is set.
 */
package com.zx.basecore.bean;

import java.util.List;

/**
 * A list of cities.
 */
public class CityBean {

    /**
     * Null until set, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One city.
     */
    public static class DataBean {

        private String pinyinPrefix;//首字母

        public String getPinyinPrefix() {
            return pinyinPrefix;
        }

        public void setPinyinPrefix(String pinyinPrefix) {
            this.pinyinPrefix = pinyinPrefix;
        }
    }
}
