/*
 * Holds the three integer type codes, 0 for car, 1 for product and 2 for brand, that
 * PopupEntityLoaderImp switches on to choose a filter popup.
 */
package com.evrinix.zxautopart.utils.filter;

public class FilterTabConfig {

    /**
     * 车型
     **/
    public static final int FILTER_TYPE_CAR = 0;

    /**
     * 品类
     **/
    public static final int FILTER_TYPE_PRODUCT = 1;

    /**
     * 品牌
     **/
    public static final int FILTER_TYPE_BRAND = 2;
}
