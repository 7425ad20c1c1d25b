/*
 * Holds the server base address and the request paths. ErpUrlListener builds each address by
 * joining a host with one path, plus any query string. host is not final, so reassigning it
 * changes every address built afterwards, while the paths are final.
 */
package com.evrinix.erplibrary.webcode;

public class ErpUrl {
    /**
     * 测试服务器
     */
    public static String host = "https://test-gw.erp-service.example";
    /**
     * A complete address on its own, never joined to host, and likewise not final.
     */
    public static String getBaiduPlate= "https://aip.baidubce.com/rest/2.0/ocr/v1/license_plate";

    /**
     * 获取Token
     */
    public final static String getToken = "/api-auth/oauth/token";
    public final static String getUser = "/api-auth/oauth/userinfo";

    /**
     * 通过车牌号获取车型、以及归属人信息
     */
    public final static String getInfoByVIN = "/api-gw-common-business/vehicle/infoByVIN";

    /**
     * 字典表
     */
    public final static String getOptionList = "/api-gw-common-business/dic/queryDicList";

    /**
     * 创建客户信息
     */
    public final static String createCustomer = "/api-gw-common-business/client/save";
    /**
     * 创建车辆信息
     */
    public final static String createCar = "/api-gw-common-business/vehicle/save";

    public final static String getCustomInfo = "/api-gw-common-business/client/infoClient";
    public final static String getQueryCustomList = "/api-gw-common-business/client/page";
    public final static String getStaffList = "/api-gw-common-business/employee/pageEmployee";
    public final static String getCardModel = "/api-gw-common-business/card-model/query";
    /**
     * The listener posts to this path under the key arrivalStoreDTO, not the empty key it uses for
     * JSON bodies elsewhere.
     */
    public final static String setArrivalStoreSave ="/api-gw-module-management/arrival-store/save";

    public final static String getCustomGroupMenu = "/api-gw-common-business/fast-menu-custom/getCustomMenus";
    public final static String getGroupMenu = "/api-gw-common-business/fast-menu/getAllByGroups";
}
