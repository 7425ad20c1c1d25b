/*
 * A pop-up that walks the user through four steps to pick a vehicle: brand, then factory and
 * series, then displacement and production year, then sales name. A pick in one tab sends a
 * request through UrlsListener. OnProtocalSuccess parses the JSON reply with Gson according to its
 * schema code, fills the shared lists and posts a message to the Handler. The Handler refreshes
 * the next tab's adapters, switches the pager to that tab and unlocks tabs up to the current step
 * by swapping their touch listeners. Picking a sales name sends a FilterResultBean to the
 * OnFilterToViewListener, locks every tab again, dismisses the pop-up and resets the pager to the
 * first tab.
 */
package com.evrinix.zxautopart.utils.filter.popupwindow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zx.basecore.utils.GridItemDecoration;
import com.zx.basecore.utils.NoSlidingTabLayout;
import com.zx.basecore.utils.NoSlidingViewPage;
import com.zx.basecore.utils.SideBar;
import com.zx.webcode.ProtocalEngineObserver;
import com.zx.webcode.UrlsListener;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.filter.FilterResultBean;
import com.evrinix.zxautopart.utils.filter.adapter.BrandAdapter;
import com.evrinix.zxautopart.utils.filter.adapter.DisplacementAdapter;
import com.evrinix.zxautopart.utils.filter.adapter.FirnAdapter;
import com.evrinix.zxautopart.utils.filter.adapter.FirnSonAdapter;
import com.evrinix.zxautopart.utils.filter.adapter.ProSaleAdapter;
import com.evrinix.zxautopart.utils.filter.adapter.ProductionAdapter;
import com.evrinix.zxautopart.utils.filter.adapter.TabLicenseAdapter;
import com.evrinix.zxautopart.utils.filter.base.BaseFilterBean;
import com.evrinix.zxautopart.utils.filter.base.BasePopupWindow;
import com.evrinix.zxautopart.utils.filter.base.DisplacementCodeData;
import com.evrinix.zxautopart.utils.filter.base.DisplacementData;
import com.evrinix.zxautopart.utils.filter.base.FirnParentData;
import com.evrinix.zxautopart.utils.filter.base.FirnParentEntity;
import com.evrinix.zxautopart.utils.filter.base.FirnSonEntity;
import com.evrinix.zxautopart.utils.filter.base.LicensePlateBean;
import com.evrinix.zxautopart.utils.filter.base.ProductionEntity;
import com.evrinix.zxautopart.utils.filter.base.SaleData;
import com.evrinix.zxautopart.utils.filter.base.SaleEntity;
import com.evrinix.zxautopart.utils.filter.listener.OnFilterToViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 车牌筛选
 */
public class LicensePlatePopupwindow extends BasePopupWindow implements ProtocalEngineObserver {
    private RecyclerView rvLicense;
    private List<BaseFilterBean> sourceDataList = new ArrayList<>();
    private int inPos = 0;

    /**
     * The base class keeps these values. initView reads the brand list back through getData, and
     * the sales-name pick reports getPosition and getFilterType in its result.
     */
    public LicensePlatePopupwindow(Context context, List data, int filterType, int position,
                                   OnFilterToViewListener onFilterToViewListener) {
        super(context, data, filterType, position, onFilterToViewListener);

    }

    /**
     * Builds the four tab pages, gives each list an adapter whose click override drives the next
     * step, and ties the pager to the tab layout. Every tab starts locked against touch, so the
     * user can only move forward by making picks.
     */
    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_license_plate_select, null, false);
        rvLicense = (RecyclerView) view.findViewById(R.id.rv_plate);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLicense.setLayoutManager(linearLayoutManager);

        // Registering this class as the observer routes every reply for the factory, displacement
        // and sales requests back into OnProtocalSuccess and OnProtocalError.
        urlsListener = new UrlsListener(getContext());
        urlsListener.setObserver(this);


        tablayout = view.findViewById(R.id.tablayout);
        tablayout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        tabViewpager = view.findViewById(R.id.tab_viewpager);

        // Clearing the tabs, the pages and both backing lists keeps a repeated call from stacking
        // extra tabs. The order of the titles below must match the order in which the pages are
        // added to mViewArrays.
        tablayout.removeAllTabs();
        tabViewpager.removeAllViews();
        if (mViewArrays != null) {
            mViewArrays.clear();
            mTabs.clear();
        } else {
            mViewArrays = new ArrayList<>();
            mTabs = new ArrayList<>();
        }

        // Titles map to indices 0 to 3. The Handler uses the same indices in setCurrentItem and in
        // its unlock thresholds.
        mTabs.add("品牌 >");
        mTabs.add("厂家和系列 >");
        mTabs.add("生产年份及排量 >");
        mTabs.add("销售名称");

        View firstTabView = View.inflate(getContext(), R.layout.fragment_brand, null);
        rv_brand = firstTabView.findViewById(R.id.rv_brand);
        tvSelectLetter = firstTabView.findViewById(R.id.tv_brand_select_letter);
        GridItemDecoration gridItemDecoration = new GridItemDecoration(getContext(), 1);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.rv_back_brand_w);
        gridItemDecoration.setDrawable(drawable);
        rv_brand.addItemDecoration(gridItemDecoration);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        rv_brand.setLayoutManager(linearLayoutManager1);
        List<BaseFilterBean> sourceList = getData();
        // A brand click replaces firnList with a new empty list, so mAdapter still holds the old
        // list until Handler case 1 calls setmList with the refilled one. The reply arrives in
        // OnProtocalSuccess as schema 1004.
        brandAdapter = new BrandAdapter(getContext(), sourceList) {
            @Override
            public void setBrandItemClick(LicensePlateBean category) {
                firnList = new ArrayList<>();
                urlsListener.showDialog();
                urlsListener.getFactoryList(category.getId());
            }
        };
        rv_brand.setAdapter(brandAdapter);
        sideBar = firstTabView.findViewById(R.id.sideBar);
        sideBar.setTextView(tvSelectLetter);
        // The side bar gets one entry per brand from getOther, and duplicates are kept. Its height
        // is 50 px per entry plus 50. For example, 20 brands give a layout height of 1050 and a
        // drawing height of 1000.
        List<String> s = new ArrayList<>();
        for (int i = 0; i < sourceList.size(); i++) {
            s.add(sourceList.get(i).getOther());
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) sideBar.getLayoutParams();
        layoutParams.height = s.size() * 50 + 50;
        sideBar.setLayoutParams(layoutParams);
        sideBar.setB(s);
        sideBar.setSetHeight(s.size() * 50);
        // The first character of the touched letter is mapped to the first matching adapter
        // position. A result of -1 means no brand matches, so no scroll happens.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = brandAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    //设置RecyclerView的滚动位置
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        // This manager replaces the one set a few lines above. The side-bar listener scrolls
        // through this field, so it must be the manager actually attached to rv_brand. The
        // listener only fires on a later touch, after this assignment.
        manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_brand.setLayoutManager(manager);

        View secondTabView = View.inflate(getContext(), R.layout.popup_firn_select, null);
        rv_host_content = secondTabView.findViewById(R.id.rv_host_content);
        grid_firn_content = secondTabView.findViewById(R.id.grid_firn_content);
        // Picking a factory marks it with status 1, sets every other factory to 0, and copies that
        // factory's series into sonList for the grid. No request is sent here; only a series pick
        // goes to the server.
        mAdapter = new FirnAdapter(getContext(), firnList) {
            @Override
            public void selItem(int in) {
                for (int i = 0; i < firnList.size(); i++) {
                    if (in == i) {
                        firnList.get(i).setStatus(1);
                    } else {
                        firnList.get(i).setStatus(0);
                    }
                }
                mAdapter.setmList(firnList);
                mAdapter.notifyDataSetChanged();

                sonList.clear();
                sonList.addAll(firnList.get(in).getCarSeriesList());
                firnAdapter.setmList(sonList);
                firnAdapter.notifyDataSetChanged();
            }
        };
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        rv_host_content.setLayoutManager(linearLayoutManager2);
        rv_host_content.setAdapter(mAdapter);

        sonList = new ArrayList<>();
        // Picking a series marks it and stores it in currentSeries, which the later sales-name
        // request needs. It then asks for displacements, which come back as schema 1007.
        firnAdapter = new FirnSonAdapter(getContext(), sonList) {
            @Override
            public void setSelectItem(int pos) {
                for (int i = 0; i < sonList.size(); i++) {
                    if (pos == i) {
                        sonList.get(i).setStatus(1);
                    } else {
                        sonList.get(i).setStatus(0);
                    }
                }
                firnAdapter.setmList(sonList);
                firnAdapter.notifyDataSetChanged();
                currentSeries = sonList.get(pos);
                urlsListener.showDialog();
                urlsListener.getDisplacementList(currentSeries.getId());
            }
        };
        grid_firn_content.setAdapter(firnAdapter);

        View thirdtTabView = View.inflate(getContext(), R.layout.popup_firn_select, null);
        rvProductionLeft = thirdtTabView.findViewById(R.id.rv_host_content);
        rvProductionRight = thirdtTabView.findViewById(R.id.grid_firn_content);
        listLeftPro = new ArrayList<>();
        listRightPro = new ArrayList<>();
        // Picking a displacement marks it and stores it in currentDisplacement. It then replaces
        // the right-hand grid with that displacement's model list, so the year picked there
        // belongs to this displacement.
        mulAdapter = new DisplacementAdapter(getContext(), listLeftPro) {
            @Override
            public void selItem(int in) {
                for (int i = 0; i < listLeftPro.size(); i++) {
                    if (in == i) {
                        listLeftPro.get(i).setStatus(1);
                    } else {
                        listLeftPro.get(i).setStatus(0);
                    }
                }
                mulAdapter.setmList(listLeftPro);
                mulAdapter.notifyDataSetChanged();
                currentDisplacement = listLeftPro.get(in);

                listRightPro.clear();
                listRightPro.addAll(listLeftPro.get(in).getModelList());
                itemAdapter.setmList(listRightPro);
                itemAdapter.notifyDataSetChanged();


            }
        };

        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getContext());
        rvProductionLeft.setLayoutManager(linearLayoutManager4);
        rvProductionLeft.setAdapter(mulAdapter);
        // Picking a production year combines it with the currentSeries id and the
        // currentDisplacement value set by the earlier steps. These form the sales-name request,
        // answered as schema 1008.
        itemAdapter = new ProductionAdapter(getContext(), listRightPro) {
            @Override
            public void selItem(int data) {
                for (int i = 0; i < listRightPro.size(); i++) {
                    if (data == i) {
                        listRightPro.get(i).setStatus(1);
                    } else {
                        listRightPro.get(i).setStatus(0);
                    }
                }
                itemAdapter.setmList(listRightPro);
                itemAdapter.notifyDataSetChanged();

                //获取销售名称
                urlsListener.showDialog();
                urlsListener.getSalesName(currentSeries.getId(), currentDisplacement.getDisplacement(), listRightPro.get(data).getProductionYear());

            }
        };
        rvProductionRight.setAdapter(itemAdapter);

        View fourthTabView = View.inflate(getContext(), R.layout.fragment_sale, null);
        rvSale = fourthTabView.findViewById(R.id.rv_sale);
        saleList = new ArrayList<>();
        saleAdapter = new ProSaleAdapter(getContext(), saleList) {
            @Override
            public void selItem(int data) {
                // The result carries the chosen entry's id and a display name. The name is the
                // sales name alone when the version is null or empty; otherwise the version is
                // appended in brackets, so a name "A" with version "B" becomes "A(B)".
                FilterResultBean filterResultBean = new FilterResultBean();
                filterResultBean.setItemId(saleList.get(data).getLiyId());
                if (saleList.get(data).getSalesVersion() == null || saleList.get(data).getSalesVersion().isEmpty()) {
                    filterResultBean.setName(saleList.get(data).getSalesName());
                } else {
                    filterResultBean.setName(saleList.get(data).getSalesName() + "(" + saleList.get(data).getSalesVersion() + ")");
                }
                filterResultBean.setPopupIndex(getPosition());
                filterResultBean.setPopupType(getFilterType());
                getOnFilterToViewListener().onFilterToView(filterResultBean);

                // Every tab is locked again before dismissing, so a reopened pop-up cannot jump
                // ahead by touch. setCurrentItem(0) puts it back on the brand page.
                LinearLayout strip = (LinearLayout) tablayout.getChildAt(0);
                for (int w = 0; w < strip.getChildCount(); w++) {
                    View tab = strip.getChildAt(w);
                    tab.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }
                dismiss();
                tabViewpager.setCurrentItem(0);
            }
        };
        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(getContext());
        rvSale.setLayoutManager(linearLayoutManager5);
        rvSale.setAdapter(saleAdapter);

        mViewArrays.add(firstTabView);
        mViewArrays.add(secondTabView);
        mViewArrays.add(thirdtTabView);
        mViewArrays.add(fourthTabView);


        TabLicenseAdapter tabAdapter = new TabLicenseAdapter(mViewArrays, mTabs);
        tabViewpager.setAdapter(tabAdapter);
        // setupWithViewPager creates one tab per page from the adapter titles. The loop treats
        // child 0 of the tab layout as the strip holding one view per tab. Returning true consumes
        // each touch, so tabs change only through setCurrentItem.
        tablayout.setupWithViewPager(tabViewpager);
        LinearLayout strip = (LinearLayout) tablayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        return view;
    }

    private SideBar sideBar;
    private TextView tvSelectLetter;
    private LinearLayoutManager manager;

    /*
     * 品牌
     *
     * */

    @Override
    public void initSelectData(List<BaseFilterBean> sourceList) {
        // Replaces the brand list and rebuilds the side bar with the same sizing rule as initView.
        // This method uses brandAdapter and sideBar, which initView creates.
        setData(sourceList);
        brandAdapter.setmData(getData());
        brandAdapter.notifyDataSetChanged();

        List<String> s = new ArrayList<>();
        for (int i = 0; i < sourceList.size(); i++) {
            s.add(sourceList.get(i).getOther());
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) sideBar.getLayoutParams();
        layoutParams.height = s.size() * 50 + 50;
        sideBar.setLayoutParams(layoutParams);
        sideBar.setB(s);
        sideBar.setSetHeight(s.size() * 50);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = brandAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    //设置RecyclerView的滚动位置
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }


    private RecyclerView rv_brand;
    private BrandAdapter brandAdapter;
    private NoSlidingTabLayout tablayout;
    private NoSlidingViewPage tabViewpager;
    private List<View> mViewArrays = new ArrayList<>();
    private List<String> mTabs = new ArrayList<>();
    /*厂家和系列*/
    private RecyclerView rv_host_content;
    private GridView grid_firn_content;
    private FirnAdapter mAdapter;
    /**
     * Factories from the 1004 reply. Each entry's status marks the selected factory, and its
     * series list feeds sonList.
     */
    private List<FirnParentEntity> firnList = new ArrayList<>();
    private FirnSonAdapter firnAdapter;
    /**
     * Series shown in the grid for the selected factory. The list is cleared and refilled in
     * place, so firnAdapter keeps the same list object.
     */
    private List<FirnSonEntity> sonList;
    /*生产年份*/
    private RecyclerView rvProductionLeft;
    private GridView rvProductionRight;
    /**
     * Displacements from the 1007 reply. OnProtocalSuccess replaces this list object, so
     * mulAdapter is re-pointed to it in Handler case 3.
     */
    private List<DisplacementData> listLeftPro;
    private List<ProductionEntity> listRightPro;
    private DisplacementAdapter mulAdapter;
    private ProductionAdapter itemAdapter;
    /*销售名称*/
    private RecyclerView rvSale;
    private ProSaleAdapter saleAdapter;
    private List<SaleEntity> saleList;
    private UrlsListener urlsListener;

    /**
     * Set by a displacement pick, or by Handler case 3 when the first displacement has models.
     * Case 3 resets it to null before choosing.
     */
    private DisplacementData currentDisplacement;
    /**
     * Set only by a series pick. Its id is sent again with the sales-name request.
     */
    private FirnSonEntity currentSeries;
    /**
     * The Handler's what values map to replies: 1 for factories (1004), 3 for displacements (1007)
     * and 5 for sales names (1008). Each case refreshes the adapters for the next step, moves the
     * pager, and sets touch on tabs up to that step to pass through (false) and on later tabs to
     * be consumed (true).
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (saleList == null) {
                        saleList = new ArrayList<>();
                    }
                    sonList.clear();
                    // The first factory is preselected only when the list is non-empty and that
                    // factory has at least one series. Otherwise sonList stays empty and nothing
                    // is marked.
                    if (firnList.size() > 0 && firnList.get(0).getCarSeriesList().size() > 0) {
                        firnList.get(0).setStatus(1);
                        sonList.addAll(firnList.get(0).getCarSeriesList());
                    }
                    firnAdapter.setmList(sonList);
                    firnAdapter.notifyDataSetChanged();
                    mAdapter.setmList(firnList);
                    mAdapter.notifyDataSetChanged();
                    tabViewpager.setCurrentItem(1);
                    LinearLayout strip = (LinearLayout) tablayout.getChildAt(0);
                    for (int w = 0; w < strip.getChildCount(); w++) {
                        View tab = strip.getChildAt(w);
                        // Indices above 1 stay locked, so after factories load only the brand and
                        // factory tabs can be touched.
                        if (w > 1) {
                            tab.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return true;
                                }
                            });
                        } else {
                            tab.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return false;
                                }
                            });
                        }
                    }

                    break;
                case 3:
                    if (listLeftPro == null) {
                        listLeftPro = new ArrayList<>();
                    }
                    listRightPro.clear();
                    currentDisplacement = null;
                    // Mirrors case 1. The first displacement is preselected and its models fill
                    // the right grid only if it has models; otherwise currentDisplacement stays
                    // null and the grid is empty.
                    if (listLeftPro.size() > 0 && listLeftPro.get(0).getModelList().size() > 0) {
                        listLeftPro.get(0).setStatus(1);
                        currentDisplacement = listLeftPro.get(0);
                        listRightPro.addAll(listLeftPro.get(0).getModelList());
                    }
                    itemAdapter.setmList(listRightPro);
                    itemAdapter.notifyDataSetChanged();

                    mulAdapter.setmList(listLeftPro);
                    mulAdapter.notifyDataSetChanged();
                    tabViewpager.setCurrentItem(2);
                    LinearLayout strip1 = (LinearLayout) tablayout.getChildAt(0);
                    for (int w = 0; w < strip1.getChildCount(); w++) {
                        View tab = strip1.getChildAt(w);
                        // Indices above 2 stay locked, so the sales-name tab is reachable only
                        // after names load.
                        if (w > 2) {
                            tab.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return true;
                                }
                            });
                        } else {
                            tab.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return false;
                                }
                            });
                        }
                    }
                    break;
                case 5:
                    LinearLayout strip2 = (LinearLayout) tablayout.getChildAt(0);
                    for (int w = 0; w < strip2.getChildCount(); w++) {
                        View tab = strip2.getChildAt(w);
                        // The four tabs added in initView have no index above 3, so after sales
                        // names load every tab becomes touchable.
                        if (w > 3) {
                            tab.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return true;
                                }
                            });
                        } else {
                            tab.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return false;
                                }
                            });
                        }
                    }
                    saleAdapter.setmList(saleList);
                    saleAdapter.notifyDataSetChanged();
                    tabViewpager.setCurrentItem(3);
                    break;
            }
        }
    };

    /**
     * Each reply is turned back into a string and parsed for its schema code. A response code of 0
     * fills the shared lists and posts the matching Handler message. Any other code posts nothing,
     * so the pager stays on the current step.
     */
    @Override
    public void OnProtocalSuccess(Object dataObject, int schemaCode) {

        switch (schemaCode) {
            case 1004://组装厂及系列
                FirnParentData firnParentData = new Gson().fromJson(dataObject.toString(), FirnParentData.class);
                if (firnParentData.getCode() == 0) {
                    firnList.clear();
                    firnList.addAll(firnParentData.getData());
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
                break;
            case 1007://获取排量及生产年份 -- 同时获取年份与排量
                DisplacementCodeData listPro = new Gson().fromJson(dataObject.toString(), DisplacementCodeData.class);
                if (listPro.getCode() == 0) {
                    // Each pass clears the list before adding, so it ends as one copy of
                    // getData(). With empty data it stays empty, and case 3 then shows empty lists
                    // on tab 2.
                    listLeftPro = new ArrayList<>();
                    for (int i = 0; i < listPro.getData().size(); i++) {
                        listLeftPro.clear();
                        listLeftPro.addAll(listPro.getData());
                    }
                    Message message = new Message();
                    message.what = 3;
                    handler.sendMessage(message);
                }
                break;
            case 1008:

                Log.e("", "");
                SaleData saleData = new Gson().fromJson(dataObject.toString(), SaleData.class);
                if (saleData.getCode() == 0) {
                    // saleList is refilled in place. Case 5 then hands the same list to
                    // saleAdapter and opens the last tab.
                    saleList.clear();
                    saleList.addAll(saleData.getData());
                    Message message = new Message();
                    message.what = 5;
                    handler.sendMessage(message);
                }
                break;
        }
    }

    /**
     * Errors are not handled here: no message is posted, so the pager and the tab locks stay as
     * they were.
     */
    @Override
    public void OnProtocalError(int result, int schemaCode, Object error) {

    }

    @Override
    public void OnExitLogin() {

    }
}
