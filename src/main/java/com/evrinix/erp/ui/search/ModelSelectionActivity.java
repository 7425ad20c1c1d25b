/*
 * Guides the user through a five-page vehicle picker: brand, then factory and series, then
 * displacement, then production year, then sales model. Each page's click handler stores what was
 * picked and writes it into the header texts of later pages. It moves the pager forward and, for
 * every step except the year, asks urlListener for the next list. Server replies come back through
 * OnProtocalSuccess, which parses them with Gson and fills the adapter for that page. The year
 * list is taken from the chosen displacement entry without a request, and the back button walks
 * the pager back one page at a time.
 */
package com.evrinix.erp.ui.search;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zx.basecore.utils.SideBar;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.view.NoScrollViewPager;
import com.evrinix.erp.base.BaseERPTitleActivity;
import com.evrinix.erp.ui.search.adapter.ModelFifthAdapter;
import com.evrinix.erp.ui.search.adapter.ModelFirstAdapter;
import com.evrinix.erp.ui.search.adapter.ModelFourthAdapter;
import com.evrinix.erp.ui.search.adapter.ModelSecondAdapter;
import com.evrinix.erp.ui.search.adapter.ModelThirdAdapter;
import com.evrinix.erp.utils.PopupErpUtils;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.filter.adapter.TabLicenseAdapter;
import com.evrinix.zxautopart.utils.filter.base.BrandData;
import com.evrinix.zxautopart.utils.filter.base.DisplacementCodeData;
import com.evrinix.zxautopart.utils.filter.base.DisplacementData;
import com.evrinix.zxautopart.utils.filter.base.FirnParentData;
import com.evrinix.zxautopart.utils.filter.base.FirnParentEntity;
import com.evrinix.zxautopart.utils.filter.base.FirnSonEntity;
import com.evrinix.zxautopart.utils.filter.base.LicensePlateBean;
import com.evrinix.zxautopart.utils.filter.base.ProductionEntity;
import com.evrinix.zxautopart.utils.filter.base.SaleData;
import com.evrinix.zxautopart.utils.filter.base.SaleEntity;
import com.evrinix.zxautopart.utils.filter.base.VehicleBean;

import java.util.ArrayList;
import java.util.List;

public class ModelSelectionActivity extends BaseERPTitleActivity {

    /**
     * Starts empty and is replaced by the server's brand list when a code-0 BrandData reply
     * arrives. The side-bar letters are built from this list.
     */
    private List<VehicleBean> brandList = new ArrayList<>();

    private ModelFirstAdapter brandAdapter;

    private ModelSecondAdapter brandTwoAdapter;

    private ModelThirdAdapter modelThirdAdapter;

    private ModelFourthAdapter modelFourthAdapter;

    private ModelFifthAdapter modelFifthAdapter;

    private RecyclerView rv_brand;

    private TextView tvSelectLetter;

    private LinearLayoutManager manager;

    private SideBar sideBar;

    private NoScrollViewPager pager_model;

    private List<View> mViewArrays = new ArrayList<>();
    private List<String> mTabs = new ArrayList<>();

    private RecyclerView list_model_two;

    private List<FirnParentEntity> firnParentList = new ArrayList<>();

    private List<DisplacementData> displacementDataList = new ArrayList<>();

    private List<ProductionEntity> modelList = new ArrayList<>();

    private List<SaleEntity> saleEntityList = new ArrayList<>();

    private RecyclerView list_model_four;

    private RecyclerView list_model_three;

    /**
     * The field names are one step behind the pages. text_model_two_* belong to the third page,
     * text_model_three_* to the fourth, and text_model_four_* to the fifth. All three pages
     * inflate layout_model_three, so each picks the same view ids out of its own copy.
     */
    private TextView text_model_two_condition,
            text_model_two_title, text_model_four_condition3,
            text_model_three_title, text_model_three_condition, text_model_three_condition2,
            text_model_four_title, text_model_four_condition, text_model_four_condition2;

    /**
     * Holds the series picked on the second page. Its id is sent again from the year click on the
     * fourth page, so that click assumes this was set earlier.
     */
    private FirnSonEntity firnSonEntity;

    /**
     * Holds the displacement picked on the third page. The year click reads its displacement
     * string for the sales-name request.
     */
    private DisplacementData displacementData;

    @Override
    public int getConView() {
        return R.layout.activity_model_selection;
    }

    @Override
    protected String setPublicTitle() {
        return "车型选择";
    }


    @Override
    public void initView() {
        pager_model = findViewById(R.id.pager_model);
        // Adds a header action labelled 商用车 that opens PopupErpUtils.showVipCar.
        setJump("商用车", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupErpUtils utils = new PopupErpUtils(ModelSelectionActivity.this);
                utils.showVipCar(new PopupErpUtils.ERPCallBack() {
                    @Override
                    public void onSure(String content) {

                    }
                });
            }
        });
        setImgBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("BaseData", pager_model.getCurrentItem() + "");
                // Back acts as a step back. From page 3 it goes to page 2, and only on page 0 does
                // it finish the activity.
                if (pager_model.getCurrentItem() == 0) {
                    finish();
                } else {
                    pager_model.setCurrentItem(pager_model.getCurrentItem() - 1);
                }
            }
        });
        initPager();
    }

    /**
     * The pages must be added in this order. The click handlers jump to fixed indexes 1 to 4, so
     * the list index is what links each step to the next.
     */
    private void initPager() {
        mViewArrays.add(getFirstView());
        mViewArrays.add(getSecondView());
        mViewArrays.add(getThirdView());
        mViewArrays.add(getFourthView());
        mViewArrays.add(getFifth());
        TabLicenseAdapter tabAdapter = new TabLicenseAdapter(mViewArrays, mTabs);
        pager_model.setAdapter(tabAdapter);
    }

    private View getFirstView() {
        View brandView = View.inflate(this, R.layout.fragment_brand, null);
        rv_brand = (RecyclerView) brandView.findViewById(R.id.rv_brand);
        tvSelectLetter = (TextView) brandView.findViewById(com.zx.basecore.R.id.tv_brand_select_letter);
        sideBar = brandView.findViewById(com.zx.basecore.R.id.sideBar);
        // Picking a brand calls showDialog, moves to page 1 and asks for the factory list for that
        // brand's id.
        brandAdapter = new ModelFirstAdapter(this, brandList) {
            @Override
            public void setBrandItemClick(LicensePlateBean item) {
                urlListener.showDialog();
                pager_model.setCurrentItem(1);
                urlListener.getFactoryList(item.getId());
            }
        };
        rv_brand.setAdapter(brandAdapter);
        sideBar.setTextView(tvSelectLetter);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = brandAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        // manager is assigned after the side-bar listener is registered. This works because the
        // listener only reads it when a letter is touched, which happens after this method
        // returns.
        manager = new LinearLayoutManager(this);//默认是垂直方向
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_brand.setLayoutManager(manager);
        return brandView;
    }

    /**
     * A bare RecyclerView on a white background serves as page 1, listing factories and their
     * series from firnParentList.
     */
    private View getSecondView() {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setBackgroundResource(com.evrinix.erplibrary.R.color.white);
        brandTwoAdapter = new ModelSecondAdapter(this, firnParentList) {
            @Override
            public void setBrandItemClick(FirnSonEntity entity, String brandName) {
                firnSonEntity = entity;
                pager_model.setCurrentItem(2);
                text_model_two_condition.setText(brandName + " " + entity.getName());
                text_model_three_condition.setText(brandName + " " + entity.getName());
                text_model_four_condition.setText(brandName + " " + entity.getName());
                text_model_two_title.setText("请选择发动机排量");
                urlListener.showDialog();
                urlListener.getDisplacementList(entity.getId());
            }
        };
        recyclerView.setAdapter(brandTwoAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        return recyclerView;
    }

    private View getThirdView() {
        View thirdView = View.inflate(this, com.evrinix.erplibrary.R.layout.layout_model_three, null);
        text_model_two_condition = thirdView.findViewById(com.evrinix.erplibrary.R.id.text_model_two_condition);
        text_model_two_title = thirdView.findViewById(com.evrinix.erplibrary.R.id.text_model_three_title);
        list_model_two = thirdView.findViewById(com.evrinix.erplibrary.R.id.list_model_three);
        modelThirdAdapter = new ModelThirdAdapter(this, displacementDataList) {
            @Override
            public void setBrandItemClick(DisplacementData entity) {
                displacementData = entity;
                pager_model.setCurrentItem(3);
                modelFourthAdapter.setData(entity.getModelList());
                text_model_three_title.setText("请选择生产年份");
                text_model_three_condition2.setVisibility(View.VISIBLE);
                text_model_three_condition2.setText(entity.getDisplacement());
                text_model_four_condition2.setText(entity.getDisplacement());
                text_model_four_condition2.setVisibility(View.VISIBLE);
            }
        };
        list_model_two.setAdapter(modelThirdAdapter);
        // Displacements are shown as a four-column grid. The other list pages are vertical lists.
        list_model_two.setLayoutManager(new GridLayoutManager(this, 4));
        return thirdView;
    }

    private View getFourthView() {
        View fourthView = View.inflate(this, com.evrinix.erplibrary.R.layout.layout_model_three, null);
        text_model_three_condition = fourthView.findViewById(com.evrinix.erplibrary.R.id.text_model_two_condition);
        text_model_three_condition2 = fourthView.findViewById(com.evrinix.erplibrary.R.id.text_model_three_condition);
        text_model_three_title = fourthView.findViewById(com.evrinix.erplibrary.R.id.text_model_three_title);
        list_model_three = fourthView.findViewById(com.evrinix.erplibrary.R.id.list_model_three);
        modelFourthAdapter = new ModelFourthAdapter(this, modelList) {
            @Override
            public void setBrandItemClick(ProductionEntity entity) {
                urlListener.showDialog();
                pager_model.setCurrentItem(4);
                text_model_four_condition3.setVisibility(View.VISIBLE);
                text_model_four_condition3.setText(entity.getProductionYear());
                text_model_four_title.setText("请选择车型");
                urlListener.getSalesName(firnSonEntity.getId(), displacementData.getDisplacement(), entity.getProductionYear());
            }
        };
        list_model_three.setAdapter(modelFourthAdapter);
        LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(this);
        linearLayoutManagers.setOrientation(RecyclerView.VERTICAL);
        list_model_three.setLayoutManager(linearLayoutManagers);
        return fourthView;
    }

    private View getFifth() {
        View fifthView = View.inflate(this, com.evrinix.erplibrary.R.layout.layout_model_three, null);
        text_model_four_condition = fifthView.findViewById(com.evrinix.erplibrary.R.id.text_model_two_condition);
        text_model_four_condition2 = fifthView.findViewById(com.evrinix.erplibrary.R.id.text_model_three_condition);
        text_model_four_condition3 = fifthView.findViewById(com.evrinix.erplibrary.R.id.text_model_four_condition);
        text_model_four_title = fifthView.findViewById(com.evrinix.erplibrary.R.id.text_model_three_title);
        list_model_four = fifthView.findViewById(com.evrinix.erplibrary.R.id.list_model_three);
        modelFifthAdapter = new ModelFifthAdapter(this, saleEntityList) {
            @Override
            public void setBrandItemClick(SaleEntity entity) {
                // The last step only shows the chosen sales name in a toast.
                ToastUtils.showToast(ModelSelectionActivity.this, entity.getSalesName());
            }
        };
        list_model_four.setAdapter(modelFifthAdapter);
        LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(this);
        linearLayoutManagers.setOrientation(RecyclerView.VERTICAL);
        list_model_four.setLayoutManager(linearLayoutManagers);
        return fifthView;
    }

    @Override
    public void initData() {
        // Only the brand list is requested up front. Each later list is requested by the click on
        // the page before it.
        urlListener.getCarBrand();
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        // Replies are told apart by curSchema. Each case parses obj's string with Gson into its
        // own data class and fills one page's adapter. A reply whose code is not 0, or whose
        // schema has no case here, leaves the pages unchanged.
        super.OnProtocalSuccess(obj, curSchema);
        switch (curSchema) {
            case 1003:
                BrandData brandData = new Gson().fromJson(obj.toString(), BrandData.class);
                if (brandData.getCode() == 0) {
                    brandList = brandData.getData();
                    brandAdapter.setData(brandData.getData());
                    //从品牌数据获取索引集合
                    List<String> letter = new ArrayList<>();
                    // The side bar gets one letter per brand, taken from getOther, in brand order
                    // and without removing repeats.
                    for (int i = 0; i < brandList.size(); i++) {
                        letter.add(brandList.get(i).getOther());
                    }
                    sideBar.setB(letter);
                    ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) sideBar.getLayoutParams();
                    // Each letter gets 50 units of height. For 20 brands the layout height becomes
                    // 20 * 50 + 50 = 1050, and setSetHeight gets 1000.
                    ll.height = letter.size() * 50 + 50;
                    sideBar.setLayoutParams(ll);
                    sideBar.setSetHeight(letter.size() * 50);
                }
                break;
            case 1004:
                FirnParentData firnParentData = new Gson().fromJson(obj.toString(), FirnParentData.class);
                if (firnParentData.getCode() == 0) {
                    brandTwoAdapter.setData(firnParentData.getData());
                }
                break;
            case 1007:
                DisplacementCodeData listPro = new Gson().fromJson(obj.toString(), DisplacementCodeData.class);
                if (listPro.getCode() == 0) {
                    modelThirdAdapter.setData(listPro.getData());
                }
                break;
            case 1008:
                Log.e("", "");
                SaleData saleData = new Gson().fromJson(obj.toString(), SaleData.class);
                if (saleData.getCode() == 0) {
                    modelFifthAdapter.setData(saleData.getData());
                }
                break;
        }
    }
}
