/*
 * Collects a repair shop's certification form (business licence photo, door photo, names, phone
 * numbers, registration number, region and street address) and posts it through urlListener as one
 * form body. Each photo comes from the gallery or the camera. It is shown at once, re-encoded into
 * a temporary file and uploaded, and the URL in the reply is kept for submission. The licence URL
 * is also sent, with an access token fetched at start-up, for text recognition that pre-fills
 * fields. The region is picked in a popup that gains one page per area-list reply. On start the
 * stored party's review status is fetched, and its reply puts the screen into read-only,
 * under-review or rejected-and-editable mode; every server reply arrives in OnProtocalSuccess and
 * is routed by its schema code.
 */
package com.evrinix.zxautopart.ui.me;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.utils.L;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zx.basecore.bean.AreaData;
import com.zx.basecore.bean.AreaEntity;
import com.zx.basecore.bean.AreaLetterData;
import com.zx.basecore.bean.AreaPinyinComparator;
import com.zx.basecore.bean.AttestationEntity;
import com.zx.basecore.bean.BaiduIdEntity;
import com.zx.basecore.bean.BaiduTokenData;
import com.zx.basecore.bean.BusinessImageBean;
import com.zx.basecore.bean.ImageFileEntity;
import com.zx.basecore.utils.GridItemDecoration;
import com.zx.basecore.utils.NoSlidingTabLayout;
import com.zx.basecore.utils.NoSlidingViewPage;
import com.zx.basecore.utils.PopupUtils;
import com.zx.basecore.utils.SharedPreferencesUtils;
import com.zx.basecore.utils.SideBar;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.utils.changeavater.callback.OnItemClickListener;
import com.zx.basecore.utils.changeavater.view.AlertView;
import com.zx.basecore.view.ClearEditText;
import com.zx.webcode.bean.UserInfoData;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseTitleActivity;
import com.evrinix.zxautopart.ui.index.LocationCityActivity;
import com.evrinix.zxautopart.utils.PhotoUtils;
import com.evrinix.zxautopart.utils.filter.adapter.AreaAdapter;
import com.evrinix.zxautopart.utils.filter.adapter.TabLicenseAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;

import rx.functions.Action1;

/**
 * The base class supplies urlListener, imgBack and the click dispatch: this activity registers
 * itself as the listener on its views, so their clicks reach onClick below.
 */
public class AttestationActivity extends BaseTitleActivity {
    private TextView txtSend;
    private ImageView imgUpLicense, imgDoorway;

    private ClearEditText etShopName, etLegalName, etNo, etAttestationAddress;
    private EditText et_door_header_name, etContacts, etContactsMobile, etLegalPhone, etSettlePerson, etSettleMoblie;
    //添加地址
    private TextView etAddress;
    private ImageView imgLoc;
    /**
     * Set together when a second- or third-level area is picked in the popup, or taken from a
     * rejected record; both start null.
     */
    private String areaCode, cityCode;
    //拍照相关赋值
    private static final  String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    private static final  String CAMERA_PERMISSION=Manifest.permission.CAMERA;
    /**
     * RESULT_LOAD_IMAGE and TAKE_PICTURE are the request codes that tell a gallery result apart
     * from a camera result in onActivityResult.
     */
    private static final int RESULT_LOAD_IMAGE=6;
    public Uri photoUri;
    public Uri pUri;
    private static final int TAKE_PICTURE=5;
    public String path="";
    /**
     * 1 means the licence photo and 2 the door photo; it is set before the picker opens and read
     * both when the result is shown and when the upload reply arrives.
     */
    public int imgType=0;
    /**
     * The temporary file last written by getFile, which is the file passed to setUpImage.
     */
    private File fileUri;
    /**
     * Timestamp set by getFile and used in its file name, so the upload name built from it
     * afterwards matches the written file.
     */
    private long l;
    private File  file;
    //认证所需图片
    private String imgurl1,imgurl2;
    /**
     * 1 for a new application; set to 2 when the stored record comes back rejected, and sent as
     * the edit field together with id.
     */
    private int edit=1;
    //认证状态显示相关
    private RelativeLayout attestaion_looking;
    private ScrollView attestaion_layout;
    private RelativeLayout look_success,look_fail;
    private TextView fail_text;
    private TextView login_jump;
    /**
     * Read from the launching intent. When true the back button is hidden, and a successful
     * submission opens the city screen before finishing.
     */
    private boolean jump;

    @Override
    public int getConView() {
        return R.layout.activity_attestation_main;
    }

    @Override
    protected String setPublicTitle() {
        return "维修店认证";
    }

    @Override
    public void initView() {
        txtSend = findViewById(R.id.tv_public_send);
        txtSend.setOnClickListener(this);

        imgUpLicense = findViewById(R.id.img_up_license);
        imgUpLicense.setOnClickListener(this);
        imgDoorway=findViewById(R.id.img_attestation_doorway);
        imgDoorway.setOnClickListener(this);

        imgUpLicense = findViewById(R.id.img_up_license);
        imgUpLicense.setOnClickListener(this);
        imgLoc = findViewById(R.id.img_edit_loc);
        imgLoc.setOnClickListener(this);
        etAddress = findViewById(R.id.et_add_address);
        etAddress.setOnClickListener(this);
        etShopName = findViewById(R.id.et_maintenance_shop_name);
        etLegalName = findViewById(R.id.et_legal_name);
        etLegalPhone = findViewById(R.id.et_legal_phone);
        etSettlePerson = findViewById(R.id.et_settle_person);
        etAttestationAddress = findViewById(R.id.et_attestation_address);
        etContacts = findViewById(R.id.et_door_header_contacts);
        etContactsMobile = findViewById(R.id.et_door_header_mobile);
        etSettleMoblie = findViewById(R.id.et_settle_mobile);
        etNo = findViewById(R.id.et_attestation_no);
        et_door_header_name = findViewById(R.id.et_door_header_name);
        //认证查看相关
        attestaion_looking = findViewById(R.id.attestaion_looking);
        attestaion_layout = findViewById(R.id.attestaion_layout);
        look_success = findViewById(R.id.look_success);
        look_fail = findViewById(R.id.look_fail);
        login_jump = findViewById(R.id.login_jump);
        // Lets the user leave for the city screen without certifying, which matters when the back
        // button has been hidden for a jump launch; this screen finishes so it is not returned to.
        login_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(AttestationActivity.this, LocationCityActivity.class);
                intent.putExtra("jump", true);
                startActivity(intent);
                finish();
            }
        });
        fail_text = findViewById(R.id.fail_text);
        //设置清除事件
        etShopName.setDeleteClick(new ClearEditText.onDeleteClick() {
            @Override
            public void onClick() {
                etShopName.setText("");
            }
        });
        etLegalName.setDeleteClick(new ClearEditText.onDeleteClick() {
            @Override
            public void onClick() {
                etLegalName.setText("");
            }
        });
        etNo.setDeleteClick(new ClearEditText.onDeleteClick() {
            @Override
            public void onClick() {
                etNo.setText("");
            }
        });
        etAttestationAddress.setDeleteClick(new ClearEditText.onDeleteClick() {
            @Override
            public void onClick() {
                etAttestationAddress.setText("");
            }
        });
    }

    @Override
    public void initData() {

        jump = getIntent().getBooleanExtra("jump", false);
        // A jump launch hides back navigation and shows the link to the city screen instead.
        if (jump) {
            imgBack.setVisibility(View.GONE);
            login_jump.setVisibility(View.VISIBLE);
        }

        if (AppLoader.getmPartyData() != null) {
            String Id = AppLoader.getmPartyData().getId();
            if (Id != null && !Id.isEmpty()) {
                urlListener.getPartyData(Id);
            }
        }
        urlListener.getBaiduIdSecret();
    }

    /**
     * 地址信息
     */
    private RecyclerView rvLicense;
    private NoSlidingTabLayout tablayout;
    private NoSlidingViewPage tabViewpager;
    private PopupUtils popupUtils;
    private View rootView;
    private RecyclerView rv_brand;
    private SideBar sideBar;
    private TextView tvSelectLetter;

    @Override
    public void onClick(View v) {
        // The base class handles its own views first, such as the title bar, before the ids below
        // are matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_public_send://提交
                // Checks run in a fixed order and return at the first failure, so exactly one
                // toast names the first missing item.
                if(imgurl1==null){
                    ToastUtils.showToast(AttestationActivity.this,"请上传营业执照照片");
                    return;
                }
                if(etShopName.getText().toString().equals("")){
                    ToastUtils.showToast(AttestationActivity.this,"请填写企业名称");
                    return;
                }
                if(etLegalName.getText().toString().equals("")){
                    ToastUtils.showToast(AttestationActivity.this,"请填写法人姓名");
                    return;
                }
                if(etLegalPhone.getText().toString().equals("")){
                    ToastUtils.showToast(AttestationActivity.this,"请填写法人电话");
                    return;
                }
                if(etNo.getText().toString().equals("")){
                    ToastUtils.showToast(AttestationActivity.this,"请填写税务登记/营业执照号");
                    return;
                }
                // Refuses only when both codes are null; one of them being set is enough to pass
                // this check.
                if(areaCode==null&&cityCode==null){
                    ToastUtils.showToast(AttestationActivity.this,"请选择区域");
                    return;
                }
                if(etAttestationAddress.getText().toString().equals("")){
                    ToastUtils.showToast(AttestationActivity.this,"请填写详细地址");
                    return;
                }
                if(imgurl2==null){
                    ToastUtils.showToast(AttestationActivity.this,"请上传门头照片");
                    return;
                }
                if(et_door_header_name.getText().toString().equals("")){
                    ToastUtils.showToast(AttestationActivity.this,"请填写门头名称");
                    return;
                }
                if(etContacts.getText().toString().equals("")){
                    ToastUtils.showToast(AttestationActivity.this,"请填写门头联系人");
                    return;
                }
                if(etContactsMobile.getText().toString().equals("")){
                    ToastUtils.showToast(AttestationActivity.this,"请填写门头联系方式");
                    return;
                }
                // settlePerson and settleMobilePhone are sent empty. For a new form edit is 1 and
                // id is empty; after a rejected record has loaded, edit is 2 and id holds that
                // record's id.
                FormBody   mFormBody= new FormBody.Builder()
                        .add("businessLicenseImg",imgurl1)
                        .add("name",etShopName.getText().toString())
                        .add("legalPerson",etLegalName.getText().toString())
                        .add("legalMobilePhone",etLegalPhone.getText().toString())
                        .add("businessLicense",etNo.getText().toString())
                        .add("settlePerson","")
                        .add("settleMobilePhone","")
                        .add("areaId",areaCode)
                        .add("cityCode",cityCode)
                        .add("address",etAttestationAddress.getText().toString())
                        .add("doorImg",imgurl2)
                        .add("contacts",etContacts.getText().toString())
                        .add("contactsMobilePhone",etContactsMobile.getText().toString())
                        .add("shortName",et_door_header_name.getText().toString())
                        .add("edit",""+edit)
                        .add("id",id)
                        .build();
                urlListener.showDialog();
                urlListener.setAuth(mFormBody);
                break;
            case R.id.txt_public_view:
                ToastUtils.showToast(AttestationActivity.this, "保存成功");
                finish();
                break;
            case R.id.et_add_address:
            case R.id.img_edit_loc:
                // Restarts the region pick from the top level. popupUtils is nulled so the first
                // area reply builds a new window around the freshly inflated rootView, the page
                // counter and chosen levels are reset, and the top level is requested with parent
                // "0".
                popupUtils = null;
                initPopupContent();
                arrestPosition=0;
                aData1 = null;
                aData2 = null;
                aData3 = null;
                urlListener.showDialog();
                urlListener.getPartyArea("0");
                break;
            case R.id.img_attestation_doorway://门头照片

                // imgType is set before the picker opens, because the result and the upload reply
                // have no other way to know which image slot they belong to.
                imgType=2;

                    changeAvater();
                break;
            case R.id.img_up_license://营业执照照片


                imgType=1;

                    changeAvater();
                break;

        }
    }

    /**
     * Inflates the popup, attaches an empty tab pager and wires confirm and close. No page exists
     * yet; each area reply appends one, so this must run before the first getPartyArea call of a
     * pick.
     */
    private void initPopupContent() {

        rootView = LayoutInflater.from(this).inflate(R.layout.popup_select_area_list, null);

        rvLicense = (RecyclerView) rootView.findViewById(R.id.rv_plate);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLicense.setLayoutManager(linearLayoutManager1);

        tablayout = rootView.findViewById(R.id.tablayout);
        tablayout.setBackgroundColor(getResources().getColor(R.color.white));
        tabViewpager = rootView.findViewById(R.id.tab_viewpager);

        tablayout.removeAllTabs();
        tabViewpager.removeAllViews();

        // The shared page and title lists are emptied so the new popup starts with no tabs left
        // from an earlier pick.
        if (mViewArrays != null) {
            mViewArrays.clear();
            mTabs.clear();
        } else {
            mViewArrays = new ArrayList<>();
            mTabs = new ArrayList<>();
        }

        tabAdapter = new TabLicenseAdapter(mViewArrays, mTabs);
        tabViewpager.setAdapter(tabAdapter);
        tablayout.setupWithViewPager(tabViewpager);
        int k = 0;
        // The tab strip's first child holds the tab views; a touch listener that returns true
        // consumes every touch, so tabs cannot be tapped and pages only advance by choosing an
        // item.
        LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(k);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            linearLayout.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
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
                // Confirm accepts once the first two levels are chosen; the text shown is
                // areaName, built from two or three names depending on how far the pick went.
                if (aData1 != null && aData2 != null) {
                    etAddress.setText(areaName);
                    popupUtils.dismissPopupWindow();
                    popupUtils = null;
                } else {
                    ToastUtils.showToast(AttestationActivity.this, "有地址未选择");
                }
            }
        });
        //关闭
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing does not clear areaCode or cityCode, so codes set by a partial pick
                // remain in place for submission.
                popupUtils.dismissPopupWindow();
                popupUtils = null;
            }
        });
    }

    /**
     * Concatenated names of the chosen levels, e.g. a province name followed by a city name after
     * the second pick.
     */
    private String areaName = "";

    /**
     * Empty for a new application; filled from a rejected record so that a resubmission refers to
     * it.
     */
    private String id = "";

    private int type = 0;

    /**
     * Read by the side-bar listener at touch time, by which point getView has assigned it.
     */
    private LinearLayoutManager manager;

    /**
     * Builds one popup page: a vertical list of areas grouped by initial letter, with a side bar
     * of those letters that scrolls the list.
     */
    private View getView(List<AreaLetterData> areaData) {

        View view = View.inflate(this, R.layout.fragment_brand, null);
        rv_brand = view.findViewById(R.id.rv_brand);
        tvSelectLetter = view.findViewById(R.id.tv_brand_select_letter);

        GridItemDecoration gridItemDecoration = new GridItemDecoration(this, LinearLayout.VERTICAL);
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.rv_back_brand_w));
        rv_brand.addItemDecoration(gridItemDecoration);
        rv_brand.setLayoutManager(new LinearLayoutManager(this));
        brandAdapter = new AreaAdapter(this, areaData) {
            @Override
            public void setBrandItemClick(final AreaData aData) {
                // arrestPosition was incremented when this page was added, so subtracting one
                // gives this page's level: 0 province, 1 city, 2 district. On the first page
                // arrestPosition is 1, giving level 0, and inserting the name at index 0 turns a
                // single placeholder title list into the name followed by the placeholder.
                int position = arrestPosition - 1;
                mTabs.add(position, aData.getName());
                switch (position) {
                    // A province only records the choice and requests its children; no code is set
                    // yet, so submission still lacks a region.
                    case 0:
                        aData1 = aData;
                        urlListener.showDialog();
                        urlListener.getPartyArea(aData.getAreaCode());
                        break;
                    // A city sets both codes and the two-part name, which is already enough for
                    // confirm and submission, then requests its districts.
                    case 1:
                        aData2 = aData;
                        areaCode = aData2.getAreaCode();
                        cityCode = aData2.getCityCode();
                        areaName = aData1.getName() + aData2.getName();
                        urlListener.showDialog();
                        urlListener.getPartyArea(aData.getAreaCode());
                        break;
                    // A district overwrites the codes with its own, builds the three-part name,
                    // fills the address field and closes the popup without needing confirm.
                    case 2:
                        aData3 = aData;
                        areaCode = aData3.getAreaCode();
                        cityCode = aData3.getCityCode();
                        areaName = aData1.getName() + aData2.getName() + aData3.getName();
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

        // One side-bar entry per letter group. The bar is 50 px per letter plus 50, so 8 groups
        // give a height of 450 and a drawing height of 400.
        List<String> letter = new ArrayList<>();
        for (int i = 0; i < areaData.size(); i++) {
            letter.add(areaData.get(i).getIn());
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) sideBar.getLayoutParams();
        layoutParams.height = letter.size() * 50 + 50;
        sideBar.setLayoutParams(layoutParams);
        sideBar.setB(letter);
        sideBar.setSetHeight(letter.size() * 50);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Maps the touched letter's first character to the first list position of that
                // section; -1 means no such section, and the list does not move.
                int position = brandAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_brand.setLayoutManager(manager);
        return view;
    }

    private AreaAdapter brandAdapter;

    /**
     * Opens the photo-source sheet, passing the application context.
     */
    private void changeAvater() {
        Context context = getApplicationContext();
        this.comfireImgSelection(context);
    }

    /**
     * Shows an action sheet where index 0 is the gallery and index 1 the camera. Each path checks
     * its permission, acts at once if it is granted, or else requests it and carries on with the
     * same action once it is granted.
     */
    public  void  comfireImgSelection(Context context) {

        AlertView alertView = new AlertView(null, null,  "取消",
                null, new String[]{"从手机相册选择", "拍照"},
                AttestationActivity.this, AlertView. Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {

                if (position == 0) {
                    //select from photo album
                    boolean picpermission=checkPermission(READ_EXTERNAL_STORAGE);
                    if (picpermission){
                        Intent in1 = new Intent(Intent. ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(in1, RESULT_LOAD_IMAGE);
                    }else {
                        startRequestrReadPermision();
                    }

                } else if (position == 1) {
                        //take photo
                        boolean apppermission=checkPermission(CAMERA_PERMISSION);
                        if (apppermission){
                            photo();
                        }else {
                            startRequestPhotoPermision();
                        }
                }
            }
        });
        alertView.show();
    }
    /**
     * The camera path also asks for storage read and write, because photo() writes the capture
     * into the external storage directory. RxPermissions emits true only when every requested
     * permission is granted; a refusal silently does nothing.
     */
    private void startRequestPhotoPermision() {
        RxPermissions.getInstance(this)
                .request(CAMERA_PERMISSION, READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            AttestationActivity.this.photo();
                        }
                    }
                });

    }

    //带兼容处理 拍照
    public void photo() {
        try {
            //添加拍照事件
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            String state = Environment.getExternalStorageState();
            String  filePath = Environment.getExternalStorageDirectory().getPath()
                    + "/tempImage/";
            file = null;
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                //创建目录
                File filedir = new File(filePath);
                if (!filedir.exists()){
                    filedir.mkdirs();
                }
                long l=System.currentTimeMillis();
                String fileName=l+".JPEG";
                file = new File(filePath + fileName);
            }
            if (file!= null) {
                path = file.getPath();
                photoUri= Uri.fromFile(file);
                pUri=Uri.fromFile(file);
                if (Build.VERSION. SDK_INT >= 24){
                    photoUri= FileProvider.getUriForFile(AttestationActivity.this, "com.mintu.dcdb.fileprovider",file);
                }else{
                    photoUri= Uri.fromFile(file);
                }
                //下面这句指定调用相机拍照后的照片存储的路径
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult (openCameraIntent, TAKE_PICTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void startRequestrReadPermision() {
        RxPermissions.getInstance(this)
                .request(READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent in1 = new Intent(Intent. ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(in1, RESULT_LOAD_IMAGE);
                        }
                    }
                });
    }
    /**
     * Below API 23 permissions are granted at install, so true is returned without checking; from
     * 23 on, only a current grant returns true. Each outcome is logged.
     */
    private boolean checkPermission(String permract) {
        if (Build.VERSION.SDK_INT>=23){
            if (ContextCompat.checkSelfPermission(this,permract)== PackageManager.PERMISSION_GRANTED){
                Log.e("checkPermission","PERMISSION_GRANTED"+ContextCompat.checkSelfPermission(this,permract));
                return true;
            }
            Log.e("checkPermission","PERMISSION_DENIED"+ContextCompat.checkSelfPermission(this,permract));
            return false;
        }else {
            Log.e("checkPermission","M以下"+ContextCompat.checkSelfPermission(this,permract));
            return true;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri newUri=null;
        Bitmap bm = null;
        //相册选择图片
        if (requestCode == RESULT_LOAD_IMAGE){
            if (hasSdcard()) {
                if (data!=null){
                    // PhotoUtils turns the picked content URI into a file path; on API 24 and
                    // later that path is wrapped again as a FileProvider URI before it is decoded.
                    newUri= Uri.parse(PhotoUtils.getPath(this, data.getData()));
                    if (Build.VERSION.SDK_INT>=24){
                        newUri=FileProvider.getUriForFile(this, "com.mintu.dcdb.fileprovider", new File(newUri.getPath()));
                    }
                    bm=PhotoUtils.getBitmapFromUri(newUri,this);
                    if (bm!=null){
                        if(imgType==1) {
                            imgUpLicense.setImageBitmap(bm);
                        }else if(imgType==2){
                            imgDoorway.setImageBitmap(bm);
                        }
                        if (getFile(bm) != null) {
                            urlListener.showDialog();
                            urlListener.setUpImage(fileUri,   l +".png");
                        }
                    }
                }
            } else {
                // The gallery branch needs mounted external storage, because the decoded image is
                // written there before upload.
                ToastUtils.showToast(AttestationActivity.this,"设备没有SD卡！");
            }
        }

        //拍照
        if (requestCode == TAKE_PICTURE) {
            //相机返回的照片可能旋转，按照片的角度重新旋转图片
            bm = PhotoUtils.getBitmapFromUri(photoUri, this);
            if (bm!=null){
                // The EXIF orientation is read from a path derived from pUri, and the bitmap is
                // rotated by the angle found before it is shown and uploaded.
                String path = pUri.toString().replace("file:///","");
                int degree = getPictureDegree(path);
                Bitmap  bitmap= rotaingBitmap(degree, bm);
                if (bitmap!=null) {
                    if (imgType == 1) {
                        imgUpLicense.setImageBitmap(bitmap);
                    } else if (imgType == 2) {
                        imgDoorway.setImageBitmap(bitmap);
                    }
                    if (getFile(bitmap) != null) {
                        urlListener.showDialog();
                        urlListener.setUpImage(fileUri, l + ".png");
                    }
                }
            }

        }
    }

    /**
     * The bitmap is compressed to JPEG at quality 90, written to tempImage/<l>.png, and the file
     * is returned. A failure while writing is logged, fileUri is cleared and null is returned.
     */
    public File getFile(Bitmap mbitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        mbitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);

        // l is set here, and the caller builds the upload name from the same value, so the name
        // sent matches the file written.
        l = System.currentTimeMillis();
        String  filePath = Environment.getExternalStorageDirectory().getPath()
                + "/tempImage/";
        File filedir = new File(filePath);
        if (!filedir.exists()){
            filedir.mkdirs();
        }
        String fileName=l+".png";
         fileUri=new File(filePath+fileName);
        try {
            fileUri.createNewFile();
            FileOutputStream fos = null;
            fos = new FileOutputStream(fileUri);

            ByteArrayInputStream inputStream = new ByteArrayInputStream(baos.toByteArray());

            // The JPEG bytes are copied from memory to the file in chunks of up to 100 KB.
            byte[] buffer = new byte[1024*100];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.close();
        } catch (Exception e1) {
            e1.printStackTrace();
            fileUri = null;
            return null;
        }
        return fileUri;
    }

    /**
     * The region popup's pages and tab titles. arrestPosition counts pages added since the popup
     * was opened, and getView's click handler subtracts one from it to get the level.
     */
    private TabLicenseAdapter tabAdapter;
    private List<View> mViewArrays = new ArrayList<>();
    private List<String> mTabs = new ArrayList<>();
    private int arrestPosition = 0;
    /**
     * These are the chosen province, city and district. They are cleared when a new selection
     * starts.
     */
    private AreaData aData1, aData2, aData3;

    @Override
    public void OnProtocalSuccess(final Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        switch (curSchema) {
            //用户信息
            case 1001: {
                // A code-0 reply stores the user data in the application loader.
                L.e(obj.toString());
                UserInfoData userInfoData = new Gson().fromJson(obj.toString(), UserInfoData.class);
                if (userInfoData.getCode() == 0) {
                    AppLoader.getInstance().saveData(userInfoData.getData());
                }
            }
            break;
            case 1076://获取地址集合
                Log.e("", "");
                AreaEntity areaEny = new Gson().fromJson(obj.toString(), AreaEntity.class);
                if (areaEny.getCode() == 0) {
                    // Every area gets a one-letter prefix, "S" for the 市辖区 entry and the
                    // upper-cased first pinyin letter for the rest. The list is sorted, and
                    // consecutive equal initials are gathered into letter groups. For initials A,
                    // A, B, the A group is emitted with two areas when B is met, and since B is
                    // the last item its group is emitted at once, giving [A(2), B(1)]. No data
                    // gives no groups.
                    List<AreaLetterData> areaLetter = new ArrayList<>();
                    for (int i = 0; i < areaEny.getData().size(); i++) {
                        if (areaEny.getData().get(i).getName().equals("市辖区")) {
                            areaEny.getData().get(i).setPinyinPrefix("S");
                        } else {
                            areaEny.getData().get(i).setPinyinPrefix(areaEny.getData().get(i).getPinyin().substring(0, 1).toUpperCase());
                        }
                    }
                    Collections.sort(areaEny.getData(), new AreaPinyinComparator());
                    String cInitial = "";
                    List<AreaData> licenseBean = new ArrayList<>();
                    for (int i = 0; i < areaEny.getData().size(); i++) {
                        AreaLetterData allVeh = new AreaLetterData();
                        if (cInitial.isEmpty()) {
                            cInitial = areaEny.getData().get(i).getPinyinPrefix().substring(0, 1).toUpperCase();
                        }
                        if (cInitial.equals(areaEny.getData().get(i).getPinyinPrefix().substring(0, 1).toUpperCase())) {
                            licenseBean.add(areaEny.getData().get(i));
                            if (i == areaEny.getData().size() - 1) {
                                allVeh.setIn(cInitial.toUpperCase());
                                allVeh.setData(licenseBean);
                                areaLetter.add(allVeh);
                            }
                        } else {
                            allVeh.setIn(cInitial.toUpperCase());
                            allVeh.setData(licenseBean);
                            areaLetter.add(allVeh);
                            cInitial = areaEny.getData().get(i).getPinyinPrefix().substring(0, 1).toUpperCase();
                            licenseBean = new ArrayList<>();
                            licenseBean.add(areaEny.getData().get(i));
                            if (i == areaEny.getData().size() - 1) {
                                AreaLetterData last = new AreaLetterData();
                                last.setIn(cInitial.toUpperCase());
                                last.setData(licenseBean);
                                areaLetter.add(last);
                            }
                        }
                    }
                    // The popup window is created only for the first reply of a pick, around the
                    // rootView from initPopupContent; later replies add pages to the same window.
                    if (popupUtils == null) {
                        popupUtils = new PopupUtils(this);
                        popupUtils.initPopupWindow(true, rootView);
                    }
                    View view = getView(areaLetter);
                    // Appends the page and a placeholder title, refreshes the pager and moves to
                    // the next index.
                    mViewArrays.add(view);
                    mTabs.add("请选择");
                    tabAdapter.notifyDataSetChanged();
                    tabViewpager.setCurrentItem(++arrestPosition);

                    // New tab views get the same touch-swallowing listener, because those added by
                    // this refresh have none yet.
                    int k = 0;
                    LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(k);
                    for (int i = 0; i < linearLayout.getChildCount(); i++) {
                        linearLayout.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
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

            //上传图片
            case 9999: {
               final ImageFileEntity  imgFile= new Gson().fromJson(obj.toString(), ImageFileEntity.class);
               if (imgFile.getCode()==0){
                   if ( imgType==1) {
                       imgurl1=  imgFile.getData().getUrl();
                       Glide.with(this)
                               .load(imgurl1)
                               .error(R.mipmap.tianjiangya)
                               .placeholder(R.mipmap.tianjiangya)
                               .fallback(R.mipmap.tianjiangya)
                               .into(imgUpLicense);
                       urlListener.getImageLicenseInfo(imgurl1,baiduToken);
                   }else {
                       imgurl2=  imgFile.getData().getUrl();
                       Glide.with(this)
                               .load(imgurl2)
                               .error(R.mipmap.tianjiangya)
                               .placeholder(R.mipmap.tianjiangya)
                               .fallback(R.mipmap.tianjiangya)
                               .into(imgDoorway);
                   }
               }else{
                   ToastUtils.showToast(AttestationActivity.this,imgFile.getMsg());
               }
            } break;
            //获取百度接口id密钥
            case 2006:{
               final BaiduIdEntity  baiduEny= new Gson().fromJson(obj.toString(), BaiduIdEntity.class);
                if (baiduEny.getCode()==0){
                    baiduType="client_credentials";
                    baiduId=baiduEny.getData().getBaiduYunApiKey();
                    baiduSecret=baiduEny.getData().getBaiduYunSecretKey();
                    urlListener.getImageDiscernToken(baiduType,baiduId,baiduSecret);
                }else{
                    ToastUtils.showToast(AttestationActivity.this,"未获取到权限");
                }
            }
            break;
            //获取百度token
            case 10000:{
                final BaiduTokenData  tokenData= new Gson().fromJson(obj.toString(), BaiduTokenData.class);
                if (tokenData!=null){
                    baiduToken=tokenData.getAccess_token();
                }

            }
            break;
            //识别营业执照
            case 9998:{
                urlListener.hintDialog();
                final BusinessImageBean  businessBean= new Gson().fromJson(obj.toString(), BusinessImageBean.class);
                Log.i("","");
                if (businessBean!=null){
                    if (businessBean.getWords_result()!=null){
                        if (!businessBean.getWords_result().get("法人").getWords().equals("无")){
                            etLegalName.setText(businessBean.getWords_result().get("法人").getWords());
                        }
                        if (!businessBean.getWords_result().get("单位名称").getWords().equals("无")){
                            etShopName.setText(businessBean.getWords_result().get("单位名称").getWords());
                        }
                        if (!businessBean.getWords_result().get("社会信用代码").getWords().equals("")){
                            etNo.setText(businessBean.getWords_result().get("社会信用代码").getWords());
                        }
                        if (!businessBean.getWords_result().get("地址").getWords().equals("无")){
                            etAttestationAddress.setText(businessBean.getWords_result().get("地址").getWords());
                        }
                        if (businessBean.getWords_result().get("法人").getWords().equals("无")&&businessBean.getWords_result().get("单位名称").getWords().equals("无")&&businessBean.getWords_result().get("社会信用代码").getWords().equals("")&&businessBean.getWords_result().get("地址").getWords().equals("无")){
                            //无法识别营业执照
                            ToastUtils.showToast(AttestationActivity.this,"未识别到营业执照信息");
                        }
                    }
                }
            }
            break;
            // On success the new party is cached in the application loader and under the party*
            // preference keys, the same as the approved branch below, and the screen always
            // finishes, after opening the city screen for a jump launch.
            case 1038:
            {
                final AttestationEntity  pubEny= new Gson().fromJson(obj.toString(),AttestationEntity.class);
                if (pubEny.getCode()==0){
                    ToastUtils.showToast(AttestationActivity.this,"提交成功");
                    com.zx.webcode.bean.PartyData partyData = new com.zx.webcode.bean.PartyData();
                    partyData.setId(pubEny.getData().getId());
                    partyData.setCode(pubEny.getData().getCode());
                    partyData.setName(pubEny.getData().getName());
                    partyData.setShortName(pubEny.getData().getShortName());
                    partyData.setStatus(pubEny.getData().getStatus());
                    partyData.setType(pubEny.getData().getType());
                    partyData.setAreaId(pubEny.getData().getAreaId());
                    partyData.setSourceType(pubEny.getData().getSourceType());
                    AppLoader.setmPartyData(partyData);
                    SharedPreferencesUtils.saveString(this, "partyId", pubEny.getData().getId());
                    SharedPreferencesUtils.saveString(this, "partyCode", pubEny.getData().getCode());
                    SharedPreferencesUtils.saveString(this, "partyName", pubEny.getData().getName());
                    SharedPreferencesUtils.saveString(this, "partyShortName", pubEny.getData().getShortName());
                    SharedPreferencesUtils.saveInteger(this, "partyStatus", pubEny.getData().getStatus());
                    SharedPreferencesUtils.saveInteger(this, "partyType", pubEny.getData().getType());
                    SharedPreferencesUtils.saveString(this, "partyAreaId", pubEny.getData().getAreaId());
                    SharedPreferencesUtils.saveInteger(this, "partySourceType", pubEny.getData().getSourceType());
                    if (jump){
                        Intent intent = new Intent();
                        intent.setClass(this, LocationCityActivity.class);
                        intent.putExtra("jump", true);
                        startActivity(intent);
                    }

                    finish();
                }else{
                    ToastUtils.showToast(AttestationActivity.this,pubEny.getMsg());
                }
            }
            break;
            //维恒店信息
            case 10005: {
                com.zx.basecore.bean.PartyData party= new Gson().fromJson(obj.toString(),  com.zx.basecore.bean.PartyData.class);
                if (party.getCode()==0){
                    switch (party.getData().getStatus()){
                        // An approved record fills every field, hides submit, shows the success
                        // banner, refreshes the cached party the same way a successful submission
                        // does, and disables every input and picker so nothing can be changed.
                        case 1: {
                            /**
                             * 1: 审核通过 2: 提交审核, 审核中 3: 审核未通过
                             */
                            txtSend.setVisibility(View.GONE);
                            look_success.setVisibility(View.VISIBLE);
                            imgurl1=party.getData().getBusinessLicenseImg();
                            imgurl2=party.getData().getDoorImg();
                            Glide.with(this).load(party.getData().getBusinessLicenseImg()).into(imgUpLicense);
                            Glide.with(this).load(party.getData().getDoorImg()).into(imgDoorway);
                            etShopName.setText(party.getData().getName());
                            etLegalName.setText(party.getData().getLegalPerson());
                            etLegalPhone.setText(party.getData().getLegalMobilePhone());
                            etSettlePerson.setText(party.getData().getSettlePerson());
                            etSettleMoblie.setText(party.getData().getSettleMobilePhone());
                            etAddress.setText(party.getData().getAreaName());
                            etAttestationAddress.setText(party.getData().getAddress());
                            et_door_header_name.setText(party.getData().getShortName());
                            etContacts.setText(party.getData().getContacts());
                            etContactsMobile.setText(party.getData().getContactsMobilePhone());
                            etNo.setText(party.getData().getBusinessLicense());
                            com.zx.webcode.bean.PartyData  partyData = new com.zx.webcode.bean.PartyData();
                            partyData.setId(party.getData().getId());
                            partyData.setCode(party.getData().getCode());
                            partyData.setName(party.getData().getName());
                            partyData.setShortName(party.getData().getShortName());
                            partyData.setStatus(party.getData().getStatus());
                            partyData.setType(party.getData().getType());
                            partyData.setAreaId(party.getData().getAreaId());
                            partyData.setSourceType(party.getData().getSourceType());
                            AppLoader.setmPartyData(partyData);
                            SharedPreferencesUtils.saveString(this, "partyId", partyData.getId());
                            SharedPreferencesUtils.saveString(this, "partyCode", partyData.getCode());
                            SharedPreferencesUtils.saveString(this, "partyName", partyData.getName());
                            SharedPreferencesUtils.saveString(this, "partyShortName", partyData.getShortName());
                            SharedPreferencesUtils.saveInteger(this, "partyStatus", partyData.getStatus());
                            SharedPreferencesUtils.saveInteger(this, "partyType", partyData.getType());
                            SharedPreferencesUtils.saveString(this, "partyAreaId", partyData.getAreaId());
                            SharedPreferencesUtils.saveInteger(this, "partySourceType", partyData.getSourceType());

                            imgUpLicense.setEnabled(false);
                            imgDoorway.setEnabled(false);
                            etAddress.setEnabled(false);
                            etShopName.setEnabled(false);
                            etLegalName.setEnabled(false);
                            etLegalPhone.setEnabled(false);
                            etSettlePerson.setEnabled(false);
                            etSettleMoblie.setEnabled(false);
                            etAttestationAddress.setEnabled(false);
                            etContacts.setEnabled(false);
                            etContactsMobile.setEnabled(false);
                            etSettleMoblie.setEnabled(false);
                            etNo.setEnabled(false);
                            et_door_header_name.setEnabled(false);
                            imgLoc.setEnabled(false);
                        }
                        break;
                        // A record under review hides the whole form and the submit button and
                        // shows only the waiting panel.
                        case   2 : {
                            //提交审核, 审核中
                            attestaion_looking.setVisibility(View.VISIBLE);
                            attestaion_layout.setVisibility(View.GONE);
                            txtSend.setVisibility(View.GONE);//提交
                        }
                        break;
                        // A rejected record sets edit to 2 and id so that the next submission is a
                        // resubmission. It refills the still-editable fields and the codes from
                        // the record's city, and shows the review notes inside the failure
                        // message.
                        case  3 : {
                            edit=2;
                            id=party.getData().getId();
                            look_fail.setVisibility(View.VISIBLE);//驳回
                            imgurl1=party.getData().getBusinessLicenseImg();
                            imgurl2=party.getData().getDoorImg();
                            Glide.with(this).load(party.getData().getBusinessLicenseImg()).into(imgUpLicense);
                            Glide.with(this).load(party.getData().getDoorImg()).into(imgDoorway);
                            areaCode=party.getData().getCity().getAreaCode();
                            cityCode= party.getData().getCity().getCityCode();
                            etShopName.setText(party.getData().getName());
                            etLegalName.setText(party.getData().getLegalPerson());
                            etLegalPhone.setText(party.getData().getLegalMobilePhone());
                            etSettlePerson.setText(party.getData().getSettlePerson());
                            etSettleMoblie.setText(party.getData().getSettleMobilePhone());
                            etAddress.setText(party.getData().getAreaName());
                            etAttestationAddress.setText(party.getData().getAddress());
                            et_door_header_name.setText(party.getData().getShortName());
                            etContacts.setText(party.getData().getContacts());
                            etContactsMobile.setText(party.getData().getContactsMobilePhone());
                            etNo.setText(party.getData().getBusinessLicense());
                            fail_text.setText("很遗憾，您的认证申请未通过。驳回原因："+party.getData().getReviewNotes()+"。请修改后再提交！");
                        }
                        break;
                    }
                }else{
                    ToastUtils.showToast(AttestationActivity.this,party.getMsg());
                }

            }
            break;
        }
    }
    //图片旋转角度
    private int getPictureDegree(String path) {
        int degree  = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(path);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }
    /**
     * 把图片按照指定的角度进行旋转
     */
    private Bitmap rotaingBitmap(int  type, Bitmap  bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(type);
        Bitmap  newBM = Bitmap.createBitmap(bitmap,  0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return newBM;
    }
    /**
     * True only for the MEDIA_MOUNTED state, so storage mounted read-only counts as unavailable.
     */
    public static boolean hasSdcard() {
        return Environment. getExternalStorageState().equals(Environment. MEDIA_MOUNTED) ;
    }
    //百度token
    private String baiduType="client_credentials";
    private String baiduId="";
    private String baiduSecret="";
    private String baiduToken="";
}
