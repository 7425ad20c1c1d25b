/*
 * Lets the user fill in or edit a delivery address (receiver name, phone, area, detail and default
 * flag) and send it through urlListener. When an AddressListData arrives in the intent extras, its
 * values prefill the form and its id is sent with the save; otherwise the id is empty. The area is
 * picked in a popup of pages, one per level. Each tap asks urlListener.getPartyArea for the
 * children of the tapped area, and the 1076 result adds a new page grouped by pinyin initial, with
 * a side letter bar. A third-level tap or the confirm button copies the chosen code into adCode
 * and the joined names into the area field, which saveAddress then sends.
 */
package com.evrinix.zxautopart.ui.me;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.google.gson.Gson;
import com.zx.basecore.bean.AddressListData;
import com.zx.basecore.bean.AreaData;
import com.zx.basecore.bean.AreaEntity;
import com.zx.basecore.bean.AreaLetterData;
import com.zx.basecore.bean.AreaPinyinComparator;
import com.zx.basecore.utils.GridItemDecoration;
import com.zx.basecore.utils.NoSlidingTabLayout;
import com.zx.basecore.utils.NoSlidingViewPage;
import com.zx.basecore.utils.PopupUtils;
import com.zx.basecore.utils.SideBar;
import com.zx.basecore.utils.ToastUtils;
import com.zx.webcode.bean.PublicEntity;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseTitleActivity;
import com.evrinix.zxautopart.utils.filter.adapter.AreaAdapter;
import com.evrinix.zxautopart.utils.filter.adapter.TabLicenseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//编辑地址
public class EditAddressActivity extends BaseTitleActivity {
    private Switch switchAddress;
    private EditText etName;
    private EditText etPhone;
    private TextView etAddress;
    private ImageView imgLoc;
    private EditText etDetailAddress;
    private RelativeLayout rlAddSave;
    private RelativeLayout look_fail;
    private RelativeLayout look_success;
    private RelativeLayout attestaion_looking;
    private ScrollView attestaion_layout;

    private GeocodeSearch geocodeSearch = null;
    /**
     * Default-address flag sent as "flag". It is taken from the edited record, then kept in step
     * with the switch by the listener set in initData.
     */
    private boolean isCheck = false;

    /**
     * The record being edited, null when the screen opens without extras. Its id turns the save
     * into an update of that record.
     */
    private AddressListData addData;
    /**
     * Area code that saveAddress sends. It is set from the edited record, from a third-level tap,
     * or from the popup's confirm button.
     */
    private String adCode;

    @Override
    public int getConView() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected String setPublicTitle() {
        return "新建收货地址";
    }

    @Override
    public void initView() {
        switchAddress = findViewById(R.id.switch_address);
        etName = findViewById(R.id.et_add_name);
        etPhone = findViewById(R.id.et_add_phone);
        etAddress = findViewById(R.id.et_add_address);
        etDetailAddress = findViewById(R.id.et_add_details_address);
        imgLoc = findViewById(R.id.img_edit_loc);
        imgLoc.setOnClickListener(this);
        rlAddSave = findViewById(R.id.rl_add_save);
        rlAddSave.setOnClickListener(this);
        // The area field is a TextView, so its value is picked in the popup rather than typed.
        // Both it and the location icon open that popup in onClick.
        etAddress.setOnClickListener(this);

    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Whenever extras exist, "extra_pos" must hold an AddressListData, because its getters
            // are called with no null check.
            addData = (AddressListData) bundle.get("extra_pos");
            switchAddress.setChecked(addData.isFlag());
            etName.setText(addData.getReceiveName());
            etPhone.setText(addData.getReceivePhone());
            etAddress.setText(addData.getAreaName());
            etDetailAddress.setText(addData.getDetailAddress());
            adCode = addData.getAreaCode();
            // Set directly because setChecked above runs before the listener is attached, so that
            // call never reaches isCheck.
            isCheck = addData.isFlag();
        }

        switchAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
            }
        });

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_public_back:
                AppLoader.finishActivity(this);
                break;
            case R.id.rl_add_save:
                // Fields are checked in the order name, phone, area, detail. The first empty one
                // shows a toast and returns without sending. Only emptiness is tested, so a field
                // holding only spaces passes.
                if (etName.getText().toString().isEmpty()) {
                    ToastUtils.showToast(this, "收货人不能为空");
                    return;
                }
                if (etPhone.getText().toString().isEmpty()) {
                    ToastUtils.showToast(this, "手机号不能为空");
                    return;
                }
                if (etAddress.getText().toString().isEmpty()) {
                    ToastUtils.showToast(this, "请选择区域");
                    return;
                }
                if (etDetailAddress.getText().toString().isEmpty()) {
                    ToastUtils.showToast(this, "请填写详细地址");
                    return;
                }

                saveAddress();

                break;
            case R.id.img_edit_loc:
            case R.id.et_add_address:
                // Clearing popupUtils makes the next 1076 result build a new popup around the
                // fresh rootView from initPopupContent.
                popupUtils = null;
                initPopupContent();
                arrestPosition = 0;
                urlListener.showDialog();
                // "0" requests the top level. Later taps pass the code of the tapped area instead.
                urlListener.getPartyArea("0");
                break;
            default:
                break;
        }
    }

    private void saveAddress() {
        final JSONObject jsonAddress = new JSONObject();
        // adCode comes from a confirmed pick (level 1 or 2) or from the edited record. The area
        // text check above does not check it.
        jsonAddress.put("areaCode", adCode);
        jsonAddress.put("detailAddress", etDetailAddress.getText().toString());
        jsonAddress.put("flag", isCheck);
        // An empty id goes out for a new address. An edited record overwrites it with its own id.
        jsonAddress.put("id", "");
        if (addData != null) {
            jsonAddress.put("id", addData.getId());
        }
        // areaMergerName is the text shown in the area field: either the joined names of the
        // picked levels or the edited record's area name.
        jsonAddress.put("areaMergerName", etAddress.getText().toString());
        jsonAddress.put("receiveName", etName.getText().toString());
        jsonAddress.put("receivePhone", etPhone.getText().toString());

        urlListener.showDialog();
        urlListener.setAddressInfo(jsonAddress);

    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        switch (curSchema) {
            case 1020:
                // Parses a PublicEntity. Code 0 closes the screen, and the message is shown as a
                // toast in both outcomes.
                PublicEntity publicEntity = new Gson().fromJson(obj.toString(), PublicEntity.class);
                if (publicEntity.getCode() == 0) {
                    AppLoader.finishActivity(this);
                }
                ToastUtils.showToast(this, publicEntity.getMsg());
                break;
            case 1076:
                AreaEntity areaEny = new Gson().fromJson(obj.toString(), AreaEntity.class);
                if (areaEny.getCode() == 0) {
                    List<AreaLetterData> areaLetter = new ArrayList<>();
                    for (int i = 0; i < areaEny.getData().size(); i++) {
                        // Each area gets the upper-cased first letter of its pinyin as prefix. An
                        // empty pinyin string would make substring(0, 1) throw, so every area must
                        // have one.
                        areaEny.getData().get(i).setPinyinPrefix(areaEny.getData().get(i).getPinyin().substring(0, 1).toUpperCase());
                    }
                    // Sorting with AreaPinyinComparator comes before the grouping loop, which only
                    // merges neighbouring areas with the same initial.
                    Collections.sort(areaEny.getData(), new AreaPinyinComparator());
                    String CInitial = "";
                    List<AreaData> licenseBean = new ArrayList<>();
                    // Groups consecutive areas by initial letter. For example, initials B, C, C
                    // give groups "B" (1 area), added when the first C is met, and "C" (2 areas),
                    // added at the last index (B, C gives "B" and "C" the same way). Empty data
                    // yields no groups.
                    for (int i = 0; i < areaEny.getData().size(); i++) {
                        AreaLetterData letterData = new AreaLetterData();
                        if (CInitial.isEmpty()) {
                            CInitial = areaEny.getData().get(i).getPinyinPrefix().substring(0, 1).toUpperCase();
                        }
                        if (CInitial.equals(areaEny.getData().get(i).getPinyinPrefix().substring(0, 1).toUpperCase())) {
                            licenseBean.add(areaEny.getData().get(i));
                            if (i == areaEny.getData().size() - 1) {
                                letterData.setIn(CInitial.toUpperCase());
                                letterData.setData(licenseBean);
                                areaLetter.add(letterData);
                            }

                        } else {
                            letterData.setIn(CInitial.toUpperCase());
                            letterData.setData(licenseBean);
                            areaLetter.add(letterData);
                            CInitial = areaEny.getData().get(i).getPinyinPrefix().substring(0, 1).toUpperCase();
                            licenseBean = new ArrayList<>();
                            licenseBean.add(areaEny.getData().get(i));
                            // a last area that starts a group of its own closes that group too
                            if (i == areaEny.getData().size() - 1) {
                                AreaLetterData lastData = new AreaLetterData();
                                lastData.setIn(CInitial);
                                lastData.setData(licenseBean);
                                areaLetter.add(lastData);
                            }
                        }
                    }

                    // The first page of a pick creates the popup. Later levels reuse it until a
                    // dismiss path nulls it.
                    if (popupUtils == null) {
                        popupUtils = new PopupUtils(this);
                        popupUtils.initPopupWindow(true, rootView);
                    }

                    View view = getView(areaLetter);
                    // The page and its "请选择" tab are added to the same lists the tab adapter
                    // holds, so notifyDataSetChanged shows them. arrestPosition then counts one
                    // more page and is passed to setCurrentItem.
                    mViewArrays.add(view);
                    mTabs.add("请选择");
                    tabAdapter.notifyDataSetChanged();
                    tabViewpager.setCurrentItem(++arrestPosition);
                    // Each tab consumes its own touches by returning true, so tabs cannot be
                    // tapped to jump between levels. The loop runs again here so tab views created
                    // after the data change get the listener too.
                    LinearLayout tabStrip = (LinearLayout) tablayout.getChildAt(0);
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        tabStrip.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return true;
                            }
                        });
                    }

                } else {
                    ToastUtils.showToast(this, areaEny.getMsg());
                }

                break;
            default:
                break;
        }
    }


    private LinearLayoutManager manager;
    private AreaAdapter brandAdapter;
    private RecyclerView rv_brand;
    private SideBar sideBar;
    private TextView tvSelectLetter;
    /**
     * Number of level pages built in the current pick. onClick resets it to 0 and each successful
     * 1076 result adds one, so a tap on the newest page sees it one above that page's index.
     */
    private int arrestPosition = 0;

    /**
     * Builds one level page: a list of letter groups with a side bar of their initials. The tap
     * handler below works out the level from arrestPosition rather than from the page it was built
     * for.
     */
    private View getView(List<AreaLetterData> areaData) {
        View view = View.inflate(this, R.layout.fragment_brand, null);
        rv_brand = view.findViewById(R.id.rv_brand);
        tvSelectLetter = view.findViewById(R.id.tv_brand_select_letter);
        GridItemDecoration gridItemDecoration = new GridItemDecoration(this, 1);
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.rv_back_brand_w));
        rv_brand.addItemDecoration(gridItemDecoration);
        rv_brand.setLayoutManager(new LinearLayoutManager(this));

        brandAdapter = new AreaAdapter(this, areaData) {
            @Override
            public void setBrandItemClick(AreaData area) {
                // position is the level of the newest page: 0, 1 or 2. The tapped area's name is
                // inserted into mTabs at that index.
                int position = arrestPosition - 1;
                mTabs.add(position, area.getName());
                switch (position) {
                    case 0:
                        // A tap at the first level drops any second-level choice, so confirm needs
                        // a new second pick.
                        area2 = null;
                        area1 = area;
                        urlListener.showDialog();
                        urlListener.getPartyArea(area.getAreaCode());
                        break;
                    case 1:
                        area2 = area;
                        // From level 1 on, areaCode and areaName hold a usable selection, which
                        // confirm takes over before the third level is picked.
                        areaCode = area2.getAreaCode();
                        areaName = area1.getName() + area2.getName();
                        urlListener.showDialog();
                        urlListener.getPartyArea(area.getAreaCode());
                        break;
                    case 2:
                        area3 = area;
                        areaCode = area3.getAreaCode();
                        // A third-level tap completes the pick by itself. It sets adCode and the
                        // area text and closes the popup without waiting for confirm.
                        adCode = areaCode;
                        areaName = area1.getName() + area2.getName() + area3.getName();
                        tabAdapter.notifyDataSetChanged();
                        etAddress.setText(areaName);
                        popupUtils.dismissPopupWindow();
                        popupUtils = null;
                        break;
                }
            }
        };
        rv_brand.setAdapter(brandAdapter);
        sideBar = view.findViewById(R.id.sideBar);
        sideBar.setTextView(tvSelectLetter);
        List<String> letter = new ArrayList<>();
        for (int i = 0; i < areaData.size(); i++) {
            letter.add(areaData.get(i).getIn());
        }
        ViewGroup.MarginLayoutParams rl = (ViewGroup.MarginLayoutParams) sideBar.getLayoutParams();
        // The bar gets 50 px per letter plus 50 px. With 3 letters the view is 200 px tall and
        // setSetHeight receives 150.
        rl.height = letter.size() * 50 + 50;
        sideBar.setLayoutParams(rl);
        sideBar.setB(letter);
        sideBar.setSetHeight(letter.size() * 50);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A result of -1 means no group for that letter, and the list then stays where it
                // is.
                int position = brandAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        // Replaces the layout manager set earlier in this method. This is the one the side bar
        // scrolls.
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_brand.setLayoutManager(manager);
        return view;
    }

    //属地弹窗相关
    private PopupUtils popupUtils;
    private View rootView;
    private RecyclerView rvLicense;
    private NoSlidingTabLayout tablayout;
    private TabLicenseAdapter tabAdapter;
    private NoSlidingViewPage tabViewpager;
    private AreaData area1;
    private AreaData area2;
    private AreaData area3;
    private String areaName = "";
    private String areaCode;
    /**
     * mViewArrays and mTabs are the very list objects handed to TabLicenseAdapter. They are
     * cleared and filled in place so the adapter keeps seeing them.
     */
    private List<View> mViewArrays = new ArrayList<>();
    private List<String> mTabs = new ArrayList<>();

    private void initPopupContent() {
        // A fresh popup layout is inflated on every open, so no views from an earlier pick are
        // reused.
        rootView = View.inflate(this, R.layout.popup_select_area_list, null);
        rvLicense = rootView.findViewById(R.id.rv_plate);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLicense.setLayoutManager(linearLayoutManager);

        tablayout = rootView.findViewById(R.id.tablayout);
        tablayout.setBackgroundColor(getResources().getColor(R.color.white));
        tabViewpager = rootView.findViewById(R.id.tab_viewpager);


        tablayout.removeAllTabs();
        tabViewpager.removeAllViews();

        // mViewArrays is set at its declaration, so the lists are normally cleared in place. The
        // else branch only covers a null field.
        if (mViewArrays != null) {
            mViewArrays.clear();
            mTabs.clear();
        } else {
            mViewArrays = new ArrayList<>();
            mTabs = new ArrayList<>();
        }
        // The new adapter starts with empty lists. Pages and tabs appear only as 1076 results add
        // them.
        tabAdapter = new TabLicenseAdapter(mViewArrays, mTabs);
        tabViewpager.setAdapter(tabAdapter);

        tablayout.setupWithViewPager(tabViewpager);

        LinearLayout tabStrip = (LinearLayout) tablayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        TextView tvConfirm = rootView.findViewById(R.id.tv_popup_confirm);
        TextView tvClose = rootView.findViewById(R.id.tv_popup_close);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm accepts a pick of two or more levels. areaCode and areaName still hold
                // the last level tapped at that point.
                if (area1 != null && area2 != null) {
                    adCode = areaCode;
                    etAddress.setText(areaName);
                    popupUtils.dismissPopupWindow();
                    popupUtils = null;
                } else {
                    ToastUtils.showToast(EditAddressActivity.this, "有地址未选择");
                }
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing leaves adCode and the area text unchanged, so the earlier value is still
                // the one saved.
                popupUtils.dismissPopupWindow();
                popupUtils = null;
            }
        });


    }
}
