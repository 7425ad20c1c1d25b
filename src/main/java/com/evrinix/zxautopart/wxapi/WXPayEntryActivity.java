/*
 * Shows the outcome page for a WeChat payment and reacts to the result WeChat delivers in the
 * launching intent. init binds the views first and then runs initData. The order-detail link opens
 * the order list and closes this page, and the back icon closes it. initData creates the WeChat
 * API with the prepay id held by AppLoader and hands it the intent, and the SDK then calls back
 * onReq or onResp here. Only pay-type responses are handled: success closes the page below this
 * one, and any other code closes this page.
 */
package com.evrinix.zxautopart.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zx.basecore.utils.IntentUtils;
import com.zx.webcode.OkhttpCacheInterceptor.Log.Log;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseActivity;
import com.evrinix.zxautopart.ui.order.MyOrderListActivity;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    private TextView tvOrderDetail;
    private ImageView imgBack;


    @Override
    public View getContentView() {
        return View.inflate(this,R.layout.activity_wx_pay_entry,null);
    }

    @Override
    public void init() {
        initView();
        initData();
    }

    private void initView() {
        tvOrderDetail=findViewById(R.id.tv_pay_order_detail);
        tvOrderDetail.setOnClickListener(new View.OnClickListener() {//查看订单的点击事件
            @Override
            public void onClick(View v) {
                //查看订单，关闭当前页面
                IntentUtils.startActivityAndFinish(WXPayEntryActivity.this, MyOrderListActivity.class);
            }
        });
        imgBack=findViewById(R.id.img_public_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        Log.e("order","initData= "+AppLoader.getInstance().getPrepayId());
        api = WXAPIFactory.createWXAPI(this, AppLoader.getInstance().getPrepayId());
        // handleIntent reads the WeChat extras from the launching intent and passes them to this
        // activity's onReq or onResp.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("order","");
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {//微信支付是否成功
                // On success this page stays open, and the activity second from the top of
                // AppLoader.activities is finished, which needs at least two tracked activities.
                Log.e("order","errcode="+resp.errCode);
                //结束上一个页面
                AppLoader.activities.get(AppLoader.activities.size() - 2).finish();
            } else if (resp.errCode == -2) {//用户取消了支付
                Log.e("order","errcode="+resp.errCode);
                finish();
            } else {//支付失败
                Log.e("order","errcode="+resp.errCode);
                finish();
            }
        }
    }
}
