/*
 * Shows a paged list of parts goods that can be narrowed by vehicle model, category, brand, typed
 * name or a set of goods ids, with a horizontal row of quick-entry tabs above it and a row of
 * removable filter chips. The query lives in the fields categoryId, brandId, liyId, goodsName,
 * gooIds, partyId and pageNo. Tab clicks, filter picks, chip removals, search data,
 * pull-to-refresh and load-more change those fields and then call setPListData, which sends one
 * goods request through UrlsListener. Replies arrive later in OnProtocalSuccess or
 * OnProtocalError, keyed by schema number, and either rebuild the list, fill the tab row or load
 * options for a filter popup. Option lists reach the filter tab view through a Handler.
 */
package com.evrinix.zxautopart.ui.purchase;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zx.basecore.bean.AdvertisingBean;
import com.zx.basecore.bean.HistoryNameBean;
import com.zx.basecore.bean.Menu;
import com.zx.basecore.bean.PartGoodsData;
import com.zx.basecore.bean.PartGoodsEntity;
import com.zx.basecore.bean.SearchData;
import com.zx.basecore.bean.SelectVINCarEntity;
import com.zx.basecore.p.P;
import com.zx.basecore.p.bean.RequestPermissionResult;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.utils.utils;
import com.zx.webcode.UrlsListener;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseFragment;
import com.evrinix.zxautopart.ui.common.SearchActivity;
import com.evrinix.zxautopart.ui.index.CaptureActivity;
import com.evrinix.zxautopart.ui.index.adapter.GoodsInfoAdapter;
import com.evrinix.zxautopart.ui.purchase.adapter.PurchaseTitleAdapter;
import com.evrinix.zxautopart.ui.purchase.adapter.SelecterHistoryAdapter;
import com.evrinix.zxautopart.utils.filter.FilterResultBean;
import com.evrinix.zxautopart.utils.filter.FilterTabView;
import com.evrinix.zxautopart.utils.filter.base.AllSortEntity;
import com.evrinix.zxautopart.utils.filter.base.BrandData;
import com.evrinix.zxautopart.utils.filter.base.FilterEntity;
import com.evrinix.zxautopart.utils.filter.base.FilterInfoBean;
import com.evrinix.zxautopart.utils.filter.base.GoodsBrandData;
import com.evrinix.zxautopart.utils.filter.base.GoodsCategoryData;
import com.evrinix.zxautopart.utils.filter.base.MulHostEntity;
import com.evrinix.zxautopart.utils.filter.base.VehicleBean;
import com.evrinix.zxautopart.utils.filter.listener.OnPopupDismissListener;
import com.evrinix.zxautopart.utils.filter.listener.OnSelectFilterNameListener;
import com.evrinix.zxautopart.utils.filter.listener.OnSelectResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own listener for the filter tab view (tab tapped, item picked, popup
 * dismissed) and for the header buttons.
 */
public class PurchaseFragment extends BaseFragment implements OnSelectResultListener, OnSelectFilterNameListener, View.OnClickListener, OnPopupDismissListener {
    private FilterTabView ftb_filter;
    private ListView swipeRecyclerView;
    private RecyclerView rv_parts;
    private ImageView img_send, img_public_back, img_scan;
    private List<AdvertisingBean> advList = new ArrayList<>();
    private PurchaseTitleAdapter indexTitleAdapter;
    private RelativeLayout rlTitle, rl_not_data, rlRefreshData;
    private GoodsInfoAdapter mDataAdapter = null;
    /**
     * Query parameters sent with each goods request. Each starts empty, and the chip row sets or
     * clears them. vinCode is only stored; the list is filtered through liyId once the VIN lookup
     * answers.
     */
    private String categoryId = "", brandId = "", liyId = "", goodsName = "", vinCode = "";
    /**
     * pageNo is 1-based and resets to 1 whenever a query parameter changes. pageSize stays at 20
     * for every request.
     */
    private int pageNo = 1, pageSize = 20;
    private RecyclerView recyclerHistory;
    private SelecterHistoryAdapter selecterAdapter;
    /**
     * Backing list for the goods adapter. Page 1 replaces its contents and later pages append to
     * it.
     */
    private ArrayList<PartGoodsData> goodsData;
    /**
     * Last search data received. The menu reply reads its index to preselect a tab when a category
     * jump set indexFlag to false.
     */
    private SearchData search;
    private TextView tvRefresh;
    /**
     * Active filter chips. There is at most one chip per type (0 vehicle, 1 category, 2 brand, 3
     * name), because judgeQuery and onSelectResult update an entry of the same type in place
     * instead of adding one.
     */
    private List<HistoryNameBean> historyList = new ArrayList<>();
    /**
     * Overlay shown while a filter popup is open. onSelectFilterName shows it and onDismiss hides
     * it.
     */
    private View purchase_meng;
    private SmartRefreshLayout shop_smart;

    /**
     * Chooses whether the prepended "全部" tab is marked selected when the menu loads. It is false
     * only after a category jump, so that the jump's tab is selected instead.
     */
    private boolean indexFlag = true;
    /**
     * Goods ids split from a comma-separated string, such as "7,9" becoming ["7","9"]. It stays
     * null unless a jump supplies ids and is passed to the request as it is.
     */
    private String[] gooIds;
    /**
     * Option lists for the three filter tabs. Each reply assigns a new list, so filterEntity has
     * to be pointed at it again in the matching initXFilter method.
     */
    private List<VehicleBean> vehicles;
    private List<MulHostEntity> cBean;
    private List<AllSortEntity> jobs;
    private LinearLayout radioGroup;
    private FilterEntity filterEntity;
    private FilterInfoBean bean1;
    private FilterInfoBean bean2;
    private FilterInfoBean bean3;
    /**
     * Created after initView and initData. Only the filter-option replies post to it, so the
     * option refresh runs in a separate message turn.
     */
    private Handler handler;
    private String partyId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in the inherited field v, which initView searches for every
        // child view.
        v = inflater.inflate(R.layout.fragment_purchase, container, false);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: initData uses the views that initView finds, and the handler is
        // needed only once a filter popup has been opened.
        initView();
        initData();
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // The what values 1, 2 and 3 match the messages posted for vehicle, category and
                // brand option replies in OnProtocalSuccess.
                int what = msg.what;
                switch (what) {
                    case 1:
                        initCarFilter();
                        break;
                    case 2:
                        initProductFilter();
                        break;
                    case 3:
                        initBrandFilter();
                        break;
                }
            }
        };
    }

    private void initView() {
        rv_parts = v.findViewById(R.id.rv_parts);
        ftb_filter = v.findViewById(R.id.ftb_filter);
        img_send = v.findViewById(R.id.img_send);
        img_send.setOnClickListener(this);
        swipeRecyclerView = v.findViewById(R.id.srv_purchase_list);
        rlTitle = v.findViewById(R.id.rl_pur_title);
        // The title bar and the outer layout get the same background color, so the strip added
        // above the title by the top margin below matches the bar.
        rlTitle.setBackgroundColor(getActivity().getResources().getColor(R.color.color_ff3b30));
        rl_not_data = v.findViewById(R.id.rl_goods_not_data);
        rl_not_data.setVisibility(View.GONE);
        recyclerHistory = v.findViewById(R.id.rv_selecter_history);
        rlRefreshData = v.findViewById(R.id.rl_refresh_not_data);
        tvRefresh = v.findViewById(R.id.tv_public_refresh);
        tvRefresh.setOnClickListener(this);
        img_scan = v.findViewById(R.id.img_scan);
        img_scan.setOnClickListener(this);
        img_public_back = v.findViewById(R.id.img_public_back);
        img_public_back.setOnClickListener(this);

        RelativeLayout purchase_layout = v.findViewById(R.id.purchase_layout);
        purchase_layout.setBackgroundColor(getActivity().getResources().getColor(R.color.color_ff3b30));
        // Moves the title down by the status bar height so that its content starts below the
        // status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTitle.getLayoutParams();
        layoutParams.setMargins(0, statusHeight(), 0, 0);
        rlTitle.setLayoutParams(layoutParams);
        shop_smart = v.findViewById(R.id.shop_smart);
        purchase_meng = v.findViewById(R.id.purchase_meng);

    }

    /**
     * Reads the platform's status_bar_height dimension in pixels. It falls back to 24dp, converted
     * through utils.dp2px, when the identifier check fails, when the size is negative, or when the
     * lookup throws.
     */
    private int statusHeight() {
        try {
            Resources res = Resources.getSystem();
            int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");  //获取status_bar_height资源的ID
            if (resourceId != -1) {
                int s = res.getDimensionPixelSize(resourceId);  //根据资源ID获取响应的尺寸值
                if (s < 0) {
                    return utils.dp2px(getActivity(), 24);
                }
                return s;
            } else {
                return utils.dp2px(getActivity(), 24);
            }
        } catch (Exception e) {
            return utils.dp2px(getActivity(), 24);
        }
    }

    private void initData() {
        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(getActivity());
        linearLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_parts.setLayoutManager(linearLayoutManage);
        LinearLayoutManager linearLayoutManage2 = new LinearLayoutManager(getActivity());
        linearLayoutManage2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerHistory.setLayoutManager(linearLayoutManage2);
        // Overrides setPosBottom so that exactly the tab at pos is marked selected and every other
        // tab is cleared. For example, pos 2 in a list of 4 marks only entry 2. A pos outside the
        // list clears them all.
        indexTitleAdapter = new PurchaseTitleAdapter(getActivity(), advList) {
            @Override
            public void setPosBottom(int pos) {
                for (int i = 0; i < PurchaseFragment.this.advList.size(); i++) {
                    if (i == pos) {
                        PurchaseFragment.this.advList.get(i).setAdv(true);
                    } else {
                        PurchaseFragment.this.advList.get(i).setAdv(false);

                    }
                }
                // Reads the fragment's field and not a captured copy, because the menu reply
                // replaces advList with a new list.
                indexTitleAdapter.setAdvList(PurchaseFragment.this.advList);
                indexTitleAdapter.notifyDataSetChanged();
            }
        };
        // A tab click filters by that tab's key. The prepended "全部" tab has key "", which clears
        // the category. The list restarts at page 1.
        indexTitleAdapter.setAdapterListener(new PurchaseTitleAdapter.TitleAdapterListener() {

            @Override
            public void onItemClick(String posName, String posKey) {
                pageNo = 1;
                categoryId = posKey;
                indexFlag = true;
                setPListData();
            }
        });
        rv_parts.setAdapter(indexTitleAdapter);
        historyList = new ArrayList<>();
        // Removing a chip clears the query field of its type (0 liyId, 1 categoryId, 2 brandId, 3
        // goodsName), removes it, hides the row once it is empty, and reloads page 1. gooIds and
        // partyId are not touched here.
        selecterAdapter = new SelecterHistoryAdapter(getActivity(), historyList) {
            @Override
            public void setPosBottom(int i) {
                int type = PurchaseFragment.this.historyList.get(i).getType();
                switch (type) {
                    case 0:
                        liyId = "";
                        break;
                    case 1:
                        categoryId = "";
                        break;
                    case 2:
                        brandId = "";
                        break;
                    case 3:
                        goodsName = "";
                        break;
                }
                PurchaseFragment.this.historyList.remove(i);
                selecterAdapter.setAdvList(PurchaseFragment.this.historyList);
                selecterAdapter.notifyDataSetChanged();
                if (PurchaseFragment.this.historyList.size() == 0) {
                    recyclerHistory.setVisibility(View.GONE);
                }
                pageNo = 1;
                setPListData();
            }
        };
        recyclerHistory.setAdapter(selecterAdapter);
        // Starts with empty option lists so that initFilter can build the three tabs before any
        // options have been fetched.
        vehicles = new ArrayList<>();
        cBean = new ArrayList<>();
        jobs = new ArrayList<>();

        initFilter();
        // Pull-to-refresh reloads both the tab menu and page 1. This listener can only fire after
        // urlListener has been assigned further down.
        shop_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                urlListener.getCustomMenu("app快捷入口", AppLoader.getAreaData().getAreaCode());
                setPListData();
            }
        });
        shop_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments pageNo before the request, so the goods reply sees a page above 1 and
                // appends instead of replacing.
                pageNo++;
                setPListData();
            }
        });
        goodsData = new ArrayList<>();


        // A first adapter over the empty list. The page-1 reply swaps in a new adapter over the
        // same goodsData.
        mDataAdapter = new GoodsInfoAdapter(getActivity(), goodsData);
        swipeRecyclerView.setAdapter(mDataAdapter);
        swipeRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // Replies to every request made through urlListener come back to this fragment's
        // OnProtocalSuccess and OnProtocalError through setObserver.
        urlListener = new UrlsListener(getActivity());
        urlListener.setObserver(this);
        urlListener.getCustomMenu("app快捷入口", AppLoader.getAreaData().getAreaCode());
        // getArguments() must be non-null here. This local variable hides the field, which
        // initActivityInfo sets. With no search data, an unfiltered first page is loaded.
        SearchData search = (SearchData) getArguments().getSerializable("searchData");
        if (search != null) {
            initActivityInfo(search);
        } else {
            setPListData();
        }
    }

    /**
     * Applies the first matching kind of search data in a fixed order: name, then VIN, then a jump
     * (category, brand or goods ids), then car number. When none match, no list request is sent.
     */
    private void initActivityInfo(SearchData search) {
        img_public_back.setVisibility(View.VISIBLE);
        this.search = search;
        if (search.getSearchName() != null && !search.getSearchName().isEmpty()) {
            goodsName = search.getSearchName();
            // Adds or updates the name chip (type 3), which also resets to page 1 and loads.
            judgeQuery(3, goodsName);
        } else if (search.getVinCode() != null) {
            vinCode = search.getVinCode();
            urlListener.showDialog();
            // The list is loaded only when the VIN reply supplies a vehicle id.
            urlListener.getVinSearchCar(vinCode);
        } else if (search.isJump()) {
            if (search.getCategoryValue() != null) {
                // Setting indexFlag to false makes the menu reply select the tab at
                // search.getIndex() instead of "全部".
                indexFlag = false;
                categoryId = search.getCategoryValue();

            } else if (search.getBrandId() != null) {
                // A brand or goods-id jump hides the tab row and the search and scan buttons, so
                // only the back button stays.
                rv_parts.setVisibility(View.GONE);
                img_send.setVisibility(View.GONE);
                img_scan.setVisibility(View.GONE);
                brandId = search.getBrandId();
                partyId = search.getPartyId();
            } else if (search.getGoodIds() != null) {
                rv_parts.setVisibility(View.GONE);
                img_send.setVisibility(View.GONE);
                img_scan.setVisibility(View.GONE);
                gooIds = search.getGoodIds().split(",");
            }
            setPListData();

        } else if (search.getCarNo() != null) {
            // Updates item state in the adapter using the search data and the adapter's own
            // positions, then reloads with the current query.
            mDataAdapter.setItemState(search.getCon(), mDataAdapter.positions);
            mDataAdapter.notifyDataSetChanged();
            setPListData();

        }
    }

    /**
     * Builds three tabs with popup index 0 vehicle, 1 category and 2 brand. These indexes match
     * the cases in onSelectFilterName and onSelectResult and the chip types 0 to 2. The raw List
     * casts pass the option lists without their element types.
     */
    private void initFilter() {
        ftb_filter.removeAllViews();
        filterEntity = new FilterEntity();
        filterEntity.setVehicleBeans((List) vehicles);
        filterEntity.setCategoryBeans((List) cBean);
        filterEntity.setBrandBeans((List) jobs);

        bean1 = new FilterInfoBean("车型", 0, filterEntity.getVehicleBeans());
        bean2 = new FilterInfoBean("品类", 1, filterEntity.getCategoryBeans());
        bean3 = new FilterInfoBean("品牌", 2, filterEntity.getBrandBeans());
        ftb_filter.addFilterItem(bean1.getTabName(), bean1.getFilterData(), bean1.getPopupType(), 0);
        ftb_filter.addFilterItem(bean2.getTabName(), bean2.getFilterData(), bean2.getPopupType(), 1);
        ftb_filter.addFilterItem(bean3.getTabName(), bean3.getFilterData(), bean3.getPopupType(), 2);
        ftb_filter.setOnSelectResultListener(this);
        ftb_filter.setOnSelectFilterNameListener(this);
        ftb_filter.setOnPopupDismissListener(this);

    }

    private void initCarFilter() {
        filterEntity.setVehicleBeans((List) vehicles);
        // Points filterEntity at the newly assigned list, then gives that list to the filter tab
        // view as the data of the open popup.
        ftb_filter.setRefreshSelectData((List) filterEntity.getVehicleBeans());
    }

    private void initProductFilter() {
        filterEntity.setCategoryBeans((List) cBean);
        ftb_filter.setRefreshSelectData((List) filterEntity.getCategoryBeans());
    }

    private void initBrandFilter() {
        filterEntity.setBrandBeans((List) jobs);
        ftb_filter.setRefreshSelectData((List) filterEntity.getBrandBeans());
    }

    /**
     * Runs when a filter tab is tapped. It shows the loading dialog and overlay and fetches fresh
     * options each time. Category options are requested with the current brandId, and brand
     * options with the current categoryId.
     */
    @Override
    public void onSelectFilterName(int popupIndex) {
        urlListener.showDialog();
        purchase_meng.setVisibility(View.VISIBLE);
        switch (popupIndex) {
            case 0:
                urlListener.getCarBrand();
                break;
            case 1:
                urlListener.getGoodsCategoryList(AppLoader.getAreaData().getAreaCode(), brandId);
                break;
            case 2:
                urlListener.getGoodsBrandList(AppLoader.getAreaData().getAreaCode(), categoryId);
                break;
        }
    }

    /**
     * Sends the current state of every query field, read at the time of the call, so fields must
     * be set before calling. The reply arrives asynchronously.
     */
    private void setPListData() {
        urlListener.getGoodsInfo(AppLoader.getAreaData().getAreaCode(), brandId, categoryId, liyId, goodsName, pageNo, pageSize, gooIds, partyId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_send:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // Started from the host activity with request code 6, so the result goes to the
                // activity's onActivityResult and not to this fragment.
                getActivity().startActivityForResult(intent, 6);
                break;
            case R.id.tv_public_refresh:
                urlListener.getCustomMenu("app快捷入口", AppLoader.getAreaData().getAreaCode());
                setPListData();
                break;
            case R.id.img_scan:
                P.Builder builder = new P.Builder(this)
                        .requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
                        .onRequestPermissionCallback(new P.OnRequestPermissionCallback() {
                            @Override
                            public void onRequestPermissionResult(RequestPermissionResult requestPermissionResult) {
                                // Permission state 0 opens the scanner and state 2 shows a toast.
                                // Any other state does nothing.
                                int state = requestPermissionResult.getState();
                                switch (state) {
                                    case 2:
                                        ToastUtils.showToast(getActivity(), "未开启拍照权限,无法使用");
                                        break;
                                    case 0:
                                        Intent intScan = new Intent(getActivity(), CaptureActivity.class);
                                        intScan.putExtra("jump", false);
                                        getActivity().startActivityForResult(intScan, 6);
                                        break;
                                }
                            }
                        });

                builder.show();
                break;
            case R.id.img_public_back:
                getActivity().finish();
                break;
        }
    }

    /**
     * 界面刷新
     */
    public void dataRefresh() {
        if (urlListener == null) {
            urlListener = new UrlsListener(getActivity());
        }
        urlListener.setObserver(this);
        urlListener.getCustomMenu("app快捷入口", AppLoader.getAreaData().getAreaCode());
    }

    @Override
    public void onNoticeRefresh(Object data) {
        super.onNoticeRefresh(data);
        search = (SearchData) data;
        if (search != null) {
            if (search.getSearchName() != null && !search.getSearchName().isEmpty()) {
                goodsName = search.getSearchName();
                judgeQuery(3, goodsName);
            } else if (search.getVinCode() != null) {
                vinCode = search.getVinCode();
                urlListener.showDialog();
                urlListener.getVinSearchCar(vinCode);
            } else if (search.isJump()) {
                if (search.getCategoryValue() != null) {
                    urlListener.getCustomMenu("app快捷入口", AppLoader.getAreaData().getAreaCode());
                    indexFlag = false;
                    categoryId = search.getCategoryValue();

                } else if (search.getBrandId() != null) {
                    brandId = search.getBrandId();
                    partyId = search.getPartyId();
                } else if (search.getGoodIds() != null) {
                    gooIds = search.getGoodIds().split(",");
                }
                setPListData();

            } else if (search.getCarNo() != null) {
                mDataAdapter.setItemState(search.getCon(), mDataAdapter.positions);
                mDataAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Inserts or updates the chip for type. For example, with chips [type 0], judgeQuery(3, "oil")
     * appends a name chip, and a later judgeQuery(3, "filter") renames it in place. The chip row
     * is then shown and page 1 is loaded.
     */
    private void judgeQuery(int type, String goodsName) {
        boolean isbo = true;
        for (int i = 0; i < historyList.size(); i++) {
            if (historyList.get(i).getType() == type) {
                historyList.get(i).setHistoryName(goodsName);
                isbo = false;
            }
        }
        if (isbo) {
            HistoryNameBean bean = new HistoryNameBean();
            bean.setHistoryName(goodsName);
            bean.setType(type);
            historyList.add(bean);
        }
        selecterAdapter.setAdvList(historyList);
        selecterAdapter.notifyDataSetChanged();
        recyclerHistory.setVisibility(View.VISIBLE);
        Log.e("", "");
        pageNo = 1;
        setPListData();
    }

    /**
     * Upserts the chip for the popup index the same way, also keeping the picked item id. It then
     * copies that id into the matching query field and reloads page 1.
     */
    @Override
    public void onSelectResult(FilterResultBean resultBean) {
        boolean isbo = true;
        for (int i = 0; i < historyList.size(); i++) {
            if (historyList.get(i).getType() == resultBean.getPopupIndex()) {
                historyList.get(i).setHisId(resultBean.getItemId());
                historyList.get(i).setHistoryName(resultBean.getName());
                isbo = false;
            }
        }
        if (isbo) {
            HistoryNameBean bean = new HistoryNameBean();
            bean.setHistoryName(resultBean.getName());
            bean.setType(resultBean.getPopupIndex());
            bean.setHisId(resultBean.getItemId());
            historyList.add(bean);
        }
        selecterAdapter.setAdvList(historyList);
        selecterAdapter.notifyDataSetChanged();
        recyclerHistory.setVisibility(View.VISIBLE);
        switch (resultBean.getPopupIndex()) {

            case 0:
                liyId = resultBean.getItemId();
                break;
            case 2:
                brandId = resultBean.getItemId();
                break;
            case 1:
                categoryId = resultBean.getItemId();
                break;
        }
        pageNo = 1;
        setPListData();
    }

    @Override
    public void onSelectResultList(List<FilterResultBean> beans) {
        Log.e("", "");
    }

    @Override
    public void OnProtocalSuccess(Object bean, int schema) {
        super.OnProtocalSuccess(bean, schema);
        switch (schema) {
            case 1017:
                // With code 0, a first page with no items shows the empty view, a first page with
                // items replaces the list and adapter, and a later page with items is appended. A
                // later page with no items changes nothing: pageNo 3 with 0 items skips the whole
                // branch but still stops the indicators.
                PartGoodsEntity partGoods = new Gson().fromJson(bean.toString(), PartGoodsEntity.class);
                if (partGoods.getCode() == 0) {
                    if (pageNo == 1 || partGoods.getData().size() != 0) {
                        if (pageNo == 1 && partGoods.getData().size() == 0) {
                            rl_not_data.setVisibility(View.VISIBLE);
                            swipeRecyclerView.setVisibility(View.GONE);
                            rlRefreshData.setVisibility(View.GONE);
                        } else {
                            if (pageNo == 1) {
                                goodsData.clear();
                                goodsData.addAll(partGoods.getData());
                                mDataAdapter = new GoodsInfoAdapter(getActivity(), goodsData);
                                swipeRecyclerView.setAdapter(mDataAdapter);
                            } else {
                                goodsData.addAll(partGoods.getData());
                                mDataAdapter.setList(goodsData);

                            }
                            mDataAdapter.notifyDataSetChanged();
                            rl_not_data.setVisibility(View.GONE);
                            swipeRecyclerView.setVisibility(View.VISIBLE);
                            rlRefreshData.setVisibility(View.GONE);
                        }

                    }

                } else {
                    // Any non-zero code shows the empty view. Code 500 shows the retry view with
                    // its refresh button instead.
                    rl_not_data.setVisibility(View.VISIBLE);
                    swipeRecyclerView.setVisibility(View.GONE);
                    if (partGoods.getCode() == 500) {
                        rlRefreshData.setVisibility(View.VISIBLE);
                        rl_not_data.setVisibility(View.GONE);
                    }
                }
                // Stops both the refresh and load-more indicators after 1000 ms, whichever outcome
                // was shown.
                shop_smart.finishRefresh(1000);
                shop_smart.finishLoadMore(1000);
                break;
            case 1075:
                Menu menu = new Gson().fromJson(bean.toString(), Menu.class);
                if (menu.getCode() == 0) {
                    // Builds a new list from the menu entries, with each entry's flag as the label
                    // and its condiKey and condiValue as key and value. "全部" is then inserted at
                    // index 0, so search.getIndex() counts it as position 0.
                    advList = new ArrayList<>();
                    for (int i = 0; i < menu.getData().size(); i++) {
                        AdvertisingBean advBean = new AdvertisingBean();
                        advBean.setAdvName(menu.getData().get(i).getFlag());
                        advBean.setAdv(false);
                        advBean.setKey(menu.getData().get(i).getCondiKey());
                        advBean.setValue(menu.getData().get(i).getCondiValue());
                        advList.add(advBean);
                    }
                    AdvertisingBean advBean = new AdvertisingBean();
                    advBean.setAdvName("全部");
                    advBean.setAdvId("");
                    advBean.setAdv(indexFlag);
                    advBean.setKey("");
                    advBean.setValue("");
                    advList.add(0, advBean);
                    indexTitleAdapter.setAdvList(advList);
                    indexTitleAdapter.notifyDataSetChanged();
                    // Only after a category jump: the jump's tab index is selected through the
                    // overridden setPosBottom.
                    if (!indexFlag && search != null) {
                        indexTitleAdapter.setPosBottom(search.getIndex());
                    }
                } else {
                    ToastUtils.showToast(getActivity(), menu.getMsg());
                }
                break;
            case 1003:
                BrandData data = new Gson().fromJson(bean.toString(), BrandData.class);
                if (data.getCode() == 0) {
                    // A new vehicle list is handed to the handler, which refreshes the open popup.
                    // A failing code is ignored here, while the category and brand cases below
                    // show the message.
                    vehicles = new ArrayList<>();
                    vehicles.addAll(data.getData());
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);

                }
                break;
            case 1012:
                Log.e("", "");
                GoodsCategoryData data1 = new Gson().fromJson(bean.toString(), GoodsCategoryData.class);
                if (data1.getCode() == 0) {
                    cBean = new ArrayList<>();
                    cBean.addAll(data1.getData());
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);

                } else {
                    ToastUtils.showToast(getActivity(), data1.getMsg());
                }
                break;
            case 1011://查询商品品牌
                Log.e("", "");
                GoodsBrandData data2 = new Gson().fromJson(bean.toString(), GoodsBrandData.class);
                if (data2.getCode() == 0) {
                    jobs = new ArrayList<>();
                    jobs.addAll(data2.getData());

                    Message message = new Message();
                    message.what = 3;
                    handler.sendMessage(message);
                } else {
                    ToastUtils.showToast(getActivity(), data2.getMsg());
                }
                break;
            case 10002://vin车型查询
                Log.e("", "");
                SelectVINCarEntity vincarData = new Gson().fromJson(bean.toString(), SelectVINCarEntity.class);
                if (vincarData.getCode() == 0) {
                    // The lookup counts only when both the vehicle id and the model name are
                    // non-empty. Otherwise a toast is shown and the query stays unchanged.
                    if (vincarData.getData().getLiyId() == null || vincarData.getData().getLiyId().isEmpty() || vincarData.getData().getModelName() == null || vincarData.getData().getModelName().isEmpty()) {
                        ToastUtils.showToast(getContext(), "无法查到相关数据");
                    } else {
                        liyId = vincarData.getData().getLiyId();
                        // Shows the model name as the vehicle chip (type 0), and the list is
                        // loaded filtered by the returned liyId.
                        judgeQuery(0, vincarData.getData().getModelName());
                        pageNo = 1;
                        setPListData();

                    }

                }
                break;
        }
    }

    @Override
    public void OnProtocalError(int errorCode, int schema, Object errorMsg) {
        super.OnProtocalError(errorCode, schema, errorMsg);
        // Only the goods schema is handled. Error code 2 shows the retry view and a timeout toast,
        // and any other code shows the empty view.
        switch (schema) {
            case 1017:

                rl_not_data.setVisibility(View.VISIBLE);
                swipeRecyclerView.setVisibility(View.GONE);
                if (errorCode == 2) {
                    rl_not_data.setVisibility(View.GONE);
                    rlRefreshData.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(getActivity(), "数据请求超时");
                }
                break;

        }
    }

    @Override
    public void onDismiss() {
        // Hides the overlay that onSelectFilterName showed when the popup opened.
        purchase_meng.setVisibility(View.GONE);

    }
}
