/*
 * Named request codes matching the ints ErpUrlListener passes to its engine, for example
 * GET_OPTION_LIST 1008 and GET_INFO_BY_VIN 5000. Values are not unique, so a code cannot always
 * identify one request.
 */
package com.evrinix.erplibrary.webcode;

public class ErpUrlType {
    public final static int GET_TOKEN=1000;
    public final static int LOGIN=1001;
    public final static int GET_SERIES_LIST=1005;
    public final static int GET_CAR_BRAND=1003;
    public final static int GET_FACTORY_LIST=1004;
    public final static int GET_OPTION_LIST=1008;
    public final static int GET_PRODUCTION_YEAR=1006;
    public final static int GET_DISPLACEMENT_LIST=1007;
    public final static int GET_CREATE_CUSTOMER=1009;
    public final static int GET_INFO_BY_VIN=5000;
    public final static int GET_CREATE_CAR=1014;

    public final static int UPLOAD_IMG=1012;
    public final static int GET_CUSTOMER_INFO=1013;
    public final static int GET_QUERY_CUSTOM=1015;
    public final static int GET_STAFF_LIST=1016;
    /**
     * Equal to GET_STAFF_LIST, as both list requests send 1016.
     */
    public final static int GET_CARD_MODEL_LIST=1016;


    public final static int GET_CUSTOM_GROUP_MENU = 1011;

    public final static int GET_GROUP_MENU = 1010;

    public static final int GET_ARRIVAL_RECORD_INFO = 5001;
}
