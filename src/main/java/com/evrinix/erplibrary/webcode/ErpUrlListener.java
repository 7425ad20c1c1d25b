/*
 * Turns each ERP request into a full address, or a map body, and hands it to an HttpClientUtil
 * engine with an int request code and the stored access token. Public methods join a base host,
 * either ErpUrl.host or DefineUrl.host, with a path and raw query values, or wrap a JSON string in
 * a map. They then call a private helper that reads the token and delegates to the engine.
 * Responses reach the observer given to setObserver, and the dialog methods only forward to the
 * engine.
 */
package com.evrinix.erplibrary.webcode;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.zx.webcode.HttpClientUtil;
import com.zx.webcode.Net;
import com.zx.webcode.OkhttpCacheInterceptor.Log.Log;
import com.zx.webcode.OkhttpCacheInterceptor.RetrofitBase;
import com.zx.webcode.ProtocalEngineObserver;
import com.zx.webcode.var.DefineUrl;

import java.io.File;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import okio.ByteString;

public class ErpUrlListener {

    /**
     * Created per instance in the constructor; every request and dialog call is delegated to it.
     */
    private HttpClientUtil engine;
    private SharedPreferences mSharePreferences;
    /**
     * Overwritten by the helpers and initTokenRetrofit just before use, so it mirrors the stored
     * value at the last call.
     */
    private String token;
    private Context ctx;

    public ErpUrlListener(Context ctx){
        engine=new HttpClientUtil(ctx);
        this.ctx= ctx;
        mSharePreferences = ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
        // The token is read here from the "config" preferences, and again before each call. It is
        // an empty string when nothing has been stored.
        token = mSharePreferences.getString("access_token","");
    }
    /**
     * 设置监听器
     * @param observer
     */
    public void setObserver(ProtocalEngineObserver observer) {
        // Set this before issuing requests so results reach the observer; the int code each method
        // uses, such as 1008 for getOptionList, is handed to the engine with the request.
        engine.setObserver(observer);
    }


    /**
     * 查询字典表获取系统配置参数
     * @param parentid
     */
    public void getOptionList(String parentid){
        // Values are concatenated as given, without URL encoding; a null parentid produces
        // parentId=null.
        String url= ErpUrl.host+ ErpUrl.getOptionList+"?parentId="+parentid;
        UrlEntityGet(url,1008);
    }


    public void getSalesName(String carSeriesId, String displacement, String productionYear ){
        // Uses DefineUrl.host and shares code 1008 with getOptionList, so the code alone does not
        // tell these two responses apart.
        String url= DefineUrl.host+"/api-basis-data/car-model/salesName"+"?carSeriesId="+carSeriesId+"&displacement="+displacement+"&productionYear="+productionYear;
        UrlEntityGet(url,1008);
    }


    /**
     * 获取所有品牌
     */
    public void getCarBrand(){
        String url= DefineUrl.host+"/api-basis-data/car-brand/list";
        UrlEntityGet(url,1003);
    }

    /**
     * 获取所有厂家
     */
    public void getFactoryList(String brandId){
        String url= DefineUrl.host+"/api-basis-data/car-factory/list"+"?carBrandId="+brandId;
        UrlEntityGet(url,1004);
    }


    /**
     * 获取排量
     */
    public void getDisplacementList(String carSeriesId){
        String url= DefineUrl.host+"/api-basis-data/car-model/displacement"+"?carSeriesId="+carSeriesId;
        UrlEntityGet(url,1007);
    }

    /**
     * 创建客户信息
     * @param json
     */
    public void createCustomer(String json){
        // The whole JSON text is stored under an empty key; createCar, getCustomList and
        // getStaffList send their bodies the same way.
        String url= ErpUrl.host+ ErpUrl.createCustomer;
        Map<String,String> strMap=new HashMap<>();
        strMap.put("",json);
        UrlEntityPost(url,strMap,1009);
    }

    /**
     * 获取车辆和客户信息
     */
    public void getInfoByVIN(String palteNo,String goodVinCode){
        // Combines the DefineUrl host with an ErpUrl path. Plate A1 and VIN V9 give
        // infoByVIN?licensePlate=A1&vinCode=V9; only V9 gives ?vinCode=V9, since the separator
        // depends on whether a plate was added; both null send no query.
        String url= DefineUrl.host+ErpUrl.getInfoByVIN;
        if(palteNo!=null){
            url=url+"?licensePlate="+palteNo;
        }
        if (goodVinCode!=null){
            url=url+(palteNo!=null?"&":"?")+"vinCode="+goodVinCode;
        }
        UrlEntityGet(url,5000);
    }

    /**
     * 创建车辆信息
     */
    public void createCar(String json){
        String url= ErpUrl.host+ ErpUrl.createCar;
        Map<String,String> strMap=new HashMap<>();
        strMap.put("",json);
        UrlEntityPost(url,strMap,1014);
    }


    public void getCustomGroupMenu(int type ){
        String url= ErpUrl.host+ ErpUrl.getCustomGroupMenu+"?type="+type;
        UrlEntityGet(url,1011);
    }

    public void getGroupMenu(int type ){
        String url= ErpUrl.host+ ErpUrl.getGroupMenu+"?type="+type;
        UrlEntityGet(url,1010);
    }


    /**
     * 设置上传头像
     * @param imgFile
     * @param imgname
     */
    public void setUpImage(File imgFile, String imgname) {
        // imgname is passed on as the engine's encodeFile argument, alongside the fixed name
        // "file" set in UrlUpImagePost.
        String url= DefineUrl.host + "/api-file/files-anon";
        UrlUpImagePost(url, imgname, imgFile,1012);
    }

    public void getCustomerInfo(String clientid) {
        String url= ErpUrl.host+ErpUrl.getCustomInfo+"?clientId="+clientid;
        UrlEntityGet(url,1013);
    }

    /**
     * size is sent as the page number with a fixed page size of 10; size 2 yields
     * {"queryUnion":name,"pageNo":2,"pageSize":10}.
     */
    public void getCustomList(String name, int  size) {
        String url= ErpUrl.host+ ErpUrl.getQueryCustomList;
        Map<String,String> strMap=new HashMap<>();
        JSONObject jsonorg=new JSONObject();
        jsonorg.put("queryUnion", name);
        jsonorg.put("pageNo", size);
        jsonorg.put("pageSize", 10);
        strMap.put("",jsonorg.toString());
        UrlEntityPost(url,strMap,1015);
    }

    /**
     * Requests the first page of up to 100 entries for the given departure value.
     */
    public void getStaffList(int departure) {
        String url= ErpUrl.host+ ErpUrl.getStaffList;
        Map<String,String> strMap=new HashMap<>();
        JSONObject jsonorg=new JSONObject();
        jsonorg.put("departure",departure);
        jsonorg.put("pageNo", 1);
        jsonorg.put("pageSize", 100);
        strMap.put("",jsonorg.toString());
        UrlEntityPost(url,strMap,1016);
    }

    public void getCardModelList(int departure) {
        // Same body shape and the same code 1016 as getStaffList, matching ErpUrlType, where both
        // constants equal 1016.
        String url= ErpUrl.host+ ErpUrl.getCardModel;
        Map<String,String> strMap=new HashMap<>();
        JSONObject jsonorg=new JSONObject();
        jsonorg.put("departure",departure);
        jsonorg.put("pageNo", 1);
        jsonorg.put("pageSize", 100);
        strMap.put("",jsonorg.toString());
        UrlEntityPost(url,strMap,1016);
    }

    public void setArrivalMileage(String mileage, String oil) {
        // Mileage and oil are sent as strings inside one JSON object under arrivalStoreDTO, with
        // code 5001, GET_ARRIVAL_RECORD_INFO.
        String url = ErpUrl.host+ErpUrl.setArrivalStoreSave;
        Map<String,String> strMap=new HashMap<>();
        JSONObject jsonObj=new JSONObject();
        jsonObj.put("arrivalMileage",mileage);
        jsonObj.put("arrivalOil",oil);
        strMap.put("arrivalStoreDTO",jsonObj.toJSONString());
        UrlEntityPost(url,strMap,5001);
    }

    /**
     * Hands the form body and the current token to the engine's delete call.
     */
    private void UrlEntityDeleteGet(String url, FormBody formBody, int current) {
        // The stored token is re-read before each call, so one saved after this instance was
        // built is sent too. The other helpers below follow the same rule.
        mSharePreferences  = ctx.getSharedPreferences("config",ctx.MODE_PRIVATE);
        token = mSharePreferences.getString("access_token","");
        engine.doDeleteGet(url, formBody,token, current);
    }

    private void UrlEntityPost(String url, FormBody body, int current) {
        mSharePreferences  = ctx.getSharedPreferences("config",ctx.MODE_PRIVATE);
        token = mSharePreferences.getString("access_token","");
        engine.doPost(url, body,token,current);
    }

    private void UrlEntityPost(String url, Map<String,String> strMap, int current) {
        mSharePreferences  = ctx.getSharedPreferences("config",ctx.MODE_PRIVATE);
        token = mSharePreferences.getString("access_token","");
        engine.doPost(url, strMap,token,current);
    }

    /**
     * The only helper that reads no token and calls doPost without one.
     */
    private void UrlTokenPost(String url, FormBody body, int current) {
        engine.doPost(url, body,current);
    }

    /**
     * Only the presence of a token is logged; an empty token is still passed to doGet.
     */
    private void UrlEntityGet(String url,  int current) {
        mSharePreferences  = ctx.getSharedPreferences("config",ctx.MODE_PRIVATE);
        token = mSharePreferences.getString("access_token","");
        if (!token.isEmpty()){
            Log.i("BaseData","token present");
        }
        engine.doGet(url,  token,current);
    }
    private void UrlEntityGet(String url, RequestBody requestBody, int current) {
        mSharePreferences  = ctx.getSharedPreferences("config",ctx.MODE_PRIVATE);
        token = mSharePreferences.getString("access_token","");
        engine.doGet(url, requestBody, token,current);
    }


    private void UrlUpImagePost(String url, String encodeFile, File file ,int current) {
        mSharePreferences  = ctx.getSharedPreferences("config",ctx.MODE_PRIVATE);
        token = mSharePreferences.getString("access_token","");
        engine.setUpLoadImage(url, "file", encodeFile, file,token, current);
    }

    private Net initBasicRetrofit(){
        // The id:secret pair is encoded as UTF-8, then Base64, and prefixed with Basic, giving an
        // HTTP Basic Authorization header for a Retrofit Net client.
        final String usernameAndPassword = "YOUR_CLIENT_ID:YOUR_CLIENT_SECRET";
        Charset utf8 = Charset.forName("utf-8");
        String base64 = ByteString.encodeString(usernameAndPassword, utf8).base64();
        String authorization = "Basic " + base64;

        RetrofitBase retrofitBase = new RetrofitBase(ctx,"Authorization",authorization);
        Net repo = retrofitBase.getRetrofit().create(Net.class);
        return repo;
    }
    /**
     * Builds a Net client whose header is Bearer plus the freshly read token; with none stored it
     * is just "Bearer ".
     */
    private Net initTokenRetrofit(){
        mSharePreferences  = ctx.getSharedPreferences("config",ctx.MODE_PRIVATE);
        token = mSharePreferences.getString("access_token","");

        RetrofitBase retrofitBase = new RetrofitBase(ctx,"Authorization","Bearer "+token);
        Net repo = retrofitBase.getRetrofit().create(Net.class);
        return repo;

    }

    /**
     * These three only forward to the engine's dialog methods.
     */
    public void showDialog(){engine.showDialog();}
    public void hintDialog(){engine.hintDialog();}
    public void isShowHialog(){engine.isShowDialog();}
}
