/*
 * Lets the user pick between the ERP and the shopping mall. init binds both tiles and the
 * shop-name label, then asks the server through the inherited urlListener for the group image data
 * of the current area. When the reply with schema 1016 arrives, the label reads "进入" plus the
 * first item's title. A tile tap records the login type in AppLoader, then routes by the stored
 * access token: with one, ERP opens WebViewActivity and the mall opens HomeActivity; without one,
 * both open CodeLoginActivity.
 */
package com.evrinix.zxautopart;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zx.basecore.bean.BannerBean;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.SharedPreferencesUtils;
import com.evrinix.zxautopart.base.BaseActivity;
import com.evrinix.zxautopart.common.WebViewActivity;
import com.evrinix.zxautopart.ui.common.CodeLoginActivity;
import com.evrinix.zxautopart.ui.common.HomeActivity;

/**切换页面
 */
public class SwitchActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rlErp, rlShopping;
    private TextView rl_shop_name;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_switch,null);
    }


    @Override
    public void init() {
        // initView runs first so rl_shop_name is bound before any reply to the request made in
        // initData reaches OnProtocalSuccess.
        initView();
        initData();
    }

    /**
     * 初始化View
     */
    private void initView(){
        rlErp = findViewById(R.id.rl_switch_get_erp);
        rlShopping = findViewById(R.id.rl_switch_get_shopping);
        rlErp.setOnClickListener(this);
        rlShopping.setOnClickListener(this);
        rl_shop_name = findViewById(R.id.rl_shop_name);
    }

    private void initData(){
        urlListener.getByGroupImage("商城名称",AppLoader.getAreaData().getAreaCode());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_switch_get_erp:
                // The ERP tile sets login type 2 (the mall tile sets 1), so a login started here opens
                // the native ERP.
                AppLoader.setLoginType(2);
                // The empty default means a missing token takes the login branch, the same as a
                // stored empty one.
                String access_tokens = SharedPreferencesUtils.getString(this,"access_token","");
                if (!access_tokens.isEmpty()){
                    Intent intentERP = new Intent();
                    intentERP.setClass(this, WebViewActivity.class);
                    intentERP.putExtra("filename", "金扳手");
                    intentERP.putExtra("url", "http://resource.autoparts.example/saas/index.html");
                    // This branch keeps SwitchActivity open, so back returns here; the other
                    // branches finish it through startActivityAndFinish.
                    startActivity(intentERP);
                }else {
                    IntentUtils.startActivityAndFinish(this,CodeLoginActivity.class);
                }
                break;
            case R.id.rl_switch_get_shopping:
                AppLoader.setLoginType(1);
                String access_token = SharedPreferencesUtils.getString(this,"access_token","");
                if (!access_token.isEmpty()){
                    IntentUtils.startActivityAndFinish(this,HomeActivity.class);
                }else {
                    IntentUtils.startActivityAndFinish(this,CodeLoginActivity.class);
                }
                break;
        }
    }



    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        if (curSchema == 1016){
            BannerBean bannerBean = new Gson().fromJson(obj.toString(),BannerBean.class);
            // A null or empty list, or a null or empty first title, leaves the label's layout text
            // unchanged.
            if (bannerBean.getData() != null &&!bannerBean.getData().isEmpty()&&bannerBean.getData().get(0).getTitle() != null&&!bannerBean.getData().get(0).getTitle().equals("")){
                rl_shop_name.setText("进入"+bannerBean.getData().get(0).getTitle());
            }
        }
    }

    /**
     * Left empty, so request errors on this screen open no hint dialog from BaseActivity.
     */
    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {

    }

    /**
     * Left empty, so an exit-login callback here neither clears user data nor redirects to login.
     */
    @Override
    public void OnExitLogin() {

    }
}
