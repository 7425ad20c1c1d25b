/*
 * Declares the app's network operations in one interface, grouped by comment banners for messages,
 * orders, recognition, marketing and the points mall. Every method except the String-returning
 * getImageVINCode overload returns void, so callers get no result from the call itself. Parameters
 * mix fastjson JSONObject and JSONArray, Gson JsonObject, OkHttp FormBody, files and plain values,
 * so callers build each payload in the exact type the method names.
 */
package com.zx.webcode;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 网络请求接口
 */
public interface UrlCodeInterface {


    //--------------------------------消息--------------------

    //消息类型数量
    void getIndexCount();

    //消息列表
    void getMessageaList(String messageType, int offSet, int pageSize);

    //获取阅读信息列表
    void getNoReadList(boolean isRead);

    //待支付账单
    void getAccountNeedPaid(int offSet, int pageSize);

    //已支付账单
    void getAccountPaid(int offSet, int pageSize);

    //超时账单
    void getAccountOverTime(int offSet, int pageSize);

    //账单查询
    void setAccountQuery(JSONObject jsonObject, int offSet, int pageSize);

    //--------------------------------结束消息--------------------

    //存储收货地址
    void setAddressInfo(JSONObject jsonObject);

    //获取商品分类
    void getGoodsCategoryList(String categoryId, String key);

    //获取商品品牌
    void getGoodsBrandList(String categoryId, String brandId);

    //商品列表
    void getGoodsInfo(String orderType, String searchVin, String productVin, String categoryId, String brandId, int offSet, int pageSize, String[] searchData, String goodKey);


    //购物车结算金额
    void getCartSubmitMoneyInfo(JSONArray jArray);

    //产品详情
    void getProductDetails(String productId);

    //加入购物车
    void setAddProShopping(JSONObject jsonObject);

    //直接购买
    void setDirectBuy(JSONObject jsonArray);

    //删除收货地址
    void setAddressDelete(String addressId);

    //删除购物项ids
    void setGoodsShopDel(ArrayList<String> ids);

    //获取默认地址
    void getDefaultAddress();

    //获取优惠券列表
    void getCustomCouponList(int limitCur, int limitNum, int couponType);

    //识别车辆VIN码
    void getImageVINCode(String searchVin, String imageName);

    void getIsMultiHeader();

    /**
     * Overloads the two-argument getImageVINCode with a File and suffix, and is the only method
     * here that returns a value.
     */
    String getImageVINCode(String searchVin, String imageName,
                         File filePath, String suffix);

    void getByGroupImage(String idAndItemName, String imageKey);

    void getSend(String phone);

    /**
     * Two getToken overloads exist: this one takes login name, password and SMS code as strings,
     * the other a prebuilt OkHttp FormBody.
     */
    void getToken(String loginName, String loginPass, String smsCode);

    //注册
    void getRegister(String thirdAccessToken);

    void getToken(FormBody formBody);

    /**
     * Like getToken(FormBody) and setAuth, takes a ready FormBody, so the form field names and
     * values are fixed by the caller.
     */
    void setRegisterOrSmsLogin(FormBody formBody);

    //收货地址列表
    void getAddressList();

    //地区列表
    void getAreaList();

    void setAuth(FormBody formBody);

    //获取用户信息
    void getUserInfo(String userId);

    /**
     * Carries one key and one value per call, so changing several fields takes several calls.
     */
    void updateUserInfo(String key, String value);

    //汽车品牌
    void getCarBrand();

    //车系列表
    void getSeriesList(String cacheBrand);

    //车厂列表
    void getFactoryList(String cacheBrand);

    //生产年份
    void getProductionYear(String tag, String tag2);

    /**
     * Takes two id strings, modelId and modellId, whose names differ by one letter.
     */
    void getDetailModelSeries(String modelId, String modellId);

    //获取车型
    void getGoodDetailModel(String modeId);

    //排量
    void getDisplacementList(String displacementToString);

    void getSalesName(String marks, String markId, String makeId);

    //--------------------------------识别-----------------

    void getImageLicenseInfo(String number, String carType);

    /**
     * The third argument is a plain String despite its JSON-like name, unlike the fastjson
     * JSONObject parameters elsewhere.
     */
    void getImageDiscernToken(String adminName, String diagnoseOrganId, String jsonObject);

    void getVinSearchCar(String vinCode);

    /**
     * Takes a List of codes where getVinSearchCar takes a single String.
     */
    void getSearchVinBatch(List<String> vinCodes);

    //--------------------------------营销中心----------------------
    void getPromotionPageList(int activityType, int giftNum, int offSet, int pageSize, int isRecommend, String searchName);

    void getPartyData(String date);

    /**
     * Paging arguments come in two naming schemes, offSet/pageSize and limitCur/limitNum; follow
     * the one each method declares.
     */
    void getPromotionList(int limitCur, int limitNum, int couponType, String partyNameList);

    void deleteUsually(String searchName);

    void getSellerParty(String activity);

    void getPartyArea(String partyId);

    void getSettleListParty(JSONArray imageList);

    void setPromotionSave(JSONObject jsonObject);

    //--------------------------------营销中心 END----------------------

    void getSearchMemory();

    void getSmallReturningList(int offSet, int pageSize);

    void getSmallRejectList(int offSet, int pageSize);

    /**
     * Two getSmallListDetails overloads share the name: this one takes a notice id and a reader
     * id, the one below a single order id.
     */
    void getSmallListDetails(String noticeId, String readerId);

    //--------------------------------商城订单start----------------------
    void getSmallListDetails(String orderId);

    //未付款
    void getSmallOrderToBePaidHeader(int limitCur, int limitNum, int sort);

    //-------------------------积分商城-------------begin
    void getGiftPresents(String giftId);

    void getGiftList(JSONObject json);

    void getGoodsDetailsSettleList(JSONObject json);

    //结算
    void getOrderMoneyInfo(JSONObject json);

    //-------------------------积分商城---over-----------

    void getSmallOrderToHeader(int limitCur, int limitNum, int sort);

    //--------------------------------商城订单end----------------------

    //退单审核列表
    void getReturnOrderExamine(int offSet, int pageSize, int sort);

    void getShopMoneyInfo();

    void setShopSelected(JSONObject jsonObject);

    //全选
    void setShopAllSelected(JSONArray jItems);

    void getShopSubmitPage();

    void setShopCartSubmit(JSONObject json);

    void getShopPromotion();

    void getShopReduced();

    void setShopNum(JSONObject json);

    //领取优惠券
    void getProductDetailCoupon(JSONArray json);

    //商品优惠券列表
    void getGoodsCouponList(JSONObject json);

    void getCollctionAll(String customData, int offSet, int pageSize);

    void getCollctionCategory();

    //优惠活动
    void getCollctionPromotion(String domain, int offSet, int pageSize);

    //限时降价
    void getCollctionReducedPrice(String domain, int offSet, int pageSize);

    void getAllMenu(String menuLabel, String type);

    void getAboutUs(String pagesId);

    void deleteAllSearchMemory();

    /**
     * Takes three ints named limitCur, orderNumber and orderLine, a different set from the other
     * paged lists.
     */
    void getOrderList(int limitCur, int orderNumber, int orderLine);

    void getOrderRecords(int offset, int limit);

    void getOrderDetailsCoupon(String orderId);

    void setOrderDetailsSubmit(JSONObject jsonObject);

    void setPayForOrder(JSONObject jsonObject);

    void getGoodsGiftList(JSONObject giftOrderCategory);

    /**
     * Requires an ArrayList<Long>, while getRemindShipment below accepts any List<Long>.
     */
    void setOrderReceived(ArrayList<Long> orderIds);

    //提醒发货
    void getRemindShipment(List<Long> orderIds);

    /**
     * Takes a Gson JsonObject, not the fastjson JSONObject used by the other order methods, so
     * callers must build this payload with Gson.
     */
    void setOrderReturn(JsonObject jsonObject);

    void deleteSearchMemory(String text);

    void getShoppingList();

    void setCancelOrder(JSONObject jsonObject);

    /**
     * Takes a list of fastjson JSONObject, the multi-item form of setAddProShopping.
     */
    void setAddProShoppingList(List<JSONObject> produceInfoLists);

    void setConfirmPay(JSONObject jsonObject);

    void getGoodsPromotion(String goodKey);

    void orderReverseCancel(JSONObject jsonObject);

    /**
     * Takes the file and its suffix as separate arguments, as the File overload of getImageVINCode
     * does.
     */
    void setUpImage(File file, String suffix);

    void getFeedTypeList(String markId);

    void setAgainBuy(String orderId);

    void getCommitInRecord(String img, String message);

    void getAddSearchMemory(String voiceText);

    void getCustomMenu(String menuId, String chainId);

    void setReturnApplyGoods(JSONObject jsonObject);

    void setCannelCollection(ArrayList<String> unCollectionIds);

    void getCommitCustomMenu(String menuName, ArrayList<Long> target);

    void getBusinessLicense(String image);

    void getBaiduIdSecret();

    void setShopCollect(JSONArray jsonArray);

    void setAddCollection(JSONArray jsonArray);

    void setMessageList(JSONObject jsonObject);

    /**
     * The images list is a raw ArrayList, so the compiler does not check its element type.
     */
    void getCommitFeed(ArrayList mImages, String trim, String trim1);

    /**
     * Mixes id types: recordId is a String while returnOrderId is an int.
     */
    void getSmallReturnOrderListById(String recordId, int returnOrderId);

    void getMyOpinion(int mOffSet, int limit);

}
