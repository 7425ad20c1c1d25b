/*
 * Shows the signed-in user and shop from AppLoader and handles logout. showUser runs once in
 * initData and again on every onResume, so edits made on other screens appear. The logout text
 * opens a SetDialogFragment whose answer comes back through onSure or onCancel, keyed by the "id"
 * argument.
 */
package com.evrinix.erp.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.SetDialogFragment;
import com.zx.webcode.bean.PartyData;
import com.zx.webcode.bean.UserInfoBean;
import com.evrinix.erp.base.BaseErpFragment;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.ui.common.CodeLoginActivity;

/**
 * 我的：the signed-in user and shop, and logout (same steps as the mall's settings screen).
 */
public class ErpUserFragment extends BaseErpFragment implements SetDialogFragment.OnSureOrCancelListener {

    private ImageView imgHead;
    private TextView tvName, tvPhone, tvParty, tvLogout;
    /**
     * Kept so a second tap while the dialog is showing is ignored, and so onSure and onCancel can
     * dismiss it.
     */
    private SetDialogFragment exitDialog;

    public ErpUserFragment() {
        // Required empty public constructor
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_erp_user;
    }

    @Override
    protected void initView() {
        imgHead = v.findViewById(R.id.img_erp_user_head);
        tvName = v.findViewById(R.id.tv_erp_user_name);
        tvPhone = v.findViewById(R.id.tv_erp_user_phone);
        tvParty = v.findViewById(R.id.tv_erp_user_party);
        tvLogout = v.findViewById(R.id.tv_erp_user_logout);
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundleExit = new Bundle();
                bundleExit.putString("title", "您确定要退出账号吗？");
                bundleExit.putString("notify", "退出后将接收不到此账号下任何消息推送");
                bundleExit.putString("sure", "退出帐号");
                bundleExit.putString("cancel", "取消");
                // This id comes back as viewId. onSure acts only on "2".
                bundleExit.putString("id", "2");
                // A dialog already attached means a repeated tap. The handler returns before
                // building a second one.
                if (exitDialog != null && exitDialog.isAdded()) {
                    return;
                }
                exitDialog = new SetDialogFragment(getActivity());
                exitDialog.setArguments(bundleExit);
                exitDialog.setOnSureOrCancelListener(ErpUserFragment.this);
                if (!exitDialog.isAdded() && !exitDialog.isVisible() && !exitDialog.isRemoving()) {
                    exitDialog.show(getChildFragmentManager(), "SetDialogFragmentOut");
                }
            }
        });
    }

    @Override
    protected void initData() {
        showUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    private void showUser() {
        UserInfoBean user = AppLoader.getmUserInfo();
        if (user != null) {
            String name = user.getNickName();
            // Falls back to the user name when the nickname is null or empty.
            if (name == null || name.isEmpty()) {
                name = user.getUserName();
            }
            tvName.setText(name);
            tvPhone.setText(user.getPhone());
            // The head image is loaded only for a non-empty URL. Otherwise the view keeps whatever
            // the layout set.
            if (user.getHeadImgUrl() != null && !user.getHeadImgUrl().isEmpty()) {
                Glide.with(this).load(user.getHeadImgUrl()).into(imgHead);
            }
        }
        PartyData party = AppLoader.getmPartyData();
        // "未认证" covers both no party and a party with an empty name.
        if (party != null && party.getName() != null && !party.getName().isEmpty()) {
            tvParty.setText(party.getName());
        } else {
            tvParty.setText("未认证");
        }
    }

    @Override
    public void onSure(String viewId) {
        if ("2".equals(viewId)) {
            // Order matters: dismiss the dialog, stop push, clear the stored user, call
            // AppLoader.exit, and only then start login from this fragment's activity.
            exitDialog.dismiss();
            //停止推送
            JPushInterface.stopPush(AppLoader.getInstance());
            //重置全局
            AppLoader.getInstance().delUserInfo();
            AppLoader.exit();
            IntentUtils.startActivityAndFinish(getActivity(), CodeLoginActivity.class);
        }
    }

    @Override
    public void onCancel(String viewId) {
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
    }
}
