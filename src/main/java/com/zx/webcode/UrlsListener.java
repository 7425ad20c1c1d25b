/*
 * Builds request URLs and bodies for the app's backend and for a few OCR endpoints, then passes
 * each request to an HttpClientUtil together with an integer request code that names the call its
 * result or failure belongs to. Most public methods join DefineUrl.host with a path and query
 * string and call one of the private Url* helpers. Those helpers re-read the access token from the
 * "config" preferences just before delegating to engine. The local-image VIN method does its
 * network work on its own thread and brings the answer back through handler to engine on the
 * thread that built this object.
 */
package com.zx.webcode;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zx.webcode.OkhttpCacheInterceptor.Log.Log;
import com.zx.webcode.OkhttpCacheInterceptor.RetrofitBase;
import com.zx.webcode.bean.PublicTokenBean;
import com.zx.webcode.utils.Base64Utils;
import com.zx.webcode.utils.FileUtil;
import com.zx.webcode.var.DefineUrl;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

import retrofit2.Call;

/**
 * Implements UrlCodeInterface as a thin request builder that parses no response. Each endpoint is
 * told apart downstream only by the request code passed as the last argument, so changing a code
 * changes which handler branch in the caller reacts to the result.
 */
public class UrlsListener implements UrlCodeInterface {
    //把后台线程中百度识别的结果转回主线程交给engine
    Handler   handler = new Handler() {
        // Success and failure from the background VIN thread both arrive here: msg.obj carries the
        // response text (empty on failure), arg1 carries the request code and what carries 1 for
        // success or 2 for failure. The no-argument Handler constructor binds to the Looper of the
        // constructing thread, so this class must be created on a thread that has one for these
        // messages to be delivered.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // obj is never null in the messages this class sends, because the failure paths put an
            // empty string there, so toString cannot throw for those messages.
            engine.returnBaiduContent(msg.obj.toString(), msg.arg1, msg.what);
        }
    };
    /**
     * Performs the HTTP work and receives the observer. It is created once per UrlsListener and
     * shared by all requests, including the results relayed by handler.
     */
    private HttpClientUtil        engine;
    private Context               ctx;
    /**
     * Reassigned to the same "config" preferences by each token-reading helper, so its value at
     * any time is just the latest lookup.
     */
    private SharedPreferences     mSharePreferences;
    /**
     * Holds the most recently read bearer token. The helpers refresh it from preferences before
     * each authenticated call, so the value loaded in the constructor only matters until the first
     * request.
     */
    private String                token;
    
    /**
     * Reads any saved token right away; a missing "access_token" entry yields an empty string, not
     * null.
     */
    public UrlsListener(Context ctx) {
        engine = new HttpClientUtil(ctx);
        this.ctx = ctx;
        mSharePreferences = ctx.getSharedPreferences("config", ctx.MODE_PRIVATE);
        token = mSharePreferences.getString("access_token", "");
    }
    
    /**
     * Forwards the observer to engine, since results are delivered there and not by this class.
     */
    public void setObserver(ProtocalEngineObserver observer){
        engine.setObserver(observer);
    }
    /**
     *@Description: 获取token
     **/
    @Override
    public void getToken(String suuid,String mAccount,String mPassword) {
        // This Retrofit path builds its Authorization header from the stored token through
        // initTokenRetrofit, not through the Url* helpers.
        Net net = initTokenRetrofit();
        // Arguments go to Net.getToken in its declared order, with an empty string in the third
        // slot and the fixed literals "password", "app" and "app" in the last three.
        Call<PublicTokenBean> call = net.getToken(mAccount, mPassword, "", suuid, "password", "app", "app");
        // PublicSetCall runs the call and reports to engine under code 1000, the same code the
        // form-based getToken overload uses, so both login paths reach the same result handling.
        new PublicSetCall<>(engine).setCall(call, 1000);
    }
    @Override
    public void getToken(okhttp3.FormBody formBody){
        String url = DefineUrl.host + "/api-auth/oauth/token";
        // UrlTokenPost sends no stored token, because this request is the one that obtains one.
        try {
            UrlTokenPost(url, formBody, 1000);
        } catch (Exception e) {
            // A synchronous exception while the request is being set up is turned into a failure
            // report under 1000, so the caller gets a failure callback instead of an exception.
            engine.requestFailed("", 1000);
        }
    }
    @Override
    public void getUserInfo(String token) {
        this.token = token;
        String url = DefineUrl.host + "/api-auth/oauth/userinfo";
        UrlEntityGet(url, 1001);
    }
    
    ///注册
    @Override
    public void getRegister(String id) {
        // Registration is sent as a form with the single field user_id.
        String url = DefineUrl.host + "/api/user/register";
        okhttp3.FormBody
                requestBody = new okhttp3.FormBody
                .Builder()
                .add("user_id", id)
                .build();
        UrlEntityPost(url, requestBody, 1002);

    }
    
    ///获取汽车品牌接口
    @Override
    public void getCarBrand() {
        String url = DefineUrl.host + "/api-basis-data/car-brand/list";
        UrlEntityGet(url, 1003);
    }
    
    ///获取厂商接口
    @Override
    public void getFactoryList(String brandId) {
        // The brand id is concatenated into the query without encoding. For example, brandId "12"
        // gives the query ?carBrandId=12 and the result comes back under 1004.
        String url = DefineUrl.host + "/api-basis-data/car-factory/list" + "?carBrandId=" + brandId;
        Log.i("BaseData", url);
        UrlEntityGet(url, 1004);
    }
    
    ///获取品系接口
    @Override
    public void getSeriesList(String factoryId) {

    }
    
    ///获取年款接口
    @Override
    public void getProductionYear(String carSeriesId, String displacement) {

    }
    
    @Override
    public void getDisplacementList(String carSeriesId) {
        // Displacements are listed per series and come back under 1007.
        String url = DefineUrl.host + "/api-basis-data/car-model/displacement" + "?carSeriesId=" + carSeriesId;
        Log.i("BaseData", url);
        UrlEntityGet(url, 1007);
    }
    
    ///获取在售车型接口
    @Override
    public void getSalesName(String carSeriesId,String displacement,String productionYear) {
        // All three filters are always appended. For example, series "5", displacement "1.6" and
        // year "2018" give ?carSeriesId=5&displacement=1.6&productionYear=2018.
        String url = DefineUrl.host + "/api-basis-data/car-model/salesName" + "?carSeriesId=" + carSeriesId + "&displacement=" + displacement+"&productionYear="+productionYear;
        UrlEntityGet(url, 1008);
    }
    
    ///获取订单列表
    @Override
    public void getOrderList(int orderType, int pageSize, int pageNo) {
        String url = DefineUrl.host + "/api-order/order/salesOrder/getSelectSmallOrderList";
        // An orderType of 0 means no status filter, so orderStatus is left out.
        if (orderType == 0) {
            url = url + "?pageSize=" + pageSize + "&pageNo=" + pageNo;
        } else {
            // For example, orderType 2, pageSize 10 and pageNo 1 give
            // ?orderStatus=2&pageSize=10&pageNo=1.
            url = url + "?orderStatus=" + orderType + "&pageSize=" + pageSize + "&pageNo=" + pageNo;
        }
        UrlEntityGet(url, 1009);
    }

    ///进入购物车，购物车列表接口
    @Override
    public void getShoppingList() {
        String url = DefineUrl.host + "/api-mall/shopping-cart/all";
        UrlEntityGet(url, 1010);
    }

    ///购物车-获取金额信息接口
    @Override
    public void getShopMoneyInfo() {
        String url = DefineUrl.host + "/api-mall/shopping-cart/cart-money-info";
        UrlEntityGet(url, 1013);
    }

    ///购物车-用户有效促销
    @Override
    public void getShopPromotion() {
        String url = DefineUrl.host + "/api-mall/shopping-cart/promotion";
        UrlEntityGet(url, 1014);
    }

    ///购物车-获取降价通知
    @Override
    public void getShopReduced() {
        String url = DefineUrl.host + "/api-mall/shopping-cart/reduced-price";
        UrlEntityGet(url, 1015);
    }

    ///进入商城-品牌列表
    @Override
    public void getGoodsBrandList(String areaId, String categoryId) {
        String url = DefineUrl.host + "/api-goods/mall/goods/brand/list" + "?areaId=" + areaId + "&categoryId=" + categoryId;
        UrlEntityGet(url, 1011);
    }

    ///进入商城-品类列表
    @Override
    public void getGoodsCategoryList(String areaId, String brandId) {
        String url = DefineUrl.host + "/api-goods/mall/goods/category/list" + "?areaId=" + areaId + "&brandId=" + brandId;
        UrlEntityGet(url, 1012);
    }

    ///进入商城-获取商城相关的图片
    @Override
    public void getByGroupImage(String group, String areaId) {
        String url = DefineUrl.host + "/api-mall/advertisement/getByGroup" + "?group=" + group + "&areaId=" + areaId;
        UrlEntityGet(url, 1016);
    }

    ///商城相关商品列表
    @Override
    public void getGoodsInfo(String areaId, String brandId, String categoryId, String liyId, String goodsName, int pageNo, int pageSize, String[] goodIds, String partyId) {
        // brandId, areaId, name, pageSize and pageNo are always present; the filters below are
        // only added when they hold a value.
        String url = DefineUrl.host + "/api-goods/mall/goods/search" + "?brandId=" + brandId + "&areaId=" + areaId + "&name=" + goodsName + "&pageSize=" + pageSize + "&pageNo=" + pageNo;
        // categoryId and liyId are skipped when null or empty.
        if (categoryId != null && !categoryId.isEmpty()) {
            url = url + "&categoryId=" + categoryId;
        }
        if (liyId != null && !liyId.isEmpty()) {
            url = url + "&liyId=" + liyId;
        }
        // Each id becomes its own repeated parameter. For example, {"7","9"} appends
        // &goodsIds=7&goodsIds=9, and an empty array appends nothing.
        if (goodIds != null) {
            for (int i = 0; i < goodIds.length; i++) {
                url = url + "&goodsIds=" + goodIds[i];
            }
        }
        // Unlike the checks above, this one tests only for null, so an empty partyId still adds
        // &partyId= with no value.
        if (partyId != null) {
            url = url + "&partyId=" + partyId;
        }
        UrlEntityGet(url, 1017);
    }
    
    /// 获取收货地址列表
    @Override
    public void getAddressList() {
        String url = DefineUrl.host + "/api-mall/shopping-address/all";
        UrlEntityGet(url, 1019);
    }

    /**
     * Hits the same address endpoint as getAddressList but under code 10008, so a caller can
     * handle this response apart from the usual 1019 one.
     */
    public void getAddressListPan() {
        String url = DefineUrl.host + "/api-mall/shopping-address/all";
        UrlEntityGet(url, 10008);
    }
    
    /// 获取全部优惠
    @Override
    public void getPromotionList(int listType, int pageNo, int pageSize, String areaId) {
        // All four parameters are always appended, and the result comes back under 1018.
        String url = DefineUrl.host + "/api-mall/promotion/promotionList" + "?listType=" + listType + "&pageNo=" + pageNo + "&pageSize=" + pageSize + "&areaId=" + areaId;
        UrlEntityGet(url, 1018);
    }

    /// 保存收货地址
    @Override
    public void setAddressInfo(JSONObject jsonObj) {
        String url = DefineUrl.host + "/api-mall/shopping-address/save";
        // Like the other map-based posts, the JSON object is serialised to a string and sent as
        // the value of one named field, here saveAddressObj, and not as a raw JSON body.
        HashMap<String, String> strMap = new HashMap();
        strMap.put("saveAddressObj", jsonObj.toString());
        UrlEntityPost(url, strMap, 1020);
    }

    ///获取后台创建优惠券
    @Override
    public void getCustomCouponList(int listType, int pageNo, int pageSize) {
        String url = DefineUrl.host + "/api-mall/coupon-custom/customCouponList" + "?listType=" + listType + "&pageNo=" + pageNo + "&pageSize=" + pageSize;
        UrlEntityGet(url, 1021);
    }

/// 获取全部优惠
    @Override
    public void getPromotionPageList(int listType1, int listType2, int listType3, int pageNo, int pageSize, String areaId) {
        // The listType parameter is repeated three times. For example, 1, 2 and 3 give
        // listType=1&listType=2&listType=3 before the paging and area parameters.
        String url = DefineUrl.host + "/api-mall/promotion/promotionList2"+"?listType="+listType1+"&listType="+listType2+"&listType="+listType3+"&pageNo=" + pageNo + "&pageSize=" + pageSize+ "&areaId=" + areaId;
        UrlEntityGet(url, 1022);
    }
    
    /// 获取商品详情（商品id）
    @Override
    public void getProductDetails(String proId) {
        String url = DefineUrl.host + "/api-goods/mall/goods/detail" + "?goodsId=" + proId;
        UrlEntityGet(url, 1023);
    }

    /// 删除收货地址
    @Override
    public void setAddressDelete(String id) {
        String url = DefineUrl.host + "/api-mall/shopping-address/delete";
        // The address id is carried in a form body.
        okhttp3.FormBody form = new okhttp3.FormBody.Builder()
                .add("id", id)
                .build();
        // The form is handed to doDeleteGet with the stored token, under code 1024.
        UrlEntityDeleteGet(url, form, 1024);
    }
    
    ///商品详情中，订单购物券
    @Override
    public void getProductDetailCoupon(JSONArray jsonArray) {
        String url = DefineUrl.host + "/api-mall/coupon-goods/GoodsCoupon";
        HashMap<String, String> strMap = new HashMap();
        // The array of goods is sent as its JSON text in the goods field, and the result arrives
        // under 1025.
        strMap.put("goods", jsonArray.toString());
        UrlEntityPost(url, strMap, 1025);
    }

    /// 商城内添加到购物车
    @Override
    public void setAddProShopping(JSONObject jsonShop) {
        String url = DefineUrl.host + "/api-mall/shopping-cart/add";
        HashMap<String, String> strMap = new HashMap();
        strMap.put("insertCartObj", jsonShop.toString());
        UrlEntityPost(url, strMap, 1026);
    }

    /// 批量添加到购物车
    @Override
    public void setAddProShoppingList(List<JSONObject> jsonShop) {
        String url = DefineUrl.host + "/api-mall/shopping-cart/batch-add";
        HashMap<String, String> strMap = new HashMap();
        // Gson serialises each fastjson JSONObject as a map, so the field holds a JSON array of
        // objects.
        strMap.put("insertCartObjList", new Gson().toJson(jsonShop));
        // Uses 1026, the same code as single add, so both add paths trigger the same handling in
        // the observer.
        UrlEntityPost(url, strMap, 1026);
    }
/// 查询当前商品指定的优惠
    @Override
    public void getGoodsPromotion(String goodsIds) {
        // goodsIds is passed through as given, so several ids must already be joined by the
        // caller.
        String url = DefineUrl.host + "/api-mall/promotion/goodsPromotion" + "?goodsIds=" + goodsIds;
        UrlEntityGet(url, 1027);

    }

    /// 获取默认收货地址
    @Override
    public void getDefaultAddress() {
        String url = DefineUrl.host + "/api-mall/shopping-address/default";
        UrlEntityGet(url, 1028);
    }

    /// 直接购买
    @Override
    public void setDirectBuy(JSONObject order) {
        String url = DefineUrl.host + "/api-mall/goods-details-order/direct-buy";
        HashMap<String, String> strMap = new HashMap();
        strMap.put("orderDetails", order.toString());
        UrlEntityPost(url, strMap, 1029);
    }

    /// 商品收藏（全部）
    @Override
    public void getCollctionAll(String categoryId, int pageNo, int pageSize) {
        String url = DefineUrl.host + "/api-mall/favorites/getAll" + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
        // categoryId is only tested for null here, so an empty string still produces &categoryId=
        // with no value; the promotion and reduced-price variants below follow the same rule.
        if (categoryId != null) {
            url = url + "&categoryId=" + categoryId;
        }
        UrlEntityGet(url, 1030);
    }

    /// 商品收藏（促销）
    @Override
    public void getCollctionPromotion(String categoryId, int pageNo, int pageSize) {
        String url = DefineUrl.host + "/api-mall/favorites/promotion" + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
        if (categoryId != null) {
            url = url + "&categoryId=" + categoryId;
        }
        UrlEntityGet(url, 1031);
    }

    /// 商品收藏（降价）
    @Override
    public void getCollctionReducedPrice(String categoryId, int pageNo, int pageSize) {
        String url = DefineUrl.host + "/api-mall/favorites/reduced-price" + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
        if (categoryId != null) {
            url = url + "&categoryId=" + categoryId;
        }
        UrlEntityGet(url, 1032);
    }

    /// 商品收藏分类
    @Override
    public void getCollctionCategory() {
        String url = DefineUrl.host + "/api-mall/favorites/getCategory";
        UrlEntityGet(url, 1033);
    }

    /// 商品立即购买-获取金额信息
    @Override
    public void getOrderMoneyInfo(JSONObject jsonMoney) {
        String url = DefineUrl.host + "/api-mall/goods-details-order/money-info";
        HashMap<String, String> strMap = new HashMap();
        strMap.put("moneyDetails", jsonMoney.toString());
        // The money details are sent as JSON text in the moneyDetails field.
        UrlEntityPost(url, strMap, 1030);
    }

    /// 查询促销赠品
    @Override
    public void getGiftPresents(String pids) {
        String url = DefineUrl.host + "/api-mall/promotion-goods/presents" + "?pids=" + pids;
        UrlEntityGet(url, 1034);
    }

    //商品立即购买-根据传的参数筛选免费赠品
    @Override
    public void getGiftList(JSONObject jsonGift) {
        String url = DefineUrl.host + "/api-mall/goods-details-order/gift-list";
        HashMap<String, String> strMap = new HashMap();
        strMap.put("giftDetails", jsonGift.toString());
        // Sends the same gift-list request as getGoodsGiftList; only the request code differs
        // (1035 here, 1062 there), which lets the caller tell the two screens apart.
        UrlEntityPost(url, strMap, 1035);
    }

    //直接购买
    @Override
    public void setOrderDetailsSubmit(JSONObject orderJson) {
        // The order is sent as JSON text in detailOrderObj and the response arrives under 1036.
        String url = DefineUrl.host + "/api-order/orders/manage/app/details-submit";
        HashMap<String, String> strMap = new HashMap();
        strMap.put("detailOrderObj", orderJson.toString());
        UrlEntityPost(url, strMap, 1036);
    }

    @Override
    public void setPromotionSave(JSONObject promotionJson) {
        String url = DefineUrl.host + "/api-mall/shopping-cart/update/promotion";
        HashMap<String, String> strMap = new HashMap();
        strMap.put("saveCart ", promotionJson.toString());
        UrlEntityPost(url, strMap, 1037);

    }

    /// 图片上传
    @Override
    public void setUpImage(File file, String fileName) {
        String url = DefineUrl.host + "/api-file/files-anon";
        // The file is uploaded as a multipart part named "file" with the given file name, and the
        // result arrives under 9999.
        UrlUpImagePost(url, fileName, file, 9999);
    }

    @Override
    public void setAuth(okhttp3.FormBody formBody) {
        String url = DefineUrl.host + "/api-user/party/customer/auth";
        // The caller's form body is sent unchanged, with the stored token, under 1038.
        UrlEntityPost(url, formBody, 1038);
    }

    /// 修改购物车数量
    @Override
    public void setShopNum(JSONObject jsonNum) {
        String url = DefineUrl.host + "/api-mall/shopping-cart/update/quantity";
        HashMap<String, String> strMap = new HashMap();
        strMap.put("saveCart", jsonNum.toString());
        // Both cart updates here send their JSON under the field saveCart and differ only by
        // endpoint and code (1039 for quantity, 1047 for selection).
        UrlEntityPost(url, strMap, 1039);
    }

    /// 修改购物车中商品是否被选中
    @Override
    public void setShopSelected(JSONObject jsonSelecter) {
        String url = DefineUrl.host + "/api-mall/shopping-cart/update/selected";
        HashMap<String, String> strMap = new HashMap();
        strMap.put("saveCart", jsonSelecter.toString());
        UrlEntityPost(url, strMap, 1047);
    }

    @Override
    public void setPayForOrder(JSONObject jsonOrder) {
        String url = DefineUrl.host + "/api-settle/mallSettle/pay/payForOrders";
        HashMap<String, String> strMap = new HashMap();
        strMap.put("orderIdList", jsonOrder.toString());
        // The order list object goes out as JSON text in orderIdList; the payment result comes
        // back under 1040.
        UrlEntityPost(url, strMap, 1040);
    }

    @Override
    public void setConfirmPay(JSONObject jsonPay) {
        String url = DefineUrl.host + "/api-settle/mallSettle/pay/payConfirm";
        HashMap<String, String> strMap = new HashMap();
        strMap.put("salesOrderVo", jsonPay.toString());
        // The confirmation is sent as JSON text in salesOrderVo and answered under 1041.
        UrlEntityPost(url, strMap, 1041);
    }

    @Override
    public void getBusinessLicense(String imgurl) {
        // The image URL is appended to the OCR query as given. The answer is reported under 9998,
        // the same code as getImageLicenseInfo, so both business-licence lookups share one result
        // handler.
        String url = "https://ocr.cn-shanghai.aliyuncs.com/?Action=RecognizeBusinessLicense" +
                "&ImageURL=" + imgurl;
        engine.get(url, "YOUR_ALIYUN_ACCESS_KEY_ID", 9998);
    }
    
    @Override
    public void setShopAllSelected(JSONArray jsonAll) {
        String url = DefineUrl.host + "/api-mall/shopping-cart/batch-update/selected";
        HashMap<String, String> strMap = new HashMap();
        strMap.put("saveCartList", jsonAll.toString());
        // The whole array of cart selections is sent as JSON text in saveCartList, under 1042.
        UrlEntityPost(url, strMap, 1042);
    }
    
    @Override
    public void setGoodsShopDel(ArrayList<String> cartId) {
        String url = DefineUrl.host + "/api-mall/shopping-cart/batch-remove";
        HashMap<String, String> strMap = new HashMap();
        // ArrayList.toString gives bracketed, comma-and-space text with no quotes. For example,
        // ["5","8"] is sent as "[5, 8]".
        strMap.put("cartIdList", cartId.toString());
        UrlEntityPost(url, strMap, 1043);
    }
    
    @Override
    public void setShopCollect(JSONArray collJson) {
        String url = DefineUrl.host + "/api-mall/favorites/save";
        HashMap<String, String> strMap = new HashMap();
        strMap.put("favorites", collJson.toString());
        // Same endpoint and field as setAddCollection; only the request code differs (1044 here,
        // 1055 there).
        UrlEntityPost(url, strMap, 1044);
    }
    
    @Override
    public void setShopCartSubmit(JSONObject jsonCart) {
        String url = DefineUrl.host + "/api-order/orders/manage/app/cart-submit";
        HashMap<String, String> strMap = new HashMap();
        strMap.put("orderObj", jsonCart.toString());
        // The cart order object goes out as JSON text in orderObj, under 1045.
        UrlEntityPost(url, strMap, 1045);
    }
    
    @Override
    public void getShopSubmitPage() {
        String url = DefineUrl.host + "/api-mall/shopping-cart/submit-page";
        UrlEntityGet(url, 1046);
    }
    
    @Override
    public void getIndexCount() {
        String url = DefineUrl.host + "/api-mall/infoCount/getCount";
        UrlEntityGet(url, 1048);
    }
    
    @Override
    public void getCartSubmitMoneyInfo(JSONArray jsonMoney) {
        String url = DefineUrl.host + "/api-mall/shopping-cart/cart-submit-money-info";
        HashMap<String, String> strMap = new HashMap();
        strMap.put("partySelectedCoupons", jsonMoney.toString());
        // The chosen coupons per party are sent as JSON text in partySelectedCoupons, under 1049.
        UrlEntityPost(url, strMap, 1049);
    }

    /// 查询本人审核中的退货订单
    @Override
    public void getReturnOrderExamine(int orderStatus, int pageNo, int pageSize) {
        String url = "";
        // A status of 0 leaves out orderStatus; any other value is sent as orderStatus.
        if (orderStatus == 0) {
            url = DefineUrl.host + "/api-order/order/salesOrder/SmallReturnOrderExamine" + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
        } else {
            url = DefineUrl.host + "/api-order/order/salesOrder/SmallReturnOrderExamine" + "?orderStatus=" + orderStatus + "&pageNo=" + pageNo + "&pageSize=" + pageSize;
        }
        UrlEntityGet(url, 1050);
    }
    
    /// 查询卖家可用的优惠券
    @Override
    public void getOrderDetailsCoupon(String sellerPartyId) {
        String url = DefineUrl.host + "/api-mall/shopping-cart/coupons" + "?sellerPartyId=" + sellerPartyId;
        UrlEntityGet(url, 1051);
    }
    
    @Override
    public void getOrderRecords(int pageNo, int pageSize) {
        String url = DefineUrl.host + "/api-order/purchaseOrderRecords/listPurchaseOrder" + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
        UrlEntityGet(url, 1052);
    }
    
    @Override
    public void getSmallOrderToHeader(int orderStatus, int pageNo, int pageSize) {
        String url = "";
        // Only paging is sent; the orderStatus argument is not added to the query.
        url = DefineUrl.host + "/api-order/order/salesOrder/getSmallOrderToBeDeliveredHeader" + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
        UrlEntityGet(url, 1053);

    }
    
    @Override
    public void getSmallOrderToBePaidHeader(int orderStatus, int pageNo, int pageSize) {
        String url = "";

        // As in the method above, only paging goes into the query.
        url = DefineUrl.host + "/api-order/order/salesOrder/getSmallOrderToBePaidHeader" + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
        UrlEntityGet(url, 1054);

    }

    /// 改变订单状态
    @Override
    public void setCancelOrder(JSONObject jsons) {
        String url = DefineUrl.host + "/api-order/orders/manage/app/cancel";
        HashMap<String, String> strMap = new HashMap();
        // fastjson's toJSONString produces the same text as its toString here. The result uses
        // 1057, which setOrderReturn and orderReverseCancel also use.
        strMap.put("cancelHeaderOrderObj", jsons.toJSONString());
        UrlEntityPost(url, strMap, 1057);
    }
    
    @Override
    public void getRemindShipment(List<Long> orderIdList) {
        String url = DefineUrl.host + "/api-order/orders/manage/app/remind-the-shipment";
        HashMap<String, String> strMap = new HashMap();
        // List.toString of Long values gives text like "[3, 4]", which is also a valid JSON array
        // of numbers.
        strMap.put("orderIdList", orderIdList.toString());
        UrlEntityPost(url, strMap, 1058);
    }

    /// 确认收货
    @Override
    public void setOrderReceived(ArrayList<Long> jsons) {
        String url = DefineUrl.host + "/api-order/orders/manage/app/received";
        HashMap<String, String> strMap = new HashMap();
        strMap.put("orderIdList", jsons.toString());
        UrlEntityPost(url, strMap, 1059);
    }

    /// 申请退货
    @Override
    public void setOrderReturn(JsonObject jsonObject) {
        // Same endpoint and field as setCancelOrder, but this method takes a Gson JsonObject,
        // whose toString is its JSON text.
        String url = DefineUrl.host + "/api-order/orders/manage/app/cancel";
        HashMap<String, String> strMap = new HashMap();
        strMap.put("cancelHeaderOrderObj", jsonObject.toString());
        UrlEntityPost(url, strMap, 1057);
    }

    /// 再次购买
    @Override
    public void setAgainBuy(String orderid) {
        // Buy-again is a GET with the order id in the query, answered under 1060.
        String url = DefineUrl.host + "/api-mall/shopping-cart/buy-again" + "?orderId=" + orderid;
        UrlEntityGet(url, 1060);
    }

    /// 添加收藏
    @Override
    public void setAddCollection(JSONArray jsons) {
        String url = DefineUrl.host + "/api-mall/favorites/save";
        HashMap<String, String> strMap = new HashMap();
        strMap.put("favorites", jsons.toString());
        UrlEntityPost(url, strMap, 1055);
    }

    /// 取消收藏
    @Override
    public void setCannelCollection(ArrayList<String> ids) {
        String url = DefineUrl.host + "/api-mall/favorites/delete";
        HashMap<String, String> strMap = new HashMap();
        // The ids are sent in ArrayList.toString form, for example "[a1, b2]".
        strMap.put("ids", ids.toString());
        UrlEntityPost(url, strMap, 1056);
    }

    /// 详情页手动查询优惠券
    @Override
    public void getGoodsCouponList(JSONObject jsonObj) {
        String url = DefineUrl.host + "/api-mall/goods-details-order/coupon-list";
        HashMap<String, String> strMap = new HashMap();
        strMap.put("couponDetails", jsonObj.toString());
        UrlEntityPost(url, strMap, 1061);
    }

    /// 查询赠品
    @Override
    public void getGoodsGiftList(JSONObject jsonGift) {
        String url = DefineUrl.host + "/api-mall/goods-details-order/gift-list";
        HashMap<String, String> strMap = new HashMap();
        strMap.put("giftDetails", jsonGift.toString());
        UrlEntityPost(url, strMap, 1062);
    }

    @Override
    public void getSmallReturningList(int pageNo, int pageSize) {
        String url = DefineUrl.host + "/api-order/order/salesOrder/getSmallReturningGoodsOrderList" + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
        UrlEntityGet(url, 1067);
    }
    
    /// 获取搜索记录
    @Override
    public void getSearchMemory() {
        // Always asks for the first page of 20 records; there are no paging arguments.
        String url = DefineUrl.host + "/api-mall/search-records/page" + "?pageNo=1&pageSize=20";
        UrlEntityGet(url, 1063);
    }

    /// 添加搜索记录
    @Override
    public void getAddSearchMemory(String content) {
        String url = DefineUrl.host + "/api-mall/search-records/add";
        HashMap<String, String> strMap = new HashMap();
        // The search text goes in the form field content, under 1064.
        strMap.put("content", content);
        UrlEntityPost(url, strMap, 1064);

    }

    /// 删除搜索记录
    @Override
    public void deleteSearchMemory(String id) {
        String url = DefineUrl.host + "/api-mall/search-records/delete/{id}";
        HashMap<String, String> strMap = new HashMap();
        strMap.put("id", id);
        // The id is sent as a form field; the path text stays as written and is not substituted.
        UrlEntityPost(url, strMap, 1065);
    }

    ///清空搜索记录
    @Override
    public void deleteAllSearchMemory() {
        String url = DefineUrl.host + "/api-mall/search-records/deleteAll";
        HashMap<String, String> strMap = new HashMap();
        // An empty map still goes through the map-based post, so the request has no form fields
        // but still carries the token.
        UrlEntityPost(url, strMap, 1066);
    }

    ///获取验证码
    @Override
    public void getSend(String phone) {
        String url = DefineUrl.host + "/api-auth/sms/send" + "?mobile=" + phone;
        UrlEntityGet(url, 1067);
    }

    ///仅用于注册或短信登陆(登陆)
    @Override
    public void setRegisterOrSmsLogin(okhttp3.FormBody formBody) {
        String url = DefineUrl.host + "/api-auth/authentication/registerOrSmsLogin";
        try {
            // This overload passes the fixed pair "app" and "app" to engine instead of the stored
            // token, because the user has no token before this login.
            engine.doPost(url, formBody, "app", "app", 1068);
        } catch (Exception e) {
            // Setup failures are reported under 1068, the same code a normal response would use.
            engine.requestFailed("", 1068);
        }
    }

    ///退货申请商品
    @Override
    public void setReturnApplyGoods(JSONObject returnJson) {
        String url = DefineUrl.host + "/api-order/orders/reverse/app/return";
        HashMap<String, String> strMap = new HashMap();
        strMap.put("returnPartyObj", returnJson.toString());
        UrlEntityPost(url, strMap, 1075);
    }

    @Override
    public void getSmallListDetails(String orderId,String orderStatus) {
        String url = "";
        url = DefineUrl.host + "/api-order/order/salesOrder/getSelectSmallOrderListById" + "?orderHeaderId=" +orderId;
        // The status filter is added only when it is non-null, non-empty and not "0". For example,
        // "3" appends &orderStatus=3, while "0" sends only orderHeaderId.
        if (orderStatus!=null&&!orderStatus.isEmpty()&&!orderStatus.equals("0")){
            url = url+"&orderStatus="+orderStatus;
        }
        UrlEntityGet(url, 1069);
        
    }
    
    @Override
    public void getAreaList() {
        String url = DefineUrl.host + "/api-user/areaTree/listOpenArea";
        // Open areas are fetched under 1074.
        UrlEntityGet(url, 1074);
    }
    
    @Override
    public void getNoReadList(boolean withLatest) {
        JSONObject jsonorg = new JSONObject();
        // The flag is wrapped in a JSON object and sent as its text in the query field. For
        // example, true gives {"withLatest":true}.
        jsonorg.put("withLatest", withLatest);
        HashMap<String, String> strMap = new HashMap();
        strMap.put("query", jsonorg.toString());
        String url = DefineUrl.host + "/api-message/record/unreadNotice";
        UrlEntityPost(url, strMap, 1070);
    }
    
    @Override
    public void getMessageaList(String msgType, int pageNo, int pageSize) {
        // The three values become one JSON object, for example
        // {"msgType":"1","pageNo":1,"pageSize":10}, which is posted as text in the query field.
        JSONObject jsonorg = new JSONObject();
        jsonorg.put("msgType", msgType);
        jsonorg.put("pageNo", pageNo);
        jsonorg.put("pageSize", pageSize);
        HashMap<String, String> strMap = new HashMap();
        strMap.put("query", jsonorg.toString());
        String url = DefineUrl.host + "/api-message/record/list";
        UrlEntityPost(url, strMap, 1072);
    }
    
    @Override
    public void setMessageList(JSONObject records) {
    }
    
    //意见反馈发布
    @Override
    public void getCommitFeed(ArrayList list, String sugId, String content) {
        HashMap<String, String> strMap = new HashMap();
        JSONObject jsonorg = new JSONObject();
        // The image list is turned into a JSON string first, so imgs holds text and not a nested
        // array. For example, ["a.png"] appears as the string "[\"a.png\"]" inside the outer
        // object.
        jsonorg.put("imgs", new Gson().toJson(list));
        jsonorg.put("sugId", sugId);
        jsonorg.put("content", content);
        strMap.put("contentSaveObj ", jsonorg.toString());
        String url = DefineUrl.host + "/api-mall/suggestion-content/save";
        UrlEntityPost(url, strMap, 1073);
    }
    
    //意见反馈类别查询
    @Override
    public void getFeedTypeList(String type) {
        // The type is passed through unencoded, and the result arrives under 1074.
        String url = DefineUrl.host + "/api-mall/suggestion-tip/tipList"+"?type="+type;
        UrlEntityGet(url, 1074);
    }
    
    
    //我的意见查询
    @Override
    public void getMyOpinion(int pageNo, int pageSize) {
        // Paging for the user's own suggestions; the result arrives under 1075.
        String url = DefineUrl.host + "/api-mall/suggestion-content/list/cust"+"?pageNo=" + pageNo + "&pageSize=" + pageSize;
        UrlEntityGet(url, 1075);
    }
    
    @Override
    public void getAllMenu(String type, String areaId) {
        // type and areaId are always appended, even when empty.
        String url = DefineUrl.host + "/api-mall/menuCustom/getAllCustomMenus" + "?type=" + type + "&areaId=" + areaId;
        UrlEntityGet(url, 1074);
    }
    
    @Override
    public void getCustomMenu(String type, String areaId) {
        String url = DefineUrl.host + "/api-mall/menuCustom/getCustomMenus" + "?type=" + type + "&areaId=" + areaId;
        UrlEntityGet(url, 1075);
        
    }
    
    @Override
    public void getSmallListDetails(String orderId) {
        String url = "";
        // This overload uses a different endpoint and the id parameter, not orderHeaderId, and
        // reports under 1099.
        url = DefineUrl.host + "/api-order/order/salesOrder/smallListDetails" + "?id=" +orderId;
        UrlEntityGet(url, 1099);
    }
    
    @Override
    public void getAccountNeedPaid(int pageNo, int pageSize) {
        // The credit-settlement endpoints name the page parameter pageNum, so pageNo is sent under
        // that name here and in the two methods below.
        String url = DefineUrl.host + "/api-order/orders/my-credit-settle/need-paid" + "?pageNum=" + pageNo + "&pageSize=" + pageSize;
        UrlEntityGet(url, 1098);
    }
    
    @Override
    public void getAccountOverTime(int pageNo, int pageSize) {
        String url = DefineUrl.host + "/api-order/orders/my-credit-settle/over-time" + "?pageNum=" + pageNo + "&pageSize=" + pageSize;
        UrlEntityGet(url, 1097);
    }
    
    @Override
    public void getAccountPaid(int pageNo, int pageSize) {
        String url = DefineUrl.host + "/api-order/orders/my-credit-settle/paid" + "?pageNum=" + pageNo + "&pageSize=" + pageSize;
        UrlEntityGet(url, 1096);
    }
    
    @Override
    public void setAccountQuery(JSONObject jsonObj, int pageNo, int pageSize) {
        String url = DefineUrl.host + "/api-order/orders/my-credit-settle/query";
        HashMap<String, String> strMap = new HashMap();
        // The paging values are written into the caller's own JSONObject before it is serialised,
        // so the caller's object gains pageNum and pageSize after this call.
        jsonObj.put("pageNum", pageNo);
        jsonObj.put("pageSize", pageSize);
        strMap.put("queryCreditOrderVO", jsonObj.toString());
        UrlEntityPost(url, strMap, 1095);
    }
    
    @Override
    public void getCommitCustomMenu(String type, ArrayList<Long> list) {
        HashMap<String, String> strMap = new HashMap();
        JSONObject jsonorg = new JSONObject();
        jsonorg.put("type", type);
        // fastjson serialises the list of ids as a JSON array inside menuCustomSaveObj.
        jsonorg.put("menuList", list);
        strMap.put("menuCustomSaveObj", jsonorg.toString());
        String url = DefineUrl.host + "/api-mall/menuCustom/save";
        UrlEntityPost(url, strMap, 1076);
        
    }
    
    ///获取百度ai的Token
    @Override
    public void getImageDiscernToken(String grant_type, String client_id, String client_secret) {
        // The OCR token request goes to Baidu's OAuth endpoint, not to DefineUrl.host.
        String url = "https://aip.baidubce.com/oauth/2.0/token";
        okhttp3.FormBody
                requestBody = new okhttp3.FormBody
                .Builder()
                .add("grant_type", grant_type)
                .add("client_id", client_id)
                .add("client_secret", client_secret)
                .build();
        // The token request goes through doTokenPost with the three credential fields and no
        // stored app token; the reply arrives under 10000.
        engine.doTokenPost(url, requestBody, 10000);
    }
    
    ///获取百度ai的网络请求照片
    @Override
    public void getImageVINCode(String imageUrl, String token) {
        // The OCR token is put in the query string, and the image URL is sent as the form field
        // url.
        String url = "https://aip.baidubce.com/rest/2.0/ocr/v1/vin_code?access_token=" + token;
        HashMap<String, String> strMap = new HashMap();
        strMap.put("url", imageUrl);
        okhttp3.FormBody
                requestBody = new okhttp3.FormBody
                .Builder()
                .add("url", imageUrl)
                .build();
        // The response uses 10001, the same code the local-file VIN method posts through handler,
        // so both VIN paths share one handler branch in the observer.
        engine.doPost(url, requestBody, 10001);
    }

    ///获取百度ai的本地照片
    @Override
    public String getImageVINCode(final String url, final String scale, File imageFile, final String token) {
        // Reading, encoding and building the parameter run on the caller's thread; only the HTTP
        // post moves to the new thread.
        byte[] imgData = null;
        try {
            //1、读取图片
            imgData = FileUtil.readFileByBytes(imageFile.getPath());
            // The Base64 text is URL-encoded because it is sent as form text, where '+', '/' and
            // '=' would otherwise be misread.
            final String imgStr = URLEncoder.encode(Base64Utils.encode(imgData), "UTF-8");
            // The parameter string starts as image=<encoded data>.
            String param = "image=" + imgStr;

            //2、匹配规则 接口定义传递
            if (!scale.isEmpty()) {
                // A non-empty scale adds multi_scale. For example, "true" gives
                // image=...&multi_scale=true. A null scale throws here and is reported through the
                // outer catch as a failure.
                param += "&multi_scale=" + scale;
            }
            // An anonymous thread can only capture effectively final variables, so the finished
            // string is copied into a final variable.
            final String params = param;


            // The post runs on a new thread because Android does not allow network access on the
            // main thread; the result is sent back through handler.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // HttpUtil.post sends the token and the form text to the url given by the
                        // caller, so this method has no fixed endpoint of its own.
                        String result = HttpUtil.post(url, token, params);
                        Message msg = new Message();
                        // what 1 marks success for handleMessage, which passes it to
                        // engine.returnBaiduContent.
                        msg.what = 1;
                        msg.obj = result;
                        // The result is reported under 10001 to match the URL-based VIN request.
                        msg.arg1 = 10001;
                        handler.sendMessage(msg);
                        System.out.println(result);

                    } catch (Exception e) {
                        Log.e("", e.getMessage());
                        Message msg = new Message();
                        // A failed post is reported with what 2 and an empty body, under the same
                        // 10001 code.
                        msg.what = 2;
                        msg.obj = "";
                        msg.arg1 = 10001;
                        handler.sendMessage(msg);
                    }
                }
            }.start();
        } catch (Exception e) {
            // Reaching this catch means the file could not be read or encoded, or scale was null;
            // no thread was started.
            Log.e("", e.getMessage());
            Message msg = new Message();
            msg.what = 2;
            msg.obj = "";
            msg.arg1 = 10001;
            handler.sendMessage(msg);
        }
        // The method always returns null; the result is only delivered through handler.
        return null;
    }

    //营业执照
    @Override
    public void getImageLicenseInfo(String imageUrl, String token) {
        // Business-licence OCR takes the image by URL, with the token in the query.
        String url = "https://aip.baidubce.com/rest/2.0/ocr/v1/business_license?access_token=" + token;
        HashMap<String, String> strMap = new HashMap();
        strMap.put("url", imageUrl);
        okhttp3.FormBody
                requestBody = new okhttp3.FormBody
                .Builder()
                .add("url", imageUrl)
                .build();

        // The result is reported under 9998, the code getBusinessLicense also uses.
        engine.doPost(url, requestBody, 9998);
    }

    @Override
    public void getVinSearchCar(String vin) {
        String url = DefineUrl.host + "/api-goods/VIN/search" + "?VIN=" + vin;
        UrlEntityGet(url, 10002);
    }
    
    @Override
    public void getCommitInRecord(String id, String content) {
        HashMap<String, String> strMap = new HashMap();
        JSONObject jsonorg = new JSONObject();
        jsonorg.put("conId", id);
        // The record type is fixed to 0 for every comment added this way.
        jsonorg.put("type", 0);
        jsonorg.put("content", content);
        strMap.put("suggestionRecord", jsonorg.toString());
        String url = DefineUrl.host + "/api-mall/suggestion-record/save";
        UrlEntityPost(url, strMap, 1077);
        
        
    }
    @Override
    public void deleteUsually(String id) {
        HashMap<String, String> strMap = new HashMap();
        // The goods id is sent in the query, while the form map stays empty.
        String  url = DefineUrl.host + "/api-order/purchaseOrderRecords/delete"+"?goodsId="+id;
        UrlEntityPost(url, strMap, 10004);
    }

    @Override
    public void getSmallReturnOrderListById(String id,int orderStatus) {
        String url = DefineUrl.host + "/api-order/order/salesOrder/getSmallReturnOrderListById"+"?id="+id;
        // An orderStatus of 0 means no filter, as in the other return-order lookups.
        if (orderStatus!=0){
            url = url+"&orderStatus="+orderStatus;
        }
        UrlEntityGet(url,2000);
    }

    @Override
    public void getGoodsDetailsSettleList(JSONObject jsonSettle) {
        HashMap<String, String> strMap = new HashMap();
        strMap.put("getSettleList", jsonSettle.toString());
        String url = DefineUrl.host + "/api-mall/goods-details-order/settle-list";
        // The settle list is posted as JSON text in getSettleList and reported under 2001.
        UrlEntityPost(url, strMap, 2001);
    }

    @Override
    public void getSettleListParty(JSONArray jsonSettle) {
        HashMap<String, String> strMap = new HashMap();
        strMap.put("partySelectedCoupons", jsonSettle.toString());
        String url = DefineUrl.host + "/api-mall/shopping-cart/settle-list";
        // Uses the same partySelectedCoupons field as the cart money-info call, but a different
        // endpoint and code 2002.
        UrlEntityPost(url, strMap, 2002);
    }

    @Override
    public void getPartyData(String id) {
        String url = DefineUrl.host + "/api-user/party/get"+"?partyId="+id;
        UrlEntityGet(url, 10005);
    }

    @Override
    public void getIsMultiHeader() {
        String url = DefineUrl.host + "/api-mall/shopping-cart/enable-multi-order-header";
        UrlEntityGet(url, 2003);
    }

    @Override
    public void getAboutUs(String id) {
        String url = DefineUrl.host + "/api-mall/aboutUs/getSourceUrl"+"?areaId="+id;
        UrlEntityGet(url, 10006);
    }

    @Override
    public void updateUserInfo(String data,String type) {
        HashMap<String,String> strMap = new HashMap();
        String url = "";
        // type picks which profile field the data goes into: "1" sends it as nickName and "2" as
        // headImgUrl, and type itself is echoed in the query.
        switch (type){
            case "1":  ///修改昵称
                url = DefineUrl.host + "/api-user/user/saveOrUpdateUserMessage"+"?nickName="+data+"&type="+type;
                break;
            case "2":  ///修改头像
                url = DefineUrl.host + "/api-user/user/saveOrUpdateUserMessage"+"?headImgUrl="+data+"&type="+type;
                break;
        }
        UrlEntityPost(url,strMap,10007);
    }
    
    @Override
    public void orderReverseCancel(JSONObject jsonReverse) {
        String url = DefineUrl.host + "/api-order/orders/reverse/app/cancel";
        HashMap<String, String> strMap = new HashMap();
        strMap.put("cancelHeaderOrderObj", jsonReverse.toString());
        // Reports under 1057 like the forward cancel and return calls, so the observer treats a
        // reverse cancel the same way.
        UrlEntityPost(url, strMap, 1057);
    }

    @Override
    public void getSmallRejectList(int pageNo, int pageSize) {
        String url = DefineUrl.host + "/api-order/order/salesOrder/SmallReturnOrderRejectList"+"?pageNo="+pageNo+"&pageSize="+pageSize;
        UrlEntityGet(url, 2008);
    }

    @Override
    public void getGoodDetailModel(String zxGroupId) {
        String url = DefineUrl.host + "/api-basis-data/car-model/adapted/models"+"?zxGroupId="+zxGroupId;
        UrlEntityGet(url, 2004);
    }

    @Override
    public void getSearchVinBatch(List<String> vins) {
        String vinStr = "";
        // Joins the VINs with commas and adds no comma after the last one. For example,
        // ["A","B","C"] becomes "A,B,C", and an empty list gives an empty VIN value.
        for (int i=0;i<vins.size();i++){
            if (i!=vins.size()-1){
                vinStr = vinStr+vins.get(i)+",";
            }else{
                vinStr = vinStr+vins.get(i);
            }
        }
        // The joined list is sent as one VIN parameter, under 2005.
        String url = DefineUrl.host + "/api-goods/VIN/search/batch"+"?VIN="+vinStr;
        UrlEntityGet(url,2005);
    }

    @Override
    public void getBaiduIdSecret() {
        String url = DefineUrl.host + "/api-mall/tripartite/baiduyun/vin";
        // Fetches OCR credentials from the backend; the result arrives under 2006.
        UrlEntityGet(url,2006);
    }

    @Override
    public void getDetailModelSeries(String carSeriesId, String zxGroupId) {
        String url = DefineUrl.host + "/api-basis-data/car-model/adapted/models/detailed"+"?carSeriesId="+carSeriesId+"&zxGroupId="+zxGroupId;
        UrlEntityGet(url,2007);
    }

    //获取购物车数量
    public void getGoodsNum(){
        String url = DefineUrl.host + "/api-mall/shopping-cart/goods-count";
        // The cart goods count comes back under 10010.
        UrlEntityGet(url,10010);
    }
    @Override
    public void getSellerParty(String location) {
        String url = DefineUrl.host+"/api-order/orders/my-credit-settle/seller-party"+"?location="+location;
        UrlEntityGet(url,10003);
    }
    @Override
    public void getPartyArea(String partyType) {
        String url = DefineUrl.host+"/api-user/user/area/list/parent";
        // An empty partyType requests the top-level list without parentCode. A null value would
        // throw here.
        if (!partyType.isEmpty()){
            url = url+"?parentCode="+partyType;
        }
        UrlEntityGet(url,1076);
    }
    
    //进入商品详情页-优惠券
    public void getProductCoupon(String partyIds) {
        String url = DefineUrl.host + "/api-mall/coupon-custom/couponByParty"+"?partyIds="+partyIds;
        // Reports under 1025, the code getProductDetailCoupon also uses, so both coupon lookups
        // share one handler.
        UrlEntityGet(url,1025);
    }
    
    //删除请求
    private void UrlEntityDeleteGet(String url, okhttp3.FormBody formBody, int current) {
        // The token is replaced by the latest value stored under access_token, so a token saved
        // after construction is the one sent. The helpers below repeat this step.
        mSharePreferences = ctx.getSharedPreferences("config", ctx.MODE_PRIVATE);
        token = mSharePreferences.getString("access_token", "");
        // The DELETE-style request sends the form body and the freshly read token to engine under
        // the given code.
        engine.doDeleteGet(url, formBody, token, current);
    }
    
    //给定body的post请求
    private void UrlEntityPost(String url, okhttp3.FormBody formBody, int current) {
        mSharePreferences = ctx.getSharedPreferences("config", ctx.MODE_PRIVATE);
        token = mSharePreferences.getString("access_token", "");
        // This overload sends a prepared FormBody, used where the caller builds the form fields
        // itself.
        engine.doPost(url, formBody, token, current);
    }
    
    //给定body的post请求
    private void UrlEntityPost(String url, Map<String, String> map, int current) {
        mSharePreferences = ctx.getSharedPreferences("config", ctx.MODE_PRIVATE);
        token = mSharePreferences.getString("access_token", "");
        // The map overload lets engine turn each entry into a form field. Most JSON payloads in
        // this class reach the server as the text value of one such field.
        engine.doPost(url, map, token, current);
    }
    
    //post请求
    private void UrlTokenPost(String url, okhttp3.FormBody fb, int current) {
        // This overload skips the token lookup and the token argument; it is used only for the
        // form-based token request.
        engine.doPost(url, fb, current);
    }
    
    //get请求
    private void UrlEntityGet(String url, int current) {
        mSharePreferences = ctx.getSharedPreferences("config", ctx.MODE_PRIVATE);
        token = mSharePreferences.getString("access_token", "");
        // Plain GET helper used by most query-only endpoints; the token is refreshed from
        // preferences first.
        engine.doGet(url, token, current);
    }
    
    //带有body的get请求
    private void UrlEntityGet(String url, okhttp3.RequestBody requestBody, int current) {
        mSharePreferences = ctx.getSharedPreferences("config", ctx.MODE_PRIVATE);
        token = mSharePreferences.getString("access_token", "");
        // Variant that sends a request body with the GET.
        engine.doGet(url, requestBody, token, current);
    }
    
    //上传图片
    private void UrlUpImagePost(String url, String imgName, File file, int current) {
        mSharePreferences = ctx.getSharedPreferences("config", ctx.MODE_PRIVATE);
        token = mSharePreferences.getString("access_token", "");
        // The multipart part name is fixed to "file".
        engine.setUpLoadImage(url, "file", imgName, file, token, current);
    }
    
    //将该类型的消息全部标记为已读
    public void clearMessage(String type) {

        HashMap<String, String> strMap = new HashMap();
        JSONObject jsonorg = new JSONObject();
        // The empty ids array is sent together with msgType, as a JSON object in the records
        // field.
        jsonorg.put("ids", new String[]{});
        jsonorg.put("msgType", type);
        strMap.put("records", jsonorg.toString());
        String url = DefineUrl.host + "/api-message/record/readed";
        // Marking messages as read is reported under 10006.
        UrlEntityPost(url, strMap, 10006);
    }
    
    public void getAppVersion(int code) {

        HashMap<String, String> strMap = new HashMap();
        // The platform is fixed to android and the version code is put in the query; the form map
        // is empty.
        String url = DefineUrl.host+"/api-user/app/version/update/checkUpdate"+"?phoneBrand=android&vsCode="+code;
        UrlEntityPost(url, strMap, 10008);
    }
    public void getPhone(){
        String url = DefineUrl.host + "/api-mall/mall/contact";
        // The contact lookup comes back under 10009.
        UrlEntityGet(url, 10009);
    }
    
    private Net initBasicRetrofit() {
        // Fixed client credentials are joined with a colon in the HTTP Basic format.
        String usernameAndPassword = "app:app";
        Charset charset = Charset.forName("utf-8");
        // Okio encodes the UTF-8 bytes as Base64, which the Basic scheme requires.
        String encoded = ByteString.encodeString(usernameAndPassword, charset).base64();
        String basic = "Basic " + encoded;
        // RetrofitBase is given the header name and value, so each call made through this Net
        // carries that Authorization header.
        RetrofitBase retrofitBase = new RetrofitBase(ctx, "Authorization", basic);
        Net net = retrofitBase.getRetrofit().create(Net.class);
        return net;
    }
    
    private Net initTokenRetrofit() {
        // Re-reads the token so the Bearer header uses the latest saved value. With no saved token
        // the header is just "Bearer " followed by nothing.
        mSharePreferences = ctx.getSharedPreferences("config", ctx.MODE_PRIVATE);
        token = mSharePreferences.getString("access_token", "");
        // A new RetrofitBase and Net are built on each call, so a changed token takes effect on
        // the next request.
        RetrofitBase retrofitBase = new RetrofitBase(ctx, "Authorization", "Bearer " + token);
        Net net = retrofitBase.getRetrofit().create(Net.class);
        return net;
    }
    
    public void showDialog() {
        // Dialog control is delegated to engine; this method and the two below keep no state of
        // their own.
        engine.showDialog();
    }
    
    public void hintDialog() {
        engine.hintDialog();
    }
    
    
    public void isShowHialog(){
        // Calls engine.isShowDialog and discards the result, since this method returns void.
        engine.isShowDialog();
    }
}
