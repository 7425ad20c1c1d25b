/*
 * Shows the user's personal page: it inflates the layout, wires each entry row to the screen it
 * opens, and fills in the avatar, nickname and party authentication state from AppLoader each time
 * the fragment resumes. Network work goes through urlListener. This fragment creates it only if
 * none exists and registers itself as its observer. Banner and count replies come back through
 * OnProtocalSuccess, keyed by schema number, which fills the banner adapter and the three counter
 * labels. initView must run before initData, because initData uses the banner view, the ERP row
 * and urlListener, all of which initView looks up or creates. Both call entries pass CALL_PHONE to
 * a P.Builder and, on callback state 0, open the dialer with a number read from shared
 * preferences.
 */
package com.evrinix.zxautopart.ui.me;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zx.basecore.bean.BannerBean;
import com.zx.basecore.bean.CountData;
import com.zx.basecore.bean.CountEntity;
import com.zx.basecore.p.P;
import com.zx.basecore.p.bean.RequestPermissionResult;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.SharedPreferencesUtils;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.utils.banner.Banner;
import com.zx.basecore.utils.banner.adapter.BannerImageAdapter;
import com.zx.basecore.utils.banner.holder.BannerImageHolder;
import com.zx.basecore.utils.banner.listener.OnBannerListener;
import com.zx.basecore.utils.banner.util.BannerUtils;
import com.zx.basecore.view.CircularImage;
import com.zx.webcode.UrlsListener;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseFragment;
import com.evrinix.zxautopart.common.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class MeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Banner items that the click handler indexes by position. The field starts as the empty list
     * handed to the adapter, and each successful banner reply replaces it, so clicks look up the
     * latest list.
     */
    private List<BannerBean.DataBean> meDataBean;
    private LinearLayout llOpinion, llAddress, llErp, llAttestation, llAccount, llCoupon, llMyCollection, llSettings, llInfo, llOften;
    private CircularImage imgIcon;
    private RelativeLayout rlPersonalInfo;
    private TextView tvAttestation, tv_wode_name, tv_wode_company, tvDiscountCount, tvCollectCount, tvFrequentCount;
    private BannerImageAdapter<BannerBean.DataBean> meImageAdapter;
    private Banner me_adv_banner;
    private RelativeLayout rl_me_weirenzhen;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // v is assigned before initView because every findViewById call there goes through it.
        v = inflater.inflate(R.layout.fragment_me, container, false);
        // initView comes first: initData attaches the adapter to the banner view and calls
        // urlListener, and both are set up in initView.
        initView();
        initData();
        return v;
    }

    //初始化布局
    private void initView() {
        llOpinion = v.findViewById(R.id.ll_wode_opinion);
        llOpinion.setOnClickListener(this);
        llAddress = v.findViewById(R.id.ll_wode_address);
        llAddress.setOnClickListener(this);
        // The ERP row gets its click listener in initData rather than here.
        llErp = v.findViewById(R.id.ll_me_erp);
        llAttestation = v.findViewById(R.id.ll_wode_attestation);
        llAttestation.setOnClickListener(this);
        llAccount = v.findViewById(R.id.ll_wode_account);
        llAccount.setOnClickListener(this);
        llCoupon = v.findViewById(R.id.ll_my_coupon);
        llCoupon.setOnClickListener(this);
        llMyCollection = v.findViewById(R.id.ll_my_collection);
        llMyCollection.setOnClickListener(this);
        llSettings = v.findViewById(R.id.ll_wode_personal_settings);
        llSettings.setOnClickListener(this);
        //个人信息
        rlPersonalInfo = v.findViewById(R.id.rl_personal_info);
        rlPersonalInfo.setOnClickListener(this);
        imgIcon = v.findViewById(R.id.img_wode_icon);
        imgIcon.setOnClickListener(this);
        llInfo = v.findViewById(R.id.ll_wode_info);
        llInfo.setOnClickListener(this);
        //登录认证企业
        tvAttestation = v.findViewById(R.id.tv_wode_attestation);
        tv_wode_name = v.findViewById(R.id.tv_wode_name);
        tv_wode_company = v.findViewById(R.id.tv_wode_company);
        tvDiscountCount = v.findViewById(R.id.tv_coupon_count);
        tvCollectCount = v.findViewById(R.id.tv_collect_count);
        tvFrequentCount = v.findViewById(R.id.tv_often_count);
        // This container for the "not yet authenticated" prompt is made visible by onResume only
        // in the unauthenticated branch.
        rl_me_weirenzhen = v.findViewById(R.id.rl_me_weirenzhen);
        //常购的
        llOften = v.findViewById(R.id.ll_my_often);
        llOften.setOnClickListener(this);

        v.findViewById(R.id.jifen_me).setOnClickListener(this);
        v.findViewById(R.id.kefu_me).setOnClickListener(this);
        v.findViewById(R.id.shop_me).setOnClickListener(this);
        //消息入口
        View xiaoxi_wodei_icon = v.findViewById(R.id.xiaoxi_wodei_icon);
        xiaoxi_wodei_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(getActivity(), MyMessageActivity.class);
            }
        });
        me_adv_banner =(Banner) v.findViewById(R.id.me_adv_banner);
        // urlListener is created only when none exists yet, so an existing instance and its
        // observer registration are reused.
        if (urlListener == null) {
            urlListener = new UrlsListener(getActivity());
            urlListener.setObserver(this);
        }
    }

    //资料回归
    @Override
    public void onResume() {
        super.onResume();
        // The avatar is loaded only for a non-null, non-empty URL. Otherwise the image view keeps
        // what it already shows.
        if (AppLoader.getmUserInfo().getHeadImgUrl() != null && !AppLoader.getmUserInfo().getHeadImgUrl().equals("")) {
            Glide.with(getActivity()).load(AppLoader.getmUserInfo().getHeadImgUrl()).into(imgIcon);
        }
        tv_wode_name.setText(AppLoader.getmUserInfo().getNickName());
        // Authenticated parties see the company name and the merchant badge. The attestation text
        // is blanked so a "去认证" prompt set on an earlier resume does not remain.
        if (AppLoader.isPartyAuthentication()) {
            tv_wode_company.setText("");
            tvAttestation.setText("");
            tvAttestation.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.shangjiarenzheng_icon, null), null);
            tv_wode_company.setText(AppLoader.getmPartyData().getName());
        } else {
            rl_me_weirenzhen.setVisibility(View.VISIBLE);
            // Only in this branch does the attestation label get a listener, which sends it to
            // AttestationActivity through onClick.
            tvAttestation.setOnClickListener(this);
            tvAttestation.setText("去认证");
            tvAttestation.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.wode_bianji, null), null);
            tv_wode_company.setText("您还没有认证维修店,现在");
        }
        // Counts are requested again on every resume, so the labels are refreshed each time the
        // fragment comes back. The reply arrives as schema 1048.
        urlListener.getIndexCount();
    }

    private void initData() {
        // The adapter starts with this same list object. OnProtocalSuccess later replaces the
        // field and, for a non-null list, the adapter's data.
        meDataBean = new ArrayList();
        meImageAdapter = new BannerImageAdapter<BannerBean.DataBean>(meDataBean, getActivity()) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerBean.DataBean data, int position, int size) {
                // Each banner page loads its item's image path with Glide and shows the
                // placeholder until the image arrives.
                Glide.with(getActivity())
                        .load(data.getImgPath())
                        .placeholder(R.mipmap.banner3_wode)
                        .into(holder.imageView);
            }
        };
        me_adv_banner.setAdapter(meImageAdapter);
        me_adv_banner.setIndicatorSelectedWidth((int) BannerUtils.dp2px(15));
        me_adv_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // A null skip URL makes the click do nothing. "suggestionTip" opens feedback,
                // "callPlat" starts the call flow, and any other value is ignored.
                if (meDataBean.get(position).getSkipUrl() != null) {
                    if (meDataBean.get(position).getSkipUrl().equals("suggestionTip")) {
                        startActivity(new Intent(getActivity(), FeedbackSelectActivity.class));
                    } else if (meDataBean.get(position).getSkipUrl().equals("callPlat")) {
                        new P.Builder(this)
                                .requestPermissions(new String[]{Manifest.permission.CALL_PHONE})
                                .onRequestPermissionCallback(new P.OnRequestPermissionCallback() {
                                    @Override
                                    public void onRequestPermissionResult(RequestPermissionResult result) {
                                        // State 0 opens the dialer (ACTION_DIAL fills in the
                                        // number but does not place the call) with the number
                                        // stored under the "phone" preference, or a built-in
                                        // fallback when none is stored. State 2 shows a toast, and
                                        // other states do nothing.
                                        switch (result.getState()) {
                                            case 0:
                                                String phone = SharedPreferencesUtils.getString(getActivity(), "phone", "4000000000");
                                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                                startActivity(intent);
                                                break;
                                            case 2:
                                                ToastUtils.showToast(getActivity(),"未开启权限,无法使用");
                                                break;
                                        }
                                    }
                                })
                                .show();
                    }
                }
            }
        });

        llErp.setOnClickListener(this);
        // Banner images are requested by group name plus the current area code. The reply arrives
        // as schema 1016.
        if (urlListener != null) {
            //获得广告条(banner)
            urlListener.getByGroupImage("我的活动", AppLoader.getAreaData().getAreaCode());
        }
    }

    //点击链接
    @Override
    public void onClick(View v) {
        // Each view registered with this listener is dispatched by id. The avatar and the info row
        // share one case, and ids with no case do nothing.
        switch (v.getId()) {
            case R.id.shop_me:
              ToastUtils.showToast(getActivity(), "近期上线，敬请期待");
                break;
            case R.id.ll_me_erp://跳转erp网页

                Intent intentERP = new Intent();
                intentERP.setClass(getActivity(), WebViewActivity.class);
                intentERP.putExtra("filename", "金扳手");
                // Opens the ERP page in WebViewActivity, passing its title under "filename" and
                // its address under "url".
                intentERP.putExtra("url", "http://resource.example/saas/index.html");
                getActivity().startActivity(intentERP);
                break;
            case R.id.jifen_me:
                ToastUtils.showToast(getActivity(), "近期上线，敬请期待");
                break;
            case R.id.kefu_me:
                //拨打电话
                new P.Builder(this)
                        .requestPermissions(new String[]{Manifest.permission.CALL_PHONE})
                        .onRequestPermissionCallback(new P.OnRequestPermissionCallback() {
                            @Override
                            public void onRequestPermissionResult(RequestPermissionResult result) {
                                switch (result.getState()) {
                                    case 0:
                                        String phone = SharedPreferencesUtils.getString(getActivity(), "phone", "4000000000");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                        startActivity(intent);
                                        break;
                                    case 2:
                                        ToastUtils.showToast(getActivity(),"未开启权限,无法使用");
                                        break;
                                }
                            }
                        })
                        .show();
                break;
            case R.id.ll_my_often:
                IntentUtils.startActivity(getContext(), OftenInventoryActivity.class);
                break;
            case R.id.tv_wode_attestation:
                IntentUtils.startActivity(getActivity(), AttestationActivity.class);
                break;
            case R.id.img_wode_icon:
            case R.id.ll_wode_info:
                IntentUtils.startActivity(getActivity(), PersonalInfoActivity.class);
                break;
            case R.id.ll_wode_opinion:
                IntentUtils.startActivity(getContext(), FeedbackSelectActivity.class);
                break;
            case R.id.ll_wode_address:
                IntentUtils.startActivity(getContext(), ReceiveAddressListActivity.class);
                break;
            case R.id.ll_wode_attestation:
                IntentUtils.startActivity(getContext(), AttestationActivity.class);
                break;
            case R.id.ll_wode_account:
                IntentUtils.startActivity(getContext(), AccountActivity.class);
                break;
            case R.id.ll_my_coupon:
                IntentUtils.startActivity(getActivity(), CouponActivity.class);
                break;
            case R.id.ll_my_collection:
                IntentUtils.startActivity(getActivity(), CollectionActivity.class);
                break;
            case R.id.ll_wode_personal_settings:
                IntentUtils.startActivity(getActivity(), PersonalInstailActivity.class);
                break;
        }
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        // Dispatches on the schema number of the request that produced obj. Schemas without a case
        // are left to the base class call above.
        switch (curSchema) {
            case 1016:
                Log.e("","");
                BannerBean lunBo = new Gson().fromJson(obj.toString(), BannerBean.class);
                // Only code 0 touches the banner, and the adapter is refreshed only when the
                // returned list is non-null.
                if (lunBo.getCode() == 0) {
                    meDataBean = lunBo.getData();
                    if (lunBo.getData() != null) {
                        meImageAdapter.setDatas(meDataBean);
                        meImageAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 1048:
                CountEntity countEny = new Gson().fromJson(obj.toString(), CountEntity.class);
                if (countEny.getCode() == 0) {
                    for (int i = 0; i < countEny.getData().size(); i++) {
                        // Each entry's type picks its label: 1 is collections, 2 is coupons, 3 is
                        // frequent purchases, and other types are skipped. For data [{type:2,
                        // count:5}], only the coupon label changes, to "5".
                        switch (countEny.getData().get(i).getType()) {
                            case 1:
                                // Appending "" turns the count into text. setText with a bare int
                                // would be read as a string resource id.
                                tvCollectCount.setText(countEny.getData().get(i).getCount() + "");
                                break;

                            case 2:
                                tvDiscountCount.setText(countEny.getData().get(i).getCount() + "");
                                break;

                            case 3:
                                tvFrequentCount.setText(countEny.getData().get(i).getCount() + "");
                                break;
                        }
                    }
                }

                break;
        }
    }

    //刷新通知
    @Override
    public void onNoticeRefresh(Object o) {
        // A refresh notice repeats both requests, the banner request made in initData and the
        // count request made in onResume.
        if (urlListener != null) {
            urlListener.getByGroupImage("我的活动", AppLoader.getAreaData().getAreaCode());
            urlListener.getIndexCount();
        }
    }


}
