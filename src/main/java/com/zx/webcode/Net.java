/*
 * Retrofit service declaring the OAuth token request and the logged-in user info request.
 */
package com.zx.webcode;

import com.zx.webcode.bean.PublicTokenBean;
import com.zx.webcode.bean.UserInfoData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface Net {
    /**
     * Form fields are named by the annotations, not the parameters: desc is sent as validCode and
     * code as deviceId.
     */
    @Headers("cache:true")
    @FormUrlEncoded
    @POST("/api-auth/oauth/token")
    Call<PublicTokenBean> getToken(@Field("username") String name, @Field("password") String password, @Field("validCode") String desc, @Field("deviceId") String code, @Field("grant_type") String type, @Field("client_id") String clientId, @Field("client_secret") String secret);

    @Headers("cache:true")
    @GET("/api-auth/oauth/userinfo")
    Call<UserInfoData> getLoginUserInfo();
}
