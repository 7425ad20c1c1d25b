/*
 * Handles JPush broadcasts. A custom message whose skip target is authResult makes the receiver
 * request user info with the stored access token, and the schema 1001 reply stores the returned
 * data through AppLoader. An opened notification is parsed from its extra JSON into NoticeBean,
 * NoticeEntitiy and SkipParam. Its skip target then picks the screen to start: order details, the
 * purchase list filtered by brand or goods ids, the attestation screen, or the special-offer
 * screen. Registration and received-notification broadcasts do no further work.
 */
package com.evrinix.zxautopart.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.helper.Logger;

import com.google.gson.Gson;
import com.zx.basecore.bean.NoticeBean;
import com.zx.basecore.bean.NoticeEntitiy;
import com.zx.basecore.bean.SkipParam;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.SharedPreferencesUtils;
import com.zx.webcode.ProtocalEngineObserver;
import com.zx.webcode.UrlsListener;
import com.zx.webcode.bean.UserInfoData;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.ui.index.SnapSpecialMannersActivity;
import com.evrinix.zxautopart.ui.me.AttestationActivity;
import com.evrinix.zxautopart.ui.order.OrderDetailsActivity;
import com.evrinix.zxautopart.ui.purchase.PurchaseActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver implements ProtocalEngineObserver {
    private static final String TAG = "JIGUANG-Example";
    /**
     * Created only when an authResult custom message arrives with a stored token; this receiver is
     * its observer.
     */
    public UrlsListener urlListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                bundle.getString("cn.jpush.android.REGISTRATION_ID");

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                String json = intent.getStringExtra("cn.jpush.android.EXTRA");

                // The extra JSON is parsed twice: the outer NoticeBean holds extras as a string,
                // which is parsed again into NoticeEntitiy.
                NoticeBean noticeBean = new Gson().fromJson(json, NoticeBean.class);
                NoticeEntitiy noticeEntitiy = new Gson().fromJson(noticeBean.getExtras(), NoticeEntitiy.class);

                // A null skipUrl makes this switch throw NullPointerException, which the catch
                // below swallows; targets not listed do nothing.
                switch (noticeEntitiy.getSkipUrl()) {
                    case "authResult"://用户审核结果
                        String token = SharedPreferencesUtils.getString(context,"access_token","");
                        // Without a stored token no request is made, so the user info is not
                        // refreshed.
                        if (!token.equals("")){
                            urlListener = new UrlsListener(context);
                            urlListener.setObserver(this);
                            urlListener.getUserInfo(token);
                        }
                        break;

                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                // Read before dispatch because the orderDetail branch checks it for the character
                // 退. A missing title throws there, and the catch swallows the exception.
                String contentTitle = intent.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                //打开自定义的Activity
                String json = intent.getStringExtra("cn.jpush.android.EXTRA");

                NoticeBean noticeBean = new Gson().fromJson(json, NoticeBean.class);
                NoticeEntitiy noticeEntitiy = new Gson().fromJson(noticeBean.getExtras(), NoticeEntitiy.class);
                // SkipParam is parsed for every target, including targets that never read it.
                SkipParam skipParam = new Gson().fromJson(noticeEntitiy.getSkipParam(), SkipParam.class);
                switch (noticeEntitiy.getSkipUrl()) {
                    case "orderDetail"://订单详情
                        Intent intents = new Intent(context, OrderDetailsActivity.class);
                        intents.putExtra("extra_id", skipParam.getOrderId());
                        // The receiver's context is not an activity, so each start here adds
                        // FLAG_ACTIVITY_NEW_TASK.
                        intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (contentTitle.contains("退")) {
                            intents.putExtra("approve_no", 1);
                        }
                        context.startActivity(intents);
                        break;
                    case "goodsList"://商品列表
                        Bundle bundles = new Bundle();
                        // Only non-null ids are put, so PurchaseActivity sees absent keys rather
                        // than null values.
                        if (skipParam.getBrandId() != null) {
                            bundles.putString("brandId", skipParam.getBrandId());
                        }
                        if (skipParam.getGoodsIds() != null) {
                            bundles.putString("goodIds", skipParam.getGoodsIds());
                        }
                        Intent intent1 = new Intent(context, PurchaseActivity.class);
                        intent1.putExtras(bundles);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                        break;
                    case "authResult"://用户审核结果
                        Intent intentSnapss = new Intent(context, AttestationActivity.class);
                        intentSnapss.putExtra("index_hint", 0);
                        intentSnapss.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The authResult and activity targets start through
                        // IntentUtils.startIntentActivity instead of context.startActivity.
                        IntentUtils.startIntentActivity(context,intentSnapss);
                        break;
                    case "activityTime"://快速特惠（限时优惠）
                        // The three activity targets open the same screen and differ only in
                        // index_hint: 0, 1 and 2.
                        Intent intentSnap = new Intent(context, SnapSpecialMannersActivity.class);
                        intentSnap.putExtra("index_hint", 0);
                        intentSnap.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        IntentUtils.startIntentActivity(context,intentSnap);
                        break;
                    case "activityPrice"://快速特惠（特价）
                        Intent intentSnapz = new Intent(context, SnapSpecialMannersActivity.class);
                        intentSnapz.putExtra("index_hint", 1);
                        intentSnapz.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        IntentUtils.startIntentActivity(context,intentSnapz);
                        break;
                    case "activityFull"://快速特惠（满就送）
                        Intent intentSnaps = new Intent(context, SnapSpecialMannersActivity.class);
                        intentSnaps.putExtra("index_hint", 2);
                        intentSnaps.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        IntentUtils.startIntentActivity(context,intentSnaps);
                        break;
                }

            }
        } catch (Exception e){

        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra: NOTIFICATION_ID is read as an int, CONNECTION_CHANGE as a
        // boolean, and EXTRA is expanded per JSON key, so {"a":"1"} gives
        // "key:cn.jpush.android.EXTRA, value: [a - 1]". An empty EXTRA or invalid JSON is logged
        // and adds nothing.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }

    //用户认证结果查询
    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        // Only the user-info reply with schema 1001 is handled, and data is saved only when its
        // code is 0.
        if (curSchema == 1001){
            UserInfoData userInfoData = new Gson().fromJson(obj.toString(),UserInfoData.class);
            if (userInfoData.getCode() == 0){
                AppLoader.getInstance().saveData(userInfoData.getData());
            }
        }
    }

    /**
     * Errors and exit-login are ignored, so a failed user-info request changes nothing.
     */
    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {

    }

    @Override
    public void OnExitLogin() {

    }
}
