package com.evrinix.zxautopart.ui.shopping.Utils;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zx.basecore.bean.PayData;

/**
 * Starts a WeChat payment from the server's pay parameters. The result comes back to
 * wxapi.WXPayEntryActivity, which registers with the same app id (AppLoader's prepayId).
 */
public class WeiXinUtils {

    private final IWXAPI api;
    private final PayData payData;
    private final String appId;

    /**
     * @param appId the WeChat app id the server sends with the order (its "prepayId" field)
     */
    public WeiXinUtils(Activity activity, PayData payData, String appId) {
        this.payData = payData;
        this.appId = appId;
        api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
    }

    /**
     * True when WeChat is installed and new enough to pay.
     */
    public boolean isSupported() {
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    /**
     * Sends the pay request to WeChat.
     */
    public void pay() {
        PayReq req = new PayReq();
        req.appId = TextUtils.isEmpty(payData.getAppid()) ? appId : payData.getAppid();
        req.partnerId = payData.getPartnerid();
        req.prepayId = payData.getPrepayid();
        req.packageValue = payData.getPackageValue();
        req.nonceStr = payData.getNoncestr();
        req.timeStamp = payData.getTimestamp();
        req.sign = payData.getSign();
        api.sendReq(req);
    }
}
