/*
 * Holds constant keys with no behaviour: all are public static final Strings except the int
 * INTENT_IMAGE. Changing a value changes it for every reader of that key.
 */
package com.evrinix.erplibrary.utils;

public class ErpConst {
    /**
     * ocr 车牌识别返回信息
     */
    public static final String IMG_PICTURE = "imgPicture";
    public static final int INTENT_IMAGE = 7000;


    public static final String INTENT_CAR_PLATE = "intentCarPlate";
    public static final String INTENT_CAR_VIN = "intentCarVin";

    /**
     * 标签
     */
    public static final String INTENT_TYPE = "intentType";
    public static final String INTENT_BEAN = "intentBean";

    public static final String GOOD_VIN_CODE = "goodVinCode";

    public static final String APPROVE_NO ="approve_no" ;

}
