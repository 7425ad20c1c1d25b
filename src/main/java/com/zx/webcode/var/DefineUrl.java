/*
 * Holds the addresses and client identifiers the client needs to reach its backend and the Alibaba
 * Cloud and Baidu Cloud OCR services, as one class of static string fields. Backend endpoints are
 * relative paths grouped by a service prefix such as api-mall, api-order or api-user, while the
 * third-party OCR endpoints are full URLs. Only host can be reassigned. Every other field is a
 * compile-time constant, so its value is copied into each class that reads it.
 */
package com.zx.webcode.var;

/**
 * Every member is static, so callers read the fields through the class name. No constructor is
 * declared, so the implicit public one still allows instances, though they carry no state of their
 * own.
 */
public class DefineUrl {
//    服务器地址
    public static String host="https://gw.partsmall.example";

    /**
     * Client identifier string. As a static final literal it is inlined into every class that
     * reads it, so changing the value means rebuilding those classes as well.
     */
    public static final String userId="hs_android";//客户端标识

    /**
     * Application ID for the Alibaba Cloud OCR calls, kept as a plain constant that is embedded in
     * the built client.
     */
    public static final String AppID = "12345";//阿里云AppID

    /**
     * A separate key from httpSecret, so either can change without touching the other.
     */
    public static final String secret = "YOUR_SECRET";//加密密钥

    /**
     * Second key, distinct from secret. Both live in source as literal constants, not loaded at
     * runtime.
     */
    public static final String httpSecret = "YOUR_HTTP_SECRET";//加密密钥

//    阿里云证件证封等相关接口

    public static final String aliyun_RecognizeBusinessLicense = "https://ocr.cn-shanghai.aliyuncs.com/";

    //    百度云相关接口
    public static final String getBaiduToken = "https://aip.baidubce.com/oauth/2.0/token";//百度云获取token

    /**
     * Unlike the absolute Baidu URLs around it, this is a relative backend path under api-mall, so
     * it only works once a base address is joined in front of it.
     */
    public static final String getBaiduId = "/api-mall/tripartite/baiduyun/vin";//百度云内置ID

    /**
     * VIN recognition and business license recognition share one OCR REST root and differ only in
     * the last path segment.
     */
    public static final String getBaiduVinCode = "https://aip.baidubce.com/rest/2.0/ocr/v1/vin_code";//百度云vin码识别

    public static final String getBaiduBusiness = "https://aip.baidubce.com/rest/2.0/ocr/v1/business_license";//百度云营业执照识别URL

//    鉴权接口
    public static final String getToken = "/api-auth/oauth/token";//webMVC获取Oauthtoken

    public static final String getUser = "/api-auth/oauth/userinfo";//获取用户信息

    /**
     * Although it sits in the auth group, this path is under api-user, not api-auth like the two
     * entries above it.
     */
    public static final String updateUserInfo = "/api-user/user/saveOrUpdateUserMessage";//保存或更新用户信息


//    APP首页接口
    public static final String getImageByGroup = "/api-mall/advertisement/getByGroup";//根据分组名称获取广告信息列表

    public static final String getIndexCount = "/api-mall/infoCount/getCount";//获取app主页角标信息

    public static final String getAppVersion = "/api-user/app/version/update/checkUpdate";//获取app最新版本信息



//用户登录注册接口
    public static final String getRegisterOrSmsLogin = "/api-auth/authentication/registerOrSmsLogin";//注册或短信登录

    /**
     * Starts with /api/ rather than a hyphenated service prefix such as /api-auth/, so it points
     * somewhere different from getRegisterOrSmsLogin even though both cover registration.
     */
    public static final String getRegister = "/api/user/register";//用户注册



//短信验证接口
    public static final String getSmsSend = "/api-auth/sms/send";//发送短信

    /**
     * Listed under the SMS heading, but the path belongs to the shopping-cart set used by the cart
     * group further down.
     */
    public static final String getGoodsNum = "/api-mall/shopping-cart/goods-count";//获取购物车商品数量



//    获取区域及品牌车型接口
    public static final String getCarBrand = "/api-basis-data/car-brand/list";//查询品牌集合

    public static final String getCarFactoryList = "/api-basis-data/car-factory/list";//查询汽车生产厂家集合

    public static final String getCarDisplacementList = "/api-basis-data/car-model/displacement";//查询排量集合

    public static final String getCarSalesName = "/api-basis-data/car-model/salesName";//查询厂家车型集合

    public static final String getAreaList = "/api-user/areaTree/listOpenArea";//获取开销区域


//    商品相关接口
    public static final String getGoodsInfo = "/api-goods/mall/goods/search";//根据条件查询商品列表

    public static final String getProductDetail = "/api-goods/mall/goods/detail";//查询商品详情

    public static final String getGoodsPromotion = "/api-mall/promotion/goodsPromotion";//按商品是否属于促销模板获取商品促销信息

    public static final String getPromotion = "/api-mall/shopping-cart/promotion";//根据商品取商品满减优惠券赠品信息

    public static final String getGoodsModel = "/api-basis-data/car-model/adapted/models";//查询商品适配车型信息列表

    public static final String getModelsDetailed = "/api-basis-data/car-model/adapted/models/detailed";//商品适配车型车型明细信息

    public static final String getVinCodeCar = "/api-goods/VIN/search";//根据vin码获取车型信息

    /**
     * The batch search reuses the single VIN lookup path from getVinCodeCar and only appends
     * /batch.
     */
    public static final String getSearchVINGoods = "/api-goods/VIN/search/batch";//根据车辆信息批量搜索商品



//    获取营销相关接口
    public static final String getCategoryList = "/api-goods/mall/goods/category/list";// 获取一级分类

    public static final String getBrandList = "/api-goods/mall/goods/brand/list";//商品品牌

    public static final String getPromotionList = "/api-mall/promotion/promotionList";//查询商品满减信息列表

    /**
     * Differs from getPromotionList only by the trailing 2, so picking the wrong one of the pair
     * still yields a valid-looking path.
     */
    public static final String getPromoIndexList = "/api-mall/promotion/promotionList2";//查询促销活动信息

//    优惠券接口
    public static final String getGoodsCoupon = "/api-mall/coupon-goods/GoodsCoupon";//获取该商品能用的可使用的免息券列表或者可以领取的优惠券

    public static final String getPartyCoupon = "/api-mall/coupon-custom/couponByParty";//获得机构所有优惠券

    public static final String getCustomCouponList = "/api-mall/coupon-custom/customCouponList";//根据机构查询可用的优惠券


//    购物车接口
    public static final String setShopRemoves ="/api-mall/shopping-cart/batch-remove";//删除购物车商品(批量)

    /**
     * The get and set prefixes in these names describe the action only. The strings themselves
     * carry no HTTP method, and the request code has to choose one.
     */
    public static final String setShoppingAddList ="/api-mall/shopping-cart/batch-add";//批量添加商品到购物车

    public static final String getShoppingList = "/api-mall/shopping-cart/all";//查询购物车所有商品

    public static final String setShopSelecter = "/api-mall/shopping-cart/update/selected";//修改选中状态

    public static final String getShoppingPromotionList = "/api-mall/shopping-cart/update/promotion";//根据用户信息获取商品优惠列表(包括参加拆零商品的裸商品优惠)

    public static final String setShopAllSelecter = "/api-mall/shopping-cart/batch-update/selected";//批量全选购物车商品

    public static final String setShopQuantity ="/api-mall/shopping-cart/update/quantity";//修改购物车指定商品数量

    public static final String setShoppingAdd ="/api-mall/shopping-cart/add";//添加商品至购物车

    public static final String getReducedList = "/api-mall/shopping-cart/reduced-price";//查询购物车降价商品信息列表

    public static final String getGiftCarCXList = "/api-mall/promotion-goods/presents";//获取满车促销赠品列表(常规)

    public static final String getGiftPresentsList = "/api-mall/shopping-cart/gift-list";//获取赠品列表

    public static final String getShopSubmitPage = "/api-mall/shopping-cart/submit-page";//购物车跳转结算页面查询信息

    public static final String getMultiOrderHeader = "/api-mall/shopping-cart/enable-multi-order-header";//购物车多头发快运信息

    public static final String getCartSubmitMoneyInfo = "/api-mall/shopping-cart/cart-submit-money-info";//根据用户信息和商品sku获取跳转下单页面金额信息

    public static final String getShopMoneyInfo = "/api-mall/shopping-cart/cart-money-info";//跳转结算页面计算金额信息


//    商品详情下单接口
    public static final String setDirectBuy = "/api-mall/goods-details-order/direct-buy";//商品详情立即购买

    public static final String getGoodsDetailsSettleList = "/api-mall/goods-details-order/settle-list";//查询商品立即购买结算信息

    public static final String getGiftOrderList = "/api-mall/goods-details-order/gift-list";//查询商品详情立即购买赠品

    /**
     * Grouped with detail-page ordering, but the path sits under shopping-cart rather than
     * goods-details-order.
     */
    public static final String getOrderListCoupons = "/api-mall/shopping-cart/coupons";//根据sku获取该商品能用的可使用的免息券列表

    public static final String getOrderMoneyInfo = "/api-mall/goods-details-order/money-info";//商品详情页面跳转到结算页计算结算信息

    public static final String getGoodsOrderCoupon = "/api-mall/goods-details-order/coupon-list";//查询商品详情立即购买免息券

    /**
     * Holds the same path string as getGiftOrderList, so both names resolve to one endpoint and
     * any change has to be made to both fields.
     */
    public static final String getGoodsOrderGift = "/api-mall/goods-details-order/gift-list";//查询商品详情立即购买赠品(常规)


//    消息相关接口
    public static final String getNoReadMessage = "/api-message/record/unreadNotice";//获取消息未读数

    public static final String getMessageList = "/api-message/record/list";//获取信息列表

    public static final String getReadMessage = "/api-message/record/readed";//查看消息

    /**
     * Same path as getReadMessage. Reading one message and clearing unread messages both use the
     * readed endpoint and differ only in what the caller sends.
     */
    public static final String clearMessage = "/api-message/record/readed";//清空未读消息


//    鉴权收货地址接口
    public static final String setDelAddress = "/api-mall/shopping-address/delete";//删除地址

    public static final String getAddressList = "/api-mall/shopping-address/all";//查询所有地址

    public static final String setSaveAddress = "/api-mall/shopping-address/save";//新建收货地址数据

    public static final String getDefaultAddress = "/api-mall/shopping-address/default";//查询默认地址


//    鉴权机构接口
    public static final String getPartySeller = "/api-order/orders/my-credit-settle/seller-party";//根据用户信息获取卖家

    public static final String getPartyData = "/api-user/party/get";//查询当前用户机构信息(可换头)

    public static final String setAuth ="/api-user/party/customer/auth";//机构客户认证

    public static final String getBindPartyArea = "/api-user/user/area/list/parent";//获取绑定机构所在区域信息
    
//    鉴权上传文件接口
    public static final String setUpImg = "/api-file/files-anon";//上传文件信息

//    首页功能分类表格
    public static final String getAllCustomMenus = "/api-mall/menuCustom/getAllCustomMenus";//获取所有功能

    public static final String getCustomMenusList = "/api-mall/menuCustom/getCustomMenus";//获取已选择的功能

    public static final String getCommitMenu = "/api-mall/menuCustom/save";//保存已选功能

    /**
     * Filed under the menu heading, but it is a shopping-cart path, and it sits next to the other
     * settle paths in meaning.
     */
    public static final String getSettleListParty = "/api-mall/shopping-cart/settle-list";//按选中商品sku和商家合并付款

//    订单接口
    public static final String setAgainBuy = "/api-mall/shopping-cart/buy-again";//再次购买

    /**
     * The four credit-settle queries share one prefix and differ only in the final segment:
     * need-paid, over-time, paid and query.
     */
    public static final String getAccountNeedPaid = "/api-order/orders/my-credit-settle/need-paid";//结算中心对应账期待支付订单数量

    public static final String getAccountOverTime = "/api-order/orders/my-credit-settle/over-time";//结算中心对应账期逾期订单数量

    public static final String getAccountPaid = "/api-order/orders/my-credit-settle/paid";//结算中心对应账期已支付订单数量

    public static final String getAccountQuery = "/api-order/orders/my-credit-settle/query";//根据条件查询待结算订单数量

    public static final String getOrderDetailsSubmitList = "/api-order/orders/manage/app/details-submit";//我的订单立即购买下单

    /**
     * This header path and getBeDeliveredHeader below both live under salesOrder and differ only
     * in the ToBePaid or ToBeDelivered part of the name.
     */
    public static final String getSmallOrderToBePaidHeader = "/api-order/order/salesOrder/getSmallOrderToBePaidHeader";//总数量

    public static final String getOrderList = "/api-order/order/salesOrder/getSelectSmallOrderList";//查询所有订单分页列表

    public static final String getSmallListDetails = "/api-order/order/salesOrder/getSelectSmallOrderListById";//查询每一个订单

    public static final String getSmallSonListDetails = "/api-order/order/salesOrder/smallListDetails";//查询订单商品

    public static final String getSmallRejectList = "/api-order/order/salesOrder/SmallReturnOrderRejectList";//拒绝退货理由

    public static final String getSmallReturnOrderListById = "/api-order/order/salesOrder/getSmallReturnOrderListById";//退货订单详情

    public static final String getSmallReturnExamine = "/api-order/order/salesOrder/getSmallReturningGoodsOrderList";//审核退货

    public static final String getReturnOrderExamine = "/api-order/order/salesOrder/SmallReturnOrderExamine";//退货

    /**
     * Payment confirmation and payment selection go to the api-settle service, while the order
     * actions around them use api-order.
     */
    public static final String setConfirmPay = "/api-settle/mallSettle/pay/payConfirm";//付款确认

    public static final String setOrderPay = "/api-settle/mallSettle/pay/payForOrders";//选择付款

    public static final String setOrderCancel = "/api-order/orders/manage/app/cancel";//订单取消

    public static final String setOrderReceived = "/api-order/orders/manage/app/received";//确认收货

    public static final String setRemindShipment = "/api-order/orders/manage/app/remind-the-shipment";//提醒发货

    /**
     * Rejecting delivery uses the reverse path, like the return application below, not the manage
     * path used by cancel and receive.
     */
    public static final String setReverseCancel = "/api-order/orders/reverse/app/cancel";//拒绝收货

    public static final String setShopCartSubmit = "/api-order/orders/manage/app/cart-submit";//下单

    public static final String setReturnApplyGoods = "/api-order/orders/reverse/app/return";//提交申请

    public static final String deleteUsuallyGoods = "/api-order/purchaseOrderRecords/delete";//删除常购清单

    public static final String getListPurchaseOrder = "/api-order/purchaseOrderRecords/listPurchaseOrder";//常购清单查询


    public static final String getBeDeliveredHeader = "/api-order/order/salesOrder/getSmallOrderToBeDeliveredHeader";//订单总金额

//    收藏接口
    public static final String getCollectReducedPrice = "/api-mall/favorites/reduced-price";//收藏降价商品

    public static final String getCollectPromotion = "/api-mall/favorites/promotion";//收藏促销商品

    public static final String getCommitInRecord = "/api-mall/suggestion-record/save";//意见反馈留存记录表

    public static final String getFeedTypeList = "/api-mall/suggestion-tip/tipList";//查询意见反馈类型列表

    public static final String getMyOpinion = "/api-mall/suggestion-content/list/cust";//查询我的反馈意见列表

    public static final String getCommitRecord = "/api-mall/suggestion-content/save";//意见反馈表重新上报

    public static final String setAddCollects = "/api-mall/favorites/save";//添加收藏记录

    /**
     * Same path as setAddCollects, so the two names are interchangeable and both reach the
     * favorites save endpoint.
     */
    public static final String getAddCollect = "/api-mall/favorites/save";//添加收藏

    public static final String getCannelCollect = "/api-mall/favorites/delete";//取消收藏

    public static final String getCollectCategory = "/api-mall/favorites/getCategory";//获取收藏列表分类数量

    public static final String getCollectAll = "/api-mall/favorites/getAll";//查询收藏列表信息

    public static final String getAboutUs = "/api-mall/aboutUs/getSourceUrl";//获取关于我们图片地址

    public static final String getPhone = "/api-mall/mall/contact";//获取电话

//    历史记录接口
    public static final String getSearchMemory = "/api-mall/search-records/page";//查询历史记录

    public static final String getAddSearchMemory = "/api-mall/search-records/add";//添加历史记录

    /**
     * The {id} segment is a literal template. The caller must replace it with the record id before
     * sending, or the path keeps the braces.
     */
    public static final String getDeleteSearchMemory = "/api-mall/search-records/delete/{id}";//删除历史记录

    /**
     * Clearing all history has no id segment, unlike the single delete above, so its string can be
     * used as is.
     */
    public static final String getDeleteAllSearchMemory = "/api-mall/search-records/deleteAll";//清空历史记录

}
