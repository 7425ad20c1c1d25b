/*
 * Holds the app's shared constants: two Chinese result messages, many int request codes, and one
 * writable static version value. The codes fall into three blocks: 1000 to 1099, 2000 to 2008, and
 * 9998 to 10010. Declaration order does not follow value order. JudgeNetUtils.HanlderResponseData
 * returns RESPONSE_SUCCESS when a response string matches none of its error patterns, so the
 * message constants also serve as return markers that callers compare against.
 */
package com.zx.webcode;

/**
 * 接口返回码
 */

public class UrlUtils {
    /**
     * HanlderResponseData returns this as its catch-all result. A caller can test
     * equals(RESPONSE_SUCCESS) to tell usable response text from one of that method's error
     * messages, so changing this text changes what such a comparison matches.
     */
    public static final String RESPONSE_SUCCESS = "请求成功";
    public static final String RESPONSE_FAILURE = "请求失败";
    /**
     * Codes from 9998 to 10010 form their own block above the 1000s and 2000s. As static final
     * ints they are compile-time constants, so they can serve as switch case labels. Their values
     * are copied into every class that reads them, and those classes must be recompiled after a
     * value here changes.
     */
    public static final int GET_BAIDU_TOKEN = 10000;
    /**
     * 9999 sits just below GET_BAIDU_TOKEN's 10000, with 9998 under it, so this block extends
     * downward as well as upward.
     */
    public static final int UP_FILE_IMG = 9999;
    public static final int GET_BUSINESS_LICENSE = 9998;//营业执照
    public static final int GET_BAIDU_VIN_CODE = 10001;
    public static final int GET_VIN_CODE_SEARCH_CAR = 10002;
    public static final int GET_ACCOUNT_SELLER_PARTY = 10003;
    public static final int DELETE_USUALLY = 10004;
    public static final int GET_PARTY_DATA = 10005;
    public static final int ABOUT_US = 10006;
    public static final int CLEAR_MESSAGE = 10006;
    public static final int UPDATE_USER_INFO = 10007;
    public static final int GET_ADDRESS_LIST_PAN = 10008;
    public static final int APP_VERSION = 10008;
    public static final int APP_PHONE = 10009;
    public static final int GOODS_NUM = 10010;

    /**
     * The 1000 block starts here at GET_TOKEN and runs into the 1090s. Values are assigned by
     * hand, so check a new code against the existing values in all three blocks before choosing
     * it.
     */
    public static final int GET_TOKEN = 1000;
    public static final int LOGIN = 1001;
    public static final int GET_REGISTER = 1002;
    public static final int GET_CAR_BRAND = 1003;//车牌
    public static final int GET_FACTORY_LIST = 1004;
    public static final int GET_SERIES_LIST = 1005;
    public static final int GET_PRODUCTION_YEAR = 1006;//生产年份
    public static final int GET_DISPLACEMENT_LIST = 1007;//排量
    public static final int GET_SALES_NAME = 1008;//配件使用车型
    public static final int GET_ORDER_LIST = 1009;
    public static final int GET_SHOPPING_LIST = 1010;
    public static final int GET_GOODS_BRAND_LIST = 1011;
    public static final int GET_GOODS_CATEGORY_LIST = 1012;
    public static final int GET_SHOP_MONEY_INFO = 1013;
    public static final int GET_SHOP_PROMOTION = 1014;
    public static final int GET_SHOP_REDUCED = 1015;
    public static final int GET_BY_GROUP_IMAGE = 1016;
    public static final int GET_GOODS_INFO = 1017;
    public static final int GET_PROMOTION_LIST = 1018;
    public static final int GET_ADDRESS_LIST = 1019;
    public static final int SET_ADDRESS_INFO = 1020;
    public static final int GET_CUSTOM_COUPON_LIST = 1021;
    public static final int GET_PROMO_INDEX_LIST = 1022;
    public static final int GET_PRODUCT_DETAILS = 1023;//商品详情
    public static final int SET_ADDRESS_DELETE = 1024;//删除地址
    public static final int GET_PRODUCT_DETAIL_COUPON = 1025;
    public static final int SET_ADD_PRO_SHOPPING = 1026;//加入购物车
    public static final int GET_GOODS_PROMOTION = 1027;//商品促销
    public static final int GET_DEFAULT_ADDRESS = 1028;//默认地址
    public static final int GET_DIRECT_BUY = 1029;//立即购买
    public static final int GET_ORDER_MONEY_INFO = 1030;//计算金额
    public static final int GET_COLLCTION_ALL = 1030;//推荐量不够全部取出来自己排序
    public static final int GET_COLLCTION_PROMOTION = 1031;//促销排序
    public static final int GET_COLLCTION_REDUCED_PRICE = 1032;//降价排序
    public static final int GET_COLLCTION_CATEGORY = 1033;//销量
    public static final int GET_GIFT_PRESENTS = 1034;//取赠品
    public static final int GET_GIFT_ORDER_LIST = 1035;//赠品订单列表
    public static final int SET_ORDER_DETAILS_SUBMIT = 1036;//提交订单
    public static final int SET_PROMOTION_SAVE = 1037;//保存
    public static final int SET_AUTH = 1038;//实名认证
    public static final int SET_SHOP_NUM = 1039;//提交购物车数量
    public static final int SET_PAY_FOR_ORDER = 1040;//付款
    public static final int SET_CONFIRM_PAY = 1041;
    public static final int SET_SHOP_ALL_SELECTER = 1042;//购物车全选
    public static final int SET_GOODS_SHOP_DEL = 1043;//购物车删除
    public static final int SET_SHOP_COLLECT = 1044;
    public static final int SET_SHOP_CART_SUBMIT = 1045;
    public static final int GET_SHOP_SUBMIT_PAGE = 1046;
    public static final int SET_SHOP_SELECTED = 1047;//单选
    public static final int GET_INDEX_COUNT = 1048;
    public static final int GET_CART_SUBMIT_MONEY_INFO = 1049;//全部底价
    public static final int GET_RETURN_ORDER_EXAMINE = 1050;
    public static final int GET_ORDER_DETAILS_COUPON = 1051;//获取优惠券
    public static final int GET_ORDER_RECORDS = 1052;//订单列表
    public static final int GET_SMALL_ORDER_TO_HEADER = 1053;//小订单信息
    public static final int GET_SMALL_ORDER_TOBEPAID_HEADER = 1054;//大订单待支付
    public static final int SET_ADD_COLLECTION = 1055;//加入收藏夹
    public static final int SET_CANNEL_COLLECTION = 1056;
    public static final int SET_CANCEL_ORDER = 1057;//取消订单
    public static final int GET_REMIND_SHIPMENT = 1058;//提醒卖家发货
    public static final int SET_ORDER_RECEIVED = 1059;//订单收货
    public static final int SET_AGAIN_BUY = 1060;//再次购买
    public static final int GET_GOODS_COUPON_LIST = 1061;//商品优惠col
    public static final int GET_GOODS_GIFT_LIST = 1062;//商品赠品
    public static final int GET_SEARCH_MEMORY = 1063;//获取
    public static final int GET_ADD_SEARCH_MEMORY = 1064;//增加搜索
    public static final int GET_DELETE_SEARCH_MEMORY = 1065;//搜索
    public static final int GET_DELETE_ALL_SEARCH_MEMORY = 1066;//删除所有搜索历史
    public static final int GET_SMS_SEND = 1067;//获取验证码
    public static final int GET_SMALL_RETURN_EXAMINE = 1067;//返回小订单
    public static final int GET_REGISTER_LOGIN = 1068;//注册登录一体
    public static final int GET_SMALL_LIST_DETAILS = 1069;//小订单新接口所有
    public static final int GET_NO_READ_LIST = 1070;//未读
    public static final int GET_MESSAGE_LIST = 1072;//正常消息列表
    public static final int GET_CUSTOM_OPEN = 1072;
    public static final int SET_READ_LIST = 1073;//改变阅读状态
    public static final int GET_COMMIT_RECORD = 1073;//提交记录
    public static final int GET_AREA_LIST = 1074;//地址
    public static final int GET_ALL_MENU = 1074;
    public static final int GET_FEED_TYPE_LIST = 1074;
    public static final int GET_MY_OPINION = 1075;//意见反馈
    public static final int GET_CUSTOM_MENU = 1075;
    public static final int SET_RETURN_APPLY_GOODS = 1075;//申请退货
    public static final int GET_PARTY_AREA = 1076;//三方地址
    public static final int GET_COMMIT_CUSTOM_MENU = 1076;//提交意见反馈
    public static final int GET_COMMIT_IN_RECORD = 1077;//中间状态提交
    /**
     * 1099 is declared ahead of 1095 to 1098; any lookup uses only the value, not where the field
     * sits.
     */
    public static final int GET_SMALL_SON_LIST_DETAILS = 1099;//小订单新接口所有
    public static final int GET_ACCOUNT_QUERY = 1095;//三方一期问题
    public static final int GET_ACCOUNT_PAID = 1096;//三方已付款
    public static final int GET_ACCOUNT_OVER_TIME = 1097;//三方超期
    public static final int GET_ACCOUNT_NEED_PAID = 1098;//三方待付款

    /**
     * The 2000 block holds 2000 to 2008, also listed out of value order: 2001 and 2000 come first,
     * and 2002 comes last.
     */
    public static final int GET_GOODS_DETAILS_SETTLE_LIST = 2001;
    public static final int GET_SMALL_RETURN_ORDER_LIST_BY_ID = 2000;
    public static final int GET_IS_MULTI = 2003;//通过车牌判断是否多车型
    public static final int GET_GOOD_DETAIL_MODEL = 2004;//获取当前商品的匹配车型
    public static final int GET_SEARCH_VIN_GOODS = 2005;//vin获取所有商品
    public static final int GET_BAIDU_ID = 2006;//微信id获取百度ID
    public static final int GET_MODELS_DETAILED = 2007;//(标准化)获取车型对应商品一级分类对应的所有配件
    public static final int GET_SMALL_REJECT_LIST = 2008;//返回小订单
    public static final int GET_SETTLE_LIST_PARTY = 2002;//三方结算
    /**
     * Unlike every other field here, this one is neither final nor a compile-time constant. It is
     * one shared, writable value for the whole process, starting at 0, and readers see its current
     * value rather than a copy inlined when they were compiled.
     */
    public static int version = 0;

}
