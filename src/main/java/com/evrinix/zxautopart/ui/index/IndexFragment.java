/*
 * Builds the app's home screen: a swipe-refreshable list whose header holds two image carousels, a
 * quick-entry grid, tab titles, flash-sale, special-price and sliding price sections, and badge
 * counts on shortcut buttons. onCreateView inflates the layout, initView wires the top bar, and
 * initData binds the header views, adapters and listeners before sending the first server requests
 * through the inherited urlListener. Every response arrives in OnProtocalSuccess, which parses it
 * by schema number and fills the matching section. Both carousel requests share one schema, so the
 * index_type field records which one is pending and chains the second after the first. onResume
 * and onRefresh send the requests again, and onHiddenChanged stops the carousels until
 * onNoticeRefresh starts them again.
 */
package com.evrinix.zxautopart.ui.index;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.github.jdsjlzx.ItemDecoration.LuDividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnItemLongClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.zx.basecore.bean.AdvertisingBean;
import com.zx.basecore.bean.BannerBean;
import com.zx.basecore.bean.CollectionServiceBean;
import com.zx.basecore.bean.CountEntity;
import com.zx.basecore.bean.IndexPromotionData;
import com.zx.basecore.bean.IndexPromotionEntity;
import com.zx.basecore.bean.Menu;
import com.zx.basecore.bean.PartBean;
import com.zx.basecore.bean.PartGoodsData;
import com.zx.basecore.bean.PromptionEntity;
import com.zx.basecore.p.P;
import com.zx.basecore.p.PermissionListener;
import com.zx.basecore.p.PermissionsUtil;
import com.zx.basecore.p.bean.RequestPermissionResult;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.SharedPreferencesUtils;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.utils.banner.Banner;
import com.zx.basecore.utils.banner.adapter.BannerImageAdapter;
import com.zx.basecore.utils.banner.adapter.IndexZheAdapter;
import com.zx.basecore.utils.banner.holder.BannerImageHolder;
import com.zx.basecore.utils.banner.indicator.RoundLinesIndicator;
import com.zx.basecore.utils.banner.listener.OnBannerListener;
import com.zx.basecore.utils.banner.util.BannerUtils;
import com.zx.basecore.utils.utils;
import com.zx.basecore.view.RushBuyCountDownTimerView;
import com.zx.basecore.view.ViewUtils;
import com.zx.webcode.UrlsListener;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseFragment;
import com.evrinix.zxautopart.common.WebViewActivity;
import com.evrinix.zxautopart.ui.common.SearchActivity;
import com.evrinix.zxautopart.ui.index.adapter.CollectionServiceAdapter;
import com.evrinix.zxautopart.ui.index.adapter.IndexBottomAdapter;
import com.evrinix.zxautopart.ui.index.adapter.IndexBottomTitleAdapter;
import com.evrinix.zxautopart.ui.me.AttestationActivity;
import com.evrinix.zxautopart.ui.me.CollectionActivity;
import com.evrinix.zxautopart.ui.me.CouponActivity;
import com.evrinix.zxautopart.ui.me.FeedbackSelectActivity;
import com.evrinix.zxautopart.ui.me.MyMessageActivity;
import com.evrinix.zxautopart.ui.me.OftenInventoryActivity;
import com.evrinix.zxautopart.ui.purchase.ProductDetailsActivity;
import com.evrinix.zxautopart.ui.purchase.PurchaseActivity;
import com.evrinix.zxautopart.utils.ImageUtil;
import com.evrinix.zxautopart.utils.QuickClick2TimesUtil;
import com.evrinix.zxautopart.utils.TimeUtils;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the click handler for every top-bar and header button it registers and as the
 * pull-to-refresh listener; urlListener reports results back through OnProtocalSuccess and
 * OnProtocalError, which must run on views that initView and initTitleData have already bound.
 */
@SuppressLint("SetTextI18n")
public class IndexFragment extends BaseFragment implements View.OnClickListener, LifecycleOwner,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Pull-to-refresh wrapper; onRefresh turns its spinner on and the end of OnProtocalSuccess
     * turns it off after any response.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Horizontal strip of tabs built from advList; it lives in the header view, not the fragment
     * root.
     */
    private RecyclerView rv_indexTitle;
    /**
     * Header layout inflated in initData and added to the list as its header; most section views
     * below are looked up in it rather than in v.
     */
    private View view;
    private IndexBottomTitleAdapter indexTitleAdapter;
    private TextView tvLocationAddress;
    /**
     * rlTitle gets a top margin equal to the status bar height in initView; public_top_title has
     * its background alpha driven by the list's scroll offset.
     */
    private RelativeLayout rlSelected, rlTitle, public_top_title;
    /**
     * imgScan is hidden while the list is scrolled within the top carousel's height and shown
     * again past it; imgBottomAttest is hidden once the party is authenticated.
     */
    private ImageView imgScan, imgSend, imgBottomAttest, imgOperate;
    /**
     * Flash-sale slot containers (three) and special-price slot containers (two); each response
     * first makes them invisible and then shows only as many as there are items.
     */
    private LinearLayout layout_snap_one, layout_snap_two, layout_snap_three, layout_special_one, layout_special_two;
    /**
     * Quick-entry grid filled from the menu response; its height is set by setGridViewMatchParent
     * because a GridView in a list header does not size itself.
     */
    private GridView whGridView;


    //抢购三条
    private ImageView imgSnapOne;
    /**
     * Product images for flash-sale slots two and three; slot one's image view sits in the field
     * above.
     */
    private ImageView imgSnapTwo;
    private ImageView imgSnapThree;
    /**
     * Current and original price for each flash-sale slot; the original-price views are drawn
     * struck through, and both show a prompt or blank text for parties that are not authenticated.
     */
    private TextView price_current_snap_one, price_snap_one;
    private TextView price_current_snap_two, price_snap_two;
    private TextView price_current_snap_three, price_snap_three;
    /**
     * Each "more" link opens SnapSpecialMannersActivity with index_hint 0, 1 or 2.
     */
    private TextView tvSnapMore;
    private TextView tvSpecialMore;
    private TextView tvMannersMore;


    //下边按钮的
    TextView tvFrequentCount;
    /**
     * Badge counts for the discount, collection and frequent-stock shortcuts; a count of zero
     * clears both text and red background.
     */
    TextView tvDiscountCount;
    TextView tvCollectCount;
    RelativeLayout rlIntegral;


    /**
     * Containers for the special-price section and the bottom price carousel; each is shown or
     * hidden as a whole by the promotion response.
     */
    CardView tejia_two;
    RelativeLayout zhun_three;


    /**
     * Progress bars show the sold share of each flash-sale item, with the percentage text beside
     * them.
     */
    private ProgressBar proOneBar, proTwoBar, proThreeBar;
    private TextView tvProOne, tvProTwo, tvProThree;

    private ImageView imgSpecialOne, imgSpecialTwo;
    /**
     * Remaining-days text for each special-price item, filled from the difference between now and
     * the item's end time.
     */
    private TextView tvSpecialOne, tvSpecialTwo;
    private TextView text_current_special_one, text_special_one;
    private TextView text_current_special_two, text_special_two;
    /**
     * Countdown views for the two special-price slots; they receive the hour, minute and second
     * parts of that difference and are started after every response.
     */
    private RushBuyCountDownTimerView rushtimeOne, rushtimeTwo;


    /******************************** 轮播 ************************************/

    CardView xianshi_one; //显示 限时抢购 这个首页


    /**
     * Indicator taken from the header layout and attached to accurateBanner, unlike the ads
     * carousel whose indicator is created in code.
     */
    private RoundLinesIndicator indicator_accurate; //精准的比例

    /**
     * Both carousels use the same adapter type; they differ in how images load: BitmapUtils for
     * the top one, Glide with a placeholder for the ads one.
     */
    private BannerImageAdapter<BannerBean.DataBean> bannerImageAdapter, adsAdapter;
    /**
     * Group names passed to getByGroupImage; they also serve as the values of index_type that tell
     * which carousel a schema 1016 response belongs to.
     */
    private final String BANNER_INDEX_CAROUSEL = "首页轮播";
    private final String BANNER_INDEX_ADS = "首页广告";
    /**
     * Empty until the first request; it must be set before each getByGroupImage call so the
     * response lands in the right carousel.
     */
    private String index_type = "";


    /**
     * Top carousel; its height also sets the scroll range over which the title bar fades in.
     */
    private Banner banner;

    private Banner accurateBanner;


    /**
     * Replaced by the carousel response; the click listener indexes this list by position, so it
     * must stay the same list the adapter shows.
     */
    private List<BannerBean.DataBean> bannerDataBean = new ArrayList<>();
    private List<BannerBean.DataBean> adsDataBean = new ArrayList<>();
    /**
     * Page size for the list; TOTAL_COUNTER caps the list at 10 * 3 + 4 = 34 rows.
     */
    private final int REQUEST_COUNT = 10;
    private final int TOTAL_COUNTER = REQUEST_COUNT * 3 + 4;
    private LuRecyclerView mRecyclerView = null;
    private IndexBottomAdapter mDataAdapter = null;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Static, so one count is shared by all instances of this fragment and outlives any single
     * one; load-more compares it with TOTAL_COUNTER.
     */
    private static int mCurrentCounter = 0;

    /**
     * Filled by setData with placeholder entries and a trailing null.
     */
    private List<CollectionServiceBean> dataService = new ArrayList<>();

    /**
     * Four tab entries; setPosBottom keeps exactly one flagged as selected.
     */
    private List<AdvertisingBean> advList = new ArrayList<>();
    private CollectionServiceAdapter collectionAdapter;
    private Banner advBanner;
    private RelativeLayout rlFeedback;
    private IndexZheAdapter indexZheAdapter;
    /**
     * Uses the default locale; initData limits it to two fraction digits, so flash-sale
     * percentages show at most two decimals.
     */
    NumberFormat numberFormat = NumberFormat.getInstance();


    /**
     * initView must run before initData, since initData uses views it binds, such as
     * tvLocationAddress, imgBottomAttest, mRecyclerView, public_top_title, imgScan and rlFeedback.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_index, container, false);
        initView();
        initData();
        return v;
    }


    /**
     * Binds the views of the fragment's own layout (the top bar and the list) and registers this
     * fragment as their click and refresh listener.
     */
    private void initView() {
        mSwipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = v.findViewById(R.id.list);
        // Spinner starts at offset 0 and ends 48 dp down, so it appears below the top bar rather
        // than behind it.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, ViewUtils.dip2px(getActivity(), 48));
            mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
        tvLocationAddress = v.findViewById(R.id.tv_location_address);
        tvLocationAddress.setOnClickListener(this);


        imgBottomAttest = v.findViewById(R.id.img_bottom_attest);
        imgBottomAttest.setOnClickListener(this);

        imgScan = v.findViewById(R.id.img_public_scan);
        imgScan.setOnClickListener(this);

        rlFeedback = v.findViewById(R.id.rl_feedback);
        rlFeedback.setOnClickListener(this);
        rlSelected = v.findViewById(R.id.rl_index_selected);
        rlSelected.setOnClickListener(this);
        rlTitle = v.findViewById(R.id.public_index_title);
        public_top_title = v.findViewById(R.id.public_top_title);


        // Pushes the title bar down by the status bar height so its content is not covered by the
        // system status bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlTitle.getLayoutParams();
        params.setMargins(0, statusHeight(), 0, 0);


    }

    /**
     * Returns the system status bar height in pixels, or 24 dp converted to pixels when it cannot
     * be read.
     */
    private int statusHeight() {
        try {
            Resources resources = Resources.getSystem();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            // If the name is not found, getIdentifier returns 0 and getDimensionPixelSize throws;
            // the catch below then returns the same 24 dp fallback.
            if (resourceId == -1 || resources.getDimensionPixelSize(resourceId) < 0) {
                return utils.dp2px(getActivity(), 24);
            } else {
                return resources.getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            return utils.dp2px(getActivity(), 24);
        }

    }

    /**
     * Sets up the header list, both carousels, the tab strip, the list and its scroll behaviour,
     * then sends the first carousel, count, promotion and menu requests. The order matters: the
     * header views must be bound before the carousels are configured, and the tab adapter must
     * exist before setData runs.
     */
    @SuppressLint("WrongConstant")
    private void initData() {

        // With two fraction digits, a sold share of 1/3 is shown as 33.33 rather than a long
        // decimal.
        numberFormat.setMaximumFractionDigits(2);

        // Builds four tab entries; only index 0 starts selected, so the first tab is highlighted
        // before any tap.
        for (int i = 0; i < 4; i++) {
            AdvertisingBean advBean = new AdvertisingBean();
            advBean.setAdvName("便宜好货" + i);
            if (i == 0) {
                advBean.setAdv(true);
            } else {
                advBean.setAdv(false);
            }
            advList.add(advBean);
        }

        // Inflated without a parent; it only becomes visible once addHeaderView attaches it to the
        // list below.
        view = View.inflate(getActivity(), R.layout.fragment_title_content, null);
        // Binds banner, advBanner, accurateBanner, rv_indexTitle and the other header views; the
        // lines that follow would fail on null views if this ran later.
        initTitleData();


        bannerDataBean = new ArrayList<>();
        // Starts with an empty list; the carousel response replaces both this field and the
        // adapter's data.
        bannerImageAdapter = new BannerImageAdapter<BannerBean.DataBean>(bannerDataBean, getActivity()) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerBean.DataBean data, int position, int size) {
                // Each bound page loads its image through the BitmapUtils that ImageUtil provides
                // for the top carousel.
                BitmapUtils bitmapUtils = ImageUtil.getIndexTopBannerUtils(getActivity());
                bitmapUtils.display(holder.imageView, data.getImgPath());
            }
        };

        banner.setAdapter(bannerImageAdapter);
        banner.setIndicatorSelectedWidth((int) BannerUtils.dp2px(15));

        // Only two skipUrl values act: one opens the feedback screen and one dials the platform
        // phone; a null or any other value does nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                if (bannerDataBean.get(position).getSkipUrl() != null) {
                    if (bannerDataBean.get(position).getSkipUrl().equals("suggestionTip")) {
                        startActivity(new Intent(getActivity(), FeedbackSelectActivity.class));
                    } else if (bannerDataBean.get(position).getSkipUrl().equals("callPlat")) {
                        // CALL_PHONE is requested before dialing; on denial only a toast is shown.
                        PermissionsUtil.requestPermission(
                                getActivity(),
                               new PermissionListener() {
                                   @Override
                                   public void permissionGranted(@NonNull String[] permissions) {
                                       // Reads the number saved under the "phone" preference key
                                       // and falls back to the built-in default when none is
                                       // stored.
                                       String phone = SharedPreferencesUtils.getString(getActivity(), "phone", "4001234567");
                                       // ACTION_DIAL opens the dialer with the number filled in;
                                       // the user still has to place the call.
                                       Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                       startActivity(intent);
                                   }

                                   @Override
                                   public void permissionDenied(@NonNull String[] permission) {
                                       ToastUtils.showToast(getActivity(), "未开启权限,无法使用");
                                   }
                               }, Manifest.permission.CALL_PHONE);
                    }
                }
            }
        });


        // Second carousel for ads; Glide shows the placeholder image until the remote image
        // arrives.
        adsDataBean = new ArrayList<>();
        adsAdapter = new BannerImageAdapter<BannerBean.DataBean>(adsDataBean, getActivity()) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerBean.DataBean data, int position, int size) {
                //图片加载自己实现
                Glide.with(getActivity())
                        .load(data.getImgPath())
                        .placeholder(R.mipmap.banner2_huodong) //加载成功之前占位图
                        .into(holder.imageView);
            }
        };

        // The ads carousel gets its indicator created in code, while accurateBanner uses one
        // declared in the header layout.
        RoundLinesIndicator roundLinesIndicator = new RoundLinesIndicator(getActivity());
        advBanner.setIndicator(roundLinesIndicator);
        advBanner.setIndicatorSelectedWidth((int) BannerUtils.dp2px(15));

        advBanner.setAdapter(adsAdapter);

        // Same skipUrl dispatch as the top carousel, but it reads adsDataBean, which the ads
        // response replaces.
        advBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                if (adsDataBean.get(position).getSkipUrl() != null) {
                    if (adsDataBean.get(position).getSkipUrl().equals("suggestionTip")) {
                        startActivity(new Intent(getActivity(), FeedbackSelectActivity.class));
                    } else if (adsDataBean.get(position).getSkipUrl().equals("callPlat")) {
                        PermissionsUtil.requestPermission(
                                getActivity(),
                                new PermissionListener() {
                                    @Override
                                    public void permissionGranted(@NonNull String[] permissions) {
                                        String phone = SharedPreferencesUtils.getString(getActivity(), "phone", "4001234567");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void permissionDenied(@NonNull String[] permission) {
                                        ToastUtils.showToast(getActivity(), "未开启权限,无法使用");
                                    }
                                }, Manifest.permission.CALL_PHONE);
                    }
                }
            }
        });


        indicator_accurate = view.findViewById(R.id.indicator_accurate);
        indicator_accurate.setVisibility(View.VISIBLE);

        // accurateBanner gets its adapter only later, when a non-empty price list arrives in the
        // promotion response.
        accurateBanner.setIndicator(indicator_accurate, false);
        accurateBanner.setIndicatorSelectedWidth((int) BannerUtils.dp2px(15));


        // Tab adapter over advList; setPosBottom is its hook for a tap on tab integer.
        indexTitleAdapter = new IndexBottomTitleAdapter(getActivity(), advList) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void setPosBottom(int integer) {

                // Marks only the tapped tab as selected; for a tap on tab 2, entries 0, 1 and 3
                // become false and entry 2 true, then the strip redraws.
                for (int i = 0; i < IndexFragment.this.advList.size(); i++) {

                    if (i == integer) {
                        IndexFragment.this.advList.get(i).setAdv(true);
                    } else {
                        IndexFragment.this.advList.get(i).setAdv(false);
                    }
                }

                indexTitleAdapter.setAdvList(IndexFragment.this.advList);
                indexTitleAdapter.notifyDataSetChanged();

            }
        };


        rv_indexTitle.setAdapter(indexTitleAdapter);


        // The row adapter is wrapped by LuRecyclerViewAdapter, which supplies the header, footer
        // and item click support the list uses.
        mDataAdapter = new IndexBottomAdapter(getActivity());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLuRecyclerViewAdapter);


        // setData calls indexTitleAdapter, so it has to follow the tab adapter's creation above.
        setData();

        // Adds the header after the wrapping adapter is set on the list, so the header shows as
        // its first row.
        mLuRecyclerViewAdapter.addHeaderView(view);


        // Divider built against the wrapping adapter, 1 dp high with 4 dp padding in a light grey.
        final LuDividerDecoration divider = new LuDividerDecoration.Builder(getActivity(), mLuRecyclerViewAdapter)
                .setHeight(R.dimen.dp1)
                .setPadding(R.dimen.dp4)
                .setColorResource(R.color.color_eeeeee)
                .build();


        // The list's size is declared not to change with its content.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(divider);

        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

        mLuRecyclerViewAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });


        // Load-more only marks the list as finished once mCurrentCounter reaches TOTAL_COUNTER
        // (34); before that it does nothing else here.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                if (mCurrentCounter >= TOTAL_COUNTER) {
                    mRecyclerView.setNoMore(true);
                }
            }
        });

        //设置底部加载颜色
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.color_5e5656, android.R.color.white);
        //设置底部加载文字提示
        mRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");


        // Scroll callbacks fade the title bar in over the top carousel and slide the feedback
        // button aside while the user drags.
        mRecyclerView.setLScrollListener(new LuRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
                Log.i("", "");
            }

            @Override
            public void onScrollDown() {
                Log.i("", "");
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

                // Maps the vertical offset to title alpha: with a 400 px banner and distanceY 100,
                // count is 0.25 and alpha is 50; the fade peaks at 200 inside the banner and jumps
                // to 255 once past it.
                int lHeight = banner.getHeight();
                float count = 0f;
                // A negative offset, as during overscroll at the top, keeps the title bar fully
                // transparent.
                if (distanceY < 0) {
                    public_top_title.getBackground().setAlpha(0);
                } else if (distanceY < lHeight) {
                    // The scan icon is hidden while the title bar is fading and reappears only
                    // once the offset passes the banner height.
                    imgScan.setVisibility(View.GONE);
                    count = new Float(distanceY) / new Float(lHeight);
                    int pro = (int) (200 * count);
                    public_top_title.getBackground().setAlpha(pro);
                } else {
                    public_top_title.getBackground().setAlpha(255);
                    imgScan.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(int state) {

                // Dragging slides the feedback button 50 dp left; becoming idle slides it back to
                // 0.
                if (state == RecyclerView.SCROLL_STATE_DRAGGING) {

                    // Each animation starts from the current translation, so a drag that begins
                    // mid-animation continues from where the button is instead of jumping.
                    float currentTranslationX = rlFeedback.getTranslationX();
                    ObjectAnimator animatorRight = ObjectAnimator.ofFloat(rlFeedback, "translationX",
                            currentTranslationX, utils.dp2px(getContext(),-50));
                    animatorRight.setDuration(300);
                    animatorRight.setInterpolator(new AccelerateDecelerateInterpolator());
                    animatorRight.start();

                } else if (state == RecyclerView.SCROLL_STATE_IDLE) {

                    float currentTranslationX = rlFeedback.getTranslationX();
                    ObjectAnimator animatorRight = ObjectAnimator.ofFloat(rlFeedback, "translationX",
                            currentTranslationX, utils.dp2px(getContext(),0));
                    animatorRight.setDuration(300);
                    animatorRight.setInterpolator(new AccelerateDecelerateInterpolator());
                    animatorRight.start();

                }
            }
        });


        // urlListener reports results to this fragment's OnProtocalSuccess and OnProtocalError
        // once it is registered as the observer.
        urlListener = new UrlsListener(getActivity());
        urlListener.setObserver(this);
        urlListener.showDialog();
        // index_type is set to the carousel group first, so the schema 1016 handler stores the
        // response in the top carousel and then requests the ads group.
        index_type = BANNER_INDEX_CAROUSEL;
        urlListener.getByGroupImage(BANNER_INDEX_CAROUSEL, AppLoader.getAreaData().getAreaCode());

        // The count response fills the three shortcut badges.
        urlListener.getIndexCount();

        //抢购三条
        urlListener.getPromotionPageList(1, 2, 3, 1, 3, AppLoader.getAreaData().getAreaCode());

        // The menu response fills the quick-entry grid.
        urlListener.getCustomMenu("app快捷入口", AppLoader.getAreaData().getAreaCode());

        // Authenticated parties get no prompt button or address label.
        if (AppLoader.isPartyAuthentication()) {
            imgBottomAttest.setVisibility(View.INVISIBLE);
            tvLocationAddress.setVisibility(View.GONE);
        }

    }


    /**
     * Binds every header view and sets click listeners on its links and shortcut buttons; imgSend
     * and imgOperate come from the fragment root v, all the others from the header view.
     */
    private void initTitleData() {
        rv_indexTitle = view.findViewById(R.id.rv_index_item_title);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_indexTitle.setLayoutManager(linearLayoutManager1);

        imgSend = v.findViewById(R.id.img_public_send);
        imgOperate = v.findViewById(R.id.img_operate);

        // Quick-entry grid; it is shown or hidden by the menu response.
        whGridView = view.findViewById(R.id.grid_service);

        // The three carousels live in the header, so this lookup must happen before initData
        // configures them.
        banner = view.findViewById(R.id.banner);
        advBanner = view.findViewById(R.id.banner_adv_content);
        accurateBanner = view.findViewById(R.id.banner_accurate);

        imgSend.setOnClickListener(this);
        imgOperate.setOnClickListener(this);


        /******************************** 限时抢购 --start ************************************/
        imgSnapOne = view.findViewById(R.id.img_snap_one);
        imgSnapTwo = view.findViewById(R.id.img_snap_two);
        imgSnapThree = view.findViewById(R.id.img_snap_three);

        // The three "more" links are all routed through onClick.
        tvSnapMore = view.findViewById(R.id.tv_snap_more);
        tvSnapMore.setOnClickListener(this);

        tvSpecialMore = view.findViewById(R.id.tv_special_more);
        tvSpecialMore.setOnClickListener(this);

        tvMannersMore = view.findViewById(R.id.tv_manners_more);
        tvMannersMore.setOnClickListener(this);

        // Progress bar and percentage label pairs for flash-sale slots one to three.
        proOneBar = view.findViewById(R.id.progressDownload_one);
        tvProOne = view.findViewById(R.id.tv_progress_one);

        proTwoBar = view.findViewById(R.id.progressDownload_two);
        tvProTwo = view.findViewById(R.id.tv_progress_two);

        proThreeBar = view.findViewById(R.id.progressDownload_three);
        tvProThree = view.findViewById(R.id.tv_progress_three);

        /*******************************特价时间*************************************************/
        tvSpecialOne = view.findViewById(R.id.tv_special_time_one);
        tvSpecialTwo = view.findViewById(R.id.tv_special_time_two);
        rushtimeOne = view.findViewById(R.id.rushtime_one);
        rushtimeTwo = view.findViewById(R.id.rushtime_two);


        imgSpecialOne = view.findViewById(R.id.img_special_one);
        imgSpecialTwo = view.findViewById(R.id.img_special_two);

        // The points entry is routed to onClick, which has no case for its id, so a tap does
        // nothing there.
        rlIntegral = view.findViewById(R.id.rl_integral_get);
        rlIntegral.setOnClickListener(this);


        // Badge views filled by the count response: type 1 goes to collection, 2 to discount, 3 to
        // frequent stock.
        tvDiscountCount = view.findViewById(R.id.tv_index_discount_count);
        tvCollectCount = view.findViewById(R.id.tv_index_collection_count);
        tvFrequentCount = view.findViewById(R.id.tv_index_frequent_count);


        price_current_snap_one = view.findViewById(R.id.price_current_snap_one);
        price_snap_one = view.findViewById(R.id.price_snap_one);
        // setFlags replaces all paint flags with strike-through plus anti-aliasing, which draws
        // the original price crossed out.
        price_snap_one.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        price_current_snap_two = view.findViewById(R.id.price_current_snap_two);
        price_snap_two = view.findViewById(R.id.price_snap_two);
        price_snap_two.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        price_current_snap_three = view.findViewById(R.id.price_current_snap_three);
        price_snap_three = view.findViewById(R.id.price_snap_three);
        price_snap_three.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        text_current_special_one = view.findViewById(R.id.text_current_special_one);
        text_special_one = view.findViewById(R.id.text_special_one);
        text_special_one.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        text_current_special_two = view.findViewById(R.id.text_current_special_two);
        text_special_two = view.findViewById(R.id.text_special_two);
        text_special_two.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        // Slot containers whose visibility and click listeners are reset by every promotion
        // response.
        layout_snap_one = view.findViewById(R.id.layout_snap_one);

        layout_snap_two = view.findViewById(R.id.layout_snap_two);

        layout_snap_three = view.findViewById(R.id.layout_snap_three);

        layout_special_one = view.findViewById(R.id.layout_special_one);
        layout_special_two = view.findViewById(R.id.layout_special_two);


        /******************************** 下边的按钮 --start ************************************/


        view.findViewById(R.id.rl_index_scan).setOnClickListener(this);
        // Shortcut buttons, all routed to onClick by view id.
        view.findViewById(R.id.rl_index_discount).setOnClickListener(this);
        view.findViewById(R.id.rl_index_collection).setOnClickListener(this);
        view.findViewById(R.id.rl_index_frequent).setOnClickListener(this);
        view.findViewById(R.id.rl_index_erp).setOnClickListener(this);


        /******************************** 下边的按钮 --end ************************************/


        xianshi_one = view.findViewById(R.id.xianshi_one);
        // Section cards whose visibility follows whether the matching promotion list has items.
        tejia_two = view.findViewById(R.id.tejia_two);
        zhun_three = view.findViewById(R.id.zhun_three);


    }


    /**
     * Dispatches every registered click by view id; ids with no case do nothing.
     */
    @Override
    public void onClick(View v) {


        switch (v.getId()) {

            case R.id.tv_location_address://选择地址

                // Opens the city picker; the chosen name is shown when onNoticeRefresh next runs.
                IntentUtils.startActivity(getActivity(), LocationCityActivity.class);

                break;


            case R.id.rl_index_selected://搜索

                Intent intentSelect = new Intent(getActivity(), SearchActivity.class);
                // The "jump" extra is passed as true to both search and scan screens.
                intentSelect.putExtra("jump", true);
                IntentUtils.startIntentActivity(getActivity(), intentSelect);

                break;

            case R.id.img_bottom_attest: //弹框的认证

                IntentUtils.startActivity(getActivity(), AttestationActivity.class);

                break;

            case R.id.img_public_send://拨打电话

                // Same permission and dial flow as the carousel "callPlat" entry, using the saved
                // phone or the built-in default.
                PermissionsUtil.requestPermission(
                        getActivity(),
                        new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permissions) {
                                String phone = SharedPreferencesUtils.getString(getActivity(), "phone", "4001234567");
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                getActivity().startActivity(intent);
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permission) {
                                ToastUtils.showToast(getActivity(), "未开启权限,无法使用");
                            }
                        }, Manifest.permission.CALL_PHONE);

                break;

            case R.id.rl_feedback:

                IntentUtils.startActivity(getContext(),FeedbackSelectActivity.class);
                break;
            case R.id.img_operate://动态消息

                IntentUtils.startActivity(getActivity(), MyMessageActivity.class);

                break;

            // Both scan entries fall through to one handler, so the top-bar icon and the header
            // icon behave the same.
            case R.id.img_public_scan://扫码

            case R.id.rl_index_scan://扫一扫 图标

                // Asks for camera and storage permissions together before opening the scanner.
                new P.Builder(this).requestPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onRequestPermissionCallback(new P.OnRequestPermissionCallback() {
                            @Override
                            public void onRequestPermissionResult(RequestPermissionResult permissions) {
                                // State 0 opens the scanner and state 2 shows a toast; any other
                                // state does nothing.
                                switch (permissions.getState()) {
                                    case 0:

                                        Intent intScan = new Intent(getActivity(), CaptureActivity.class);
                                        intScan.putExtra("jump", true);
                                        IntentUtils.startIntentActivity(getActivity(), intScan);

                                        break;
                                    case 2:
                                        ToastUtils.showToast(getActivity(), "未开启拍照权限,无法使用");

                                        break;
                                }


                            }
                        }).show();


                break;

            // index_hint tells SnapSpecialMannersActivity which section to open on: 0 for flash
            // sale, 1 for special price, 2 for the third section.
            case R.id.tv_snap_more://限时抢购更多

                Intent intentSnap = new Intent(getActivity(), SnapSpecialMannersActivity.class);
                intentSnap.putExtra("index_hint", 0);

                IntentUtils.startIntentActivity(getContext(), intentSnap);


                break;
            case R.id.tv_special_more://特价专区更多

                Intent intentSpecial = new Intent(getActivity(), SnapSpecialMannersActivity.class);
                intentSpecial.putExtra("index_hint", 1);

                IntentUtils.startIntentActivity(
                       getContext(),intentSpecial);

                break;
            case R.id.tv_manners_more://诚信专区更多

                Intent intentManners = new Intent(getActivity(), SnapSpecialMannersActivity.class);
                intentManners.putExtra("index_hint", 2);
                IntentUtils.startIntentActivity(getContext(),intentManners);

                break;

            case R.id.rl_index_discount://优惠劵
                IntentUtils.startActivity(getActivity(), CouponActivity.class);

                break;
            case R.id.rl_index_collection://收藏

                IntentUtils.startActivity(getActivity(), CollectionActivity.class);

                break;
            case R.id.rl_index_frequent://我常库存

                IntentUtils.startActivity(getContext(), OftenInventoryActivity.class);

                break;
            // Opens a fixed web page inside WebViewActivity, passing a title and url as extras.
            case R.id.rl_index_erp:

                Intent intentERP = new Intent();
                intentERP.setClass(getActivity(), WebViewActivity.class);
                intentERP.putExtra("filename", "金扳手");
                intentERP.putExtra("url", "http://resource.autoparts.example/saas/index.html");
                getActivity().startActivity(intentERP);


                break;

        }


    }


    /**
     * Fills dataService with seven placeholder entries that share one fixed image URL, adds a
     * trailing null, then pushes advList into the tab adapter and redraws it.
     */
    private void setData() {

        dataService = new ArrayList<>();
        for (int p = 0; p < 7; p++) {
            CollectionServiceBean coll = new CollectionServiceBean();
            coll.setId("" + p);
            coll.setService_name("name" + p);
            coll.setService_img("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fbbsnew.pic.178.com%2Fpic%2F16%2F164022%2Fmonth_1212%2F234047nqz70o77z0ha692a.jpg&refer=http%3A%2F%2Fbbsnew.pic.178.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1612425773&t=fc1a5354912c8b37a701cc78aae690e6");

            dataService.add(coll);
        }

        // The trailing null follows the same convention as the menu grid, where a null entry
        // stands for the edit entry.
        dataService.add(null);


        indexTitleAdapter.setAdvList(advList);
        indexTitleAdapter.notifyDataSetChanged();


    }


    /**
     * Pull-to-refresh restarts only the carousel chain and the promotion request; counts and menu
     * are reloaded by onNoticeRefresh, and the spinners stop at the end of the next
     * OnProtocalSuccess.
     */
    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        mRecyclerView.setRefreshing(true);
        urlListener.showDialog();
        // The index_type reset must come before the request so the chain runs carousel first and
        // ads second again.
        index_type = BANNER_INDEX_CAROUSEL;
        urlListener.getByGroupImage(BANNER_INDEX_CAROUSEL, AppLoader.getAreaData().getAreaCode());

        //抢购三条
        urlListener.getPromotionPageList(1, 2, 3, 1, 3, AppLoader.getAreaData().getAreaCode());


    }

    private void notifyDataSetChanged() {
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Appends rows and adds their number to the shared static counter that load-more checks
     * against 34.
     */
    private void addItems(ArrayList<PartBean> list) {
        mDataAdapter.addAll(list);
        mCurrentCounter += list.size();
    }


    /**
     * Stops all three carousels on every visibility change, hiding or showing; they restart only
     * when onNoticeRefresh runs, such as from onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        banner.stop();
        advBanner.stop();
        accurateBanner.stop();
    }

    /**
     * Restarts the carousels, reloads the menu, counts and promotions, and updates the address
     * label and the authentication-dependent views.
     */
    @Override
    public void onNoticeRefresh(Object msg) {
        super.onNoticeRefresh(msg);
        if (banner != null)
            banner.start();

        if (advBanner != null)
            advBanner.start();


        if (accurateBanner != null)
            accurateBanner.start();


        // Each request is guarded because urlListener is only created in initData.
        if (urlListener != null){
            urlListener.getCustomMenu("app快捷入口", AppLoader.getAreaData().getAreaCode());
        }

        //设置地址
        if (AppLoader.getAreaData().getName() != null) {
            // A null area name clears the label instead of keeping the previous city.
            tvLocationAddress.setText(AppLoader.getAreaData().getName());
        } else {
            tvLocationAddress.setText("");
        }

        //已认证的话 认证框消失
        if (AppLoader.isPartyAuthentication()) {
            // Hiding is one-way here: nothing in this method shows these views again for a party
            // that is not authenticated.
            imgBottomAttest.setVisibility(View.INVISIBLE);
            tvLocationAddress.setVisibility(View.GONE);

        }

        if (urlListener != null) {
            urlListener.getIndexCount();
            //抢购三条
            urlListener.getPromotionPageList(1, 2, 3, 1, 3, AppLoader.getAreaData().getAreaCode());

        }
    }

    /**
     * Parses each response by schema number and fills its section: 1048 badge counts, 1022
     * promotions, 1075 the quick-entry menu, 1016 both carousels. After any schema it stops both
     * refresh indicators.
     */
    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        switch (curSchema) {

            case 1018:

                Log.e("","");

                PromptionEntity entity = new Gson().fromJson(obj.toString(), PromptionEntity.class);

                break;

            // Count response: a code of 0 updates the badges, and any other code shows the server
            // message as a toast.
            case 1048:

                Log.e("","");

                CountEntity countEntity = new Gson().fromJson(obj.toString(), CountEntity.class);

                if (countEntity.getCode() == 0) {

                    // Each entry is matched by type: 1 is collection, 2 is discount and 3 is
                    // frequent stock; any other type is ignored.
                    for (int i = 0; i < countEntity.getData().size(); i++) {

                        switch (countEntity.getData().get(i).getType()) {

                            case 1:

                                // Zero clears the badge completely; for example a count of 5 shows
                                // "5" on the red background, while 0 shows nothing.
                                if (countEntity.getData().get(i).getCount() == 0) {
                                    tvCollectCount.setBackground(null);
                                    tvCollectCount.setText("");
                                } else {

                                    tvCollectCount.setBackground(getActivity().getResources()
                                          .getDrawable(R.drawable.bg_red_background));


                                    tvCollectCount.setText(countEntity.getData().get(i).getCount() + "");
                                }

                                break;

                            case 2:

                                if (countEntity.getData().get(i).getCount() == 0) {
                                    tvDiscountCount.setBackground(null);
                                    tvDiscountCount.setText("");
                                } else {

                                    tvDiscountCount.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_red_background));

                                    tvDiscountCount.setText(countEntity.getData().get(i).getCount() + "");
                                }

                                break;

                            case 3: //常用库存


                                if (countEntity.getData().get(i).getCount() == 0) {
                                    tvFrequentCount.setBackground(null);
                                    tvFrequentCount.setText("");
                                } else {

                                    tvFrequentCount.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_red_background));

                                    tvFrequentCount.setText(countEntity.getData().get(i).getCount() + "");
                                }


                                break;

                        }
                    }


                } else {

                    ToastUtils.showToast(getActivity(), countEntity.getMsg());
                }


                break;


            // Promotion response: getData is looked up with key 1 for flash sale, 2 for special
            // price and 3 for the bottom price carousel, and each section is filled on its own.
            case 1022:
                //抢购


                IndexPromotionEntity promotionEntity = new Gson().fromJson(obj.toString(), IndexPromotionEntity.class);


                // A non-zero code shows the server message as a toast and leaves every section as
                // it was.
                if (promotionEntity.getCode() == 0) {

                    /********************************限时抢购************************************************/

                    List<IndexPromotionData> snapList = promotionEntity.getData().get(1);

                    // A null or empty flash-sale list hides the whole section card.
                    if (snapList != null && snapList.size() > 0) {
                        // All slots are reset first, INVISIBLE so they keep their space; the
                        // switch then reveals only as many as there are items.
                        layout_snap_one.setVisibility(View.INVISIBLE);
                        layout_snap_two.setVisibility(View.INVISIBLE);
                        layout_snap_three.setVisibility(View.INVISIBLE);


                        // Cases have no break until case 1, so three items fill slots three, two
                        // and one, and two items fill slots two and one. A list longer than three
                        // matches no case, so every slot stays invisible and the card's visibility
                        // is left unchanged.
                        switch (snapList.size()) {

                            case 3:

                                layout_snap_three.setVisibility(View.VISIBLE);

                                // Sold quantity is total minus remainder; for example total 50 and
                                // remainder 20 give 30 sold.
                                int total = snapList.get(2).getTotal() - snapList.get(2).getRemainder();




                                // The bar's maximum is the total, so progress 30 of 50 fills it 60
                                // percent.
                                proThreeBar.setMax(snapList.get(2).getTotal());
                                proThreeBar.setProgress(total);
                                // Percentage from the same numbers: 30 / 50 * 100 = 60 shows
                                // "60%", and 1 of 3 shows "33.33%" under the two-digit limit.
                                String result = numberFormat.format((float) total / (float) snapList.get(2).getTotal() * 100);
                                tvProThree.setText(result + "%");

                                // Authenticated parties see both prices at 20 sp; others see a 14
                                // sp prompt and a blank original price.
                                if (AppLoader.isPartyAuthentication()) {
                                    price_current_snap_three.setTextSize(20);
                                    price_current_snap_three.setText("¥" + snapList.get(2).getCurrentPrice());
                                    price_snap_three.setText("¥" + snapList.get(2).getBasisPrice());
                                } else {
                                    price_current_snap_three.setTextSize(14);
                                    price_current_snap_three.setText("认证维修店后查看价格");
                                    price_snap_three.setText("");
                                }

                                Glide.with(getActivity()).load(snapList.get(2).getUrl()).placeholder(R.mipmap.goods_img_zanwei).into(imgSnapThree);


                                // The listener captures snapList, so a tap opens the item from the
                                // most recent response that set this listener.
                                layout_snap_three.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The detail screen opens only when isFastClick returns
                                        // true.
                                        if (QuickClick2TimesUtil.isFastClick()) {
                                            Bundle bundle = new Bundle();
                                            PartGoodsData partGoodsData = new PartGoodsData();
                                            partGoodsData.setId(snapList.get(2).getGoodsId());
                                            partGoodsData.setName(snapList.get(2).getName());
                                            partGoodsData.setPartyName(snapList.get(2).getBrandName());
                                            // Flash-sale items pass the basis price as the buyer
                                            // price and turn promotion display off, unlike
                                            // special-price items.
                                            partGoodsData.setBuyerPrice("" + snapList.get(2).getBasisPrice());
                                            partGoodsData.setQuantity(snapList.get(2).getRemainder());
                                            partGoodsData.setShowProm(false);
                                            bundle.putSerializable("extra_pos", partGoodsData);

                                            IntentUtils.startActivityWithBean(getActivity(), ProductDetailsActivity.class, bundle);


                                        }
                                    }
                                });

                            // Reached by two items or by falling through from case 3.
                            case 2://两条

                                layout_snap_two.setVisibility(View.VISIBLE);
                                int total_two = snapList.get(1).getTotal() - snapList.get(1).getRemainder();


                                proTwoBar.setMax(snapList.get(1).getTotal());
                                proTwoBar.setProgress(total_two);
                                String result_two = numberFormat.format((float) total_two / (float) snapList.get(1).getTotal() * 100);
                                tvProTwo.setText(result_two + "%");

                                if (AppLoader.isPartyAuthentication()) {
                                    price_current_snap_two.setTextSize(20);
                                    price_current_snap_two.setText("¥" + snapList.get(1).getCurrentPrice());
                                    price_snap_two.setText("¥" + snapList.get(1).getBasisPrice());
                                } else {

                                    price_current_snap_two.setTextSize(14);
                                    price_current_snap_two.setText("认证维修店后查看价格");
                                    price_snap_two.setText("");
                                }


                                Glide.with(getActivity()).load(snapList.get(1).getUrl()).placeholder(R.mipmap.goods_img_zanwei).into(imgSnapTwo);


                                layout_snap_two.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (QuickClick2TimesUtil.isFastClick()) {
                                            Bundle bundle = new Bundle();
                                            PartGoodsData partGoodsData = new PartGoodsData();
                                            partGoodsData.setId(snapList.get(1).getGoodsId());
                                            partGoodsData.setName(snapList.get(1).getName());
                                            partGoodsData.setPartyName(snapList.get(1).getBrandName());
                                            partGoodsData.setBuyerPrice("" + snapList.get(1).getBasisPrice());
                                            partGoodsData.setQuantity(snapList.get(1).getRemainder());
                                            partGoodsData.setShowProm(false);
                                            bundle.putSerializable("extra_pos", partGoodsData);

                                            IntentUtils.startActivityWithBean(getActivity(), ProductDetailsActivity.class, bundle);


                                        }
                                    }
                                });


                            // Reached for any one-, two- or three-item list; it fills slot one and
                            // shows the section card.
                            case 1: // 一条

                                layout_snap_one.setVisibility(View.VISIBLE);
                                int total_one = snapList.get(0).getTotal() - snapList.get(0).getRemainder();


                                proOneBar.setMax(snapList.get(0).getTotal());
                                proOneBar.setProgress(total_one);
                                String result_one = numberFormat.format((float) total_one / (float) snapList.get(0).getTotal() * 100);
                                tvProOne.setText(result_one + "%");

                                Glide.with(getActivity()).load(snapList.get(0).getUrl()).placeholder(R.mipmap.goods_img_zanwei).into(imgSnapOne);

                                if (AppLoader.isPartyAuthentication()) {
                                    price_current_snap_one.setTextSize(20);
                                    price_current_snap_one.setText("¥" + snapList.get(0).getCurrentPrice());
                                    price_snap_one.setText("¥" + snapList.get(0).getBasisPrice());
                                } else {

                                    price_current_snap_one.setTextSize(14);
                                    price_current_snap_one.setText("认证维修店后查看价格");
                                    price_snap_one.setText("");
                                }


                                layout_snap_one.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (QuickClick2TimesUtil.isFastClick()) {
                                            Bundle bundle = new Bundle();
                                            PartGoodsData partGoodsData = new PartGoodsData();
                                            partGoodsData.setId(snapList.get(0).getGoodsId());
                                            partGoodsData.setName(snapList.get(0).getName());
                                            partGoodsData.setPartyName(snapList.get(0).getBrandName());
                                            partGoodsData.setBuyerPrice("" + snapList.get(0).getBasisPrice());
                                            partGoodsData.setQuantity(snapList.get(0).getRemainder());
                                            partGoodsData.setShowProm(false);
                                            bundle.putSerializable("extra_pos", partGoodsData);

                                            IntentUtils.startActivityWithBean(getActivity(), ProductDetailsActivity.class, bundle);


                                        }
                                    }
                                });




                                // The section card is shown only on this path, so a list longer
                                // than three never changes its visibility.
                                xianshi_one.setVisibility(View.VISIBLE);

                                break;

                        }


                    } else {
                        // Hides the section when the flash-sale list is null or empty.
                        xianshi_one.setVisibility(View.GONE);
                    }


                    /*********************************特价专区*************************************************/

                    List<IndexPromotionData> specialList = promotionEntity.getData().get(2);
                    // A null or empty special-price list hides the section card.
                    if (specialList != null && specialList.size() > 0) {
                        layout_special_one.setVisibility(View.INVISIBLE);
                        layout_special_two.setVisibility(View.INVISIBLE);

                        // Only two special slots exist, so three items take the same path as two
                        // and the third item is not shown.
                        switch (specialList.size()) {

                            case 3:
                            case 2: //两条

                                layout_special_two.setVisibility(View.VISIBLE);
                                // Both the end time and now are formatted with the same pattern,
                                // so dateDiff compares two strings in one format.
                                String getEndTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(specialList.get(1).getEndTime());
                                SimpleDateFormat formatte = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String dateStrin = formatte.format(new Date());
                                // Element 0 is shown as days; elements 1 to 3 are passed to the
                                // countdown view.
                                long[] timeDiffTwo = TimeUtils.dateDiff(dateStrin, getEndTime, "yyyy-MM-dd HH:mm:ss");
                                tvSpecialTwo.setText("剩余" + timeDiffTwo[0] + "天");
                                rushtimeTwo.setTime((int) timeDiffTwo[1], (int) timeDiffTwo[2], (int) timeDiffTwo[3]);
                                // The countdown is started again on every response, whether or not
                                // it was already running.
                                rushtimeTwo.start();

                                if (AppLoader.isPartyAuthentication()) {
                                    text_current_special_two.setTextSize(20);
                                    text_current_special_two.setText("¥" + specialList.get(1).getCurrentPrice());
                                    text_special_two.setText("¥" + specialList.get(1).getBasisPrice());
                                } else {

                                    text_current_special_two.setTextSize(14);
                                    text_current_special_two.setText("认证维修店后查看价格");
                                    text_special_two.setText("");
                                }


                                Glide.with(getActivity()).load(specialList.get(1).getUrl()).placeholder(R.mipmap.goods_img_zanwei).into(imgSpecialTwo);


                                layout_special_two.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (QuickClick2TimesUtil.isFastClick()) {
                                            Bundle bundle = new Bundle();
                                            PartGoodsData partGoodsData = new PartGoodsData();
                                            partGoodsData.setId(specialList.get(1).getGoodsId());
                                            partGoodsData.setName(specialList.get(1).getName());
                                            partGoodsData.setPartyName(specialList.get(1).getBrandName());
                                            // Special-price items pass the current price as the
                                            // buyer price, set the special-price flag and turn
                                            // promotion display on.
                                            partGoodsData.setBuyerPrice("" + specialList.get(1).getCurrentPrice());
                                            partGoodsData.setSpecialPrice(true);
                                            partGoodsData.setShowProm(true); //特价的
                                            partGoodsData.setQuantity(specialList.get(1).getRemainder());
                                            bundle.putSerializable("extra_pos", partGoodsData);

                                            IntentUtils.startActivityWithBean(getActivity(), ProductDetailsActivity.class, bundle);


                                        }
                                    }
                                });


                            // Fills slot one for any list of one to three items, then shows the
                            // section card.
                            case 1:
                                layout_special_one.setVisibility(View.VISIBLE);

                                String getEndTimes = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(specialList.get(0).getEndTime());
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String dateString = formatter.format(new Date());
                                long[] timeDiffOne = TimeUtils.dateDiff(dateString, getEndTimes, "yyyy-MM-dd HH:mm:ss");

                                tvSpecialOne.setText("剩余" + timeDiffOne[0] + "天");
                                rushtimeOne.setTime((int) timeDiffOne[1], (int) timeDiffOne[2], (int) timeDiffOne[3]);
                                rushtimeOne.start();


                                if (AppLoader.isPartyAuthentication()) {
                                    text_current_special_one.setTextSize(20);
                                    text_current_special_one.setText("¥" + specialList.get(0).getCurrentPrice());
                                    text_special_one.setText("¥" + specialList.get(0).getBasisPrice());
                                } else {

                                    text_current_special_one.setTextSize(14);
                                    text_current_special_one.setText("认证维修店后查看价格");
                                    text_special_one.setText("");
                                }


                                Glide.with(getActivity()).load(specialList.get(0).getUrl()).placeholder(R.mipmap.goods_img_zanwei).into(imgSpecialOne);


                                layout_special_one.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (QuickClick2TimesUtil.isFastClick()) {
                                            Bundle bundle = new Bundle();
                                            PartGoodsData partGoodsData = new PartGoodsData();
                                            partGoodsData.setId(specialList.get(0).getGoodsId());
                                            partGoodsData.setName(specialList.get(0).getName());
                                            partGoodsData.setPartyName(specialList.get(0).getBrandName());
                                            partGoodsData.setBuyerPrice("" + specialList.get(0).getCurrentPrice());
                                            partGoodsData.setSpecialPrice(true);
                                            partGoodsData.setShowProm(true); //特价的
                                            partGoodsData.setQuantity(specialList.get(0).getRemainder());
                                            bundle.putSerializable("extra_pos", partGoodsData);

                                            IntentUtils.startActivityWithBean(getActivity(), ProductDetailsActivity.class, bundle);


                                        }
                                    }
                                });

                                // As with flash sale, the card is shown only on the path through
                                // case 1.
                                tejia_two.setVisibility(View.VISIBLE);
                                break;

                        }


                    } else {
                        // Hides the section when the special-price list is null or empty.
                        tejia_two.setVisibility(View.GONE);
                    }


                    /*************************精准价格 最下边的*****************************************/
                    List<IndexPromotionData> accurateList = promotionEntity.getData().get(3);

                    // A null or empty list hides the section. Only a non-empty list replaces the
                    // adapter and shows the section.
                    if (accurateList != null) {
                        if (accurateList.size() > 0) {

                            // A new adapter is built for each non-empty response; its item taps
                            // open the detail screen with the basis price and promotion display
                            // on.
                            indexZheAdapter = new IndexZheAdapter(getActivity(), accurateList) {
                                @Override
                                public void itemIndexOnClick(int i) {
                                    if (QuickClick2TimesUtil.isFastClick()) {

                                        Bundle bundle = new Bundle();
                                        PartGoodsData partGoodsData = new PartGoodsData();
                                        partGoodsData.setId(accurateList.get(i).getGoodsId());
                                        partGoodsData.setName(accurateList.get(i).getName());
                                        partGoodsData.setPartyName(accurateList.get(i).getBrandName());
                                        partGoodsData.setBuyerPrice("" + accurateList.get(i).getBasisPrice());
                                        partGoodsData.setQuantity(accurateList.get(i).getRemainder());
                                        partGoodsData.setShowProm(true);
                                        bundle.putSerializable("extra_pos", partGoodsData);

                                        IntentUtils.startActivityWithBean(getActivity(), ProductDetailsActivity.class, bundle);

                                    }
                                }
                            };

                            // Setting a fresh adapter replaces whatever the carousel showed
                            // before.
                            accurateBanner.setAdapter(indexZheAdapter);

                            zhun_three.setVisibility(View.VISIBLE);
                        } else {
                            zhun_three.setVisibility(View.GONE);
                        }
                    } else {
                        zhun_three.setVisibility(View.GONE);
                    }


                } else {
                    ToastUtils.showToast(getActivity(), promotionEntity.getMsg());
                }

                break;



            // Menu response: a non-empty list fills the grid and appends a null entry for editing
            // the entries; an empty or null list hides the grid.
            case 1075:

                /********************************自定义入口************************************************/

                Menu menu = new Gson().fromJson(obj.toString(), Menu.class);

                if (menu.getCode() == 0) {

                    if (menu.getData() != null && menu.getData().size() > 0) {
                        whGridView.setVisibility(View.VISIBLE);
                        // Appends to the response's own list, so the grid, its adapter and the
                        // click handler all see the extra null at the end.
                        menu.getData().add(null);

                        // A new adapter is built for every response, and the grid height is set
                        // after it so the measured item comes from this data.
                        collectionAdapter = new CollectionServiceAdapter(getActivity(), menu.getData());
                        whGridView.setAdapter(collectionAdapter);
                        // The count includes the added null: three entries plus null give 4 and 2
                        // rows, while five entries plus null give 6 and 4 rows.
                        if (menu.getData().size() > 4) {
                            setGridViewMatchParent(whGridView, 4);
                        } else {
                            setGridViewMatchParent(whGridView, 2);
                        }
                        whGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                Bundle bundle = new Bundle();

                                // The trailing null opens EditServiceActivity for a result with
                                // request code 6; every other entry opens the purchase screen.
                                if (menu.getData().get(i) == null) {
                                    IntentUtils.startActivityForResultWithBean(getActivity(), EditServiceActivity.class, bundle, 6);

                                } else {
                                    bundle.putString("goodCategoryKey", menu.getData().get(i).getCondiKey());
                                    bundle.putString("goodCategoryValue", menu.getData().get(i).getCondiValue());
                                    // titleIndex is the position plus one, so the first entry
                                    // sends 1.
                                    bundle.putInt("titleIndex", i + 1);
                                    IntentUtils.startActivityWithBean(getContext(), PurchaseActivity.class, bundle);
                                }

                            }
                        });
                    } else {
                        whGridView.setVisibility(View.GONE);
                    }

                } else {
                    ToastUtils.showToast(getActivity(), menu.getMsg());
                }

                break;

            // Carousel response; index_type decides whether it fills the top carousel or the ads
            // one.
            case 1016: //轮播图

                Log.e("","");

                BannerBean lunBo = new Gson().fromJson(obj.toString(), BannerBean.class);

                // A non-zero code ends the chain, so the ads carousel is not requested.
                if (lunBo.getCode() == 0) {

                    if (index_type.equals(BANNER_INDEX_CAROUSEL)) {
                        // The field is replaced along with the adapter data so click positions
                        // refer to the same list.
                        bannerDataBean = lunBo.getData();
                        bannerImageAdapter.setDatas(lunBo.getData());
                        bannerImageAdapter.notifyDataSetChanged();

                        // Switches index_type before sending the ads request so its response takes
                        // the second branch.
                        urlListener.showDialog();
                        index_type = BANNER_INDEX_ADS;
                        urlListener.getByGroupImage(BANNER_INDEX_ADS, AppLoader.getAreaData().getAreaCode());


                    } else if (index_type.equals(BANNER_INDEX_ADS)) {
                        adsDataBean = lunBo.getData();
                        adsAdapter.setDatas(lunBo.getData());
                        adsAdapter.notifyDataSetChanged();
                    }

                }

                break;
        }


        // Runs after every schema, so any response ends the pull-to-refresh spinners, whichever
        // request it answers.
        mSwipeRefreshLayout.setRefreshing(false);
        mRecyclerView.setRefreshing(false);

    }


    //GridView 高度自适应
    public void setGridViewMatchParent(GridView whGridView, int num) {
        // Sets the grid's height to num item heights plus num 4 dp gaps, measured from the first
        // item; it does nothing when the grid has no adapter.
        ListAdapter listAdapter = whGridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        //item的高度
        View listItem = listAdapter.getView(0, null, whGridView);
        // measure(0, 0) passes unspecified specs, so the item reports its natural height.
        listItem.measure(0, 0);
        int itemHeight = listItem.getMeasuredHeight(); //得到Item的高度

        // For example, a 100 px item, an 8 px gap and num 2 give 216 px.
        int sumHeight = itemHeight * num
                + (int) getContext().getResources().getDimension(R.dimen.dp4) * num; //加间隙


        ViewGroup.LayoutParams params = whGridView.getLayoutParams();
        // Converts the pixel sum to dp and back before setting it as the grid height.
        int dpHeight = utils.px2dip(getActivity(), sumHeight);
        params.height = utils.dp2px(getActivity(), dpHeight);//设置GridView的高度通过params
        whGridView.setLayoutParams(params);
    }


    /**
     * Handler that fills or finishes list pages by message code; it holds the fragment through a
     * weak reference and does nothing once that reference is cleared or the activity is finishing.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<IndexFragment> ref;

        PreviewHandler(IndexFragment activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final IndexFragment activity = ref.get();
            if (activity == null || getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Code -1: during a pull-to-refresh the rows and the shared counter are reset
                // before a page is built.
                case -1:
                    if (activity.mSwipeRefreshLayout.isRefreshing()) {
                        activity.mDataAdapter.clear();
                        mCurrentCounter = 0;
                    }

                    // Current row count, used so a page never takes the list past TOTAL_COUNTER.
                    int currentSize = activity.mDataAdapter.getItemCount();

                    //模拟组装10个数据
                    ArrayList<PartBean> newList = new ArrayList<>();
                    for (int i = 0; i < REQUEST_COUNT; i++) {
                        // Stops early at the cap; for example, with 30 rows already present only 4
                        // more are built.
                        if (newList.size() + currentSize >= TOTAL_COUNTER) {
                            break;
                        }


                        PartBean item = new PartBean();
                        item.setId("" + i);
                        item.setpName("U2防冻液" + i);
                        item.setpPrice("" + (i + 10));
                        item.setpImgUrl("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=305581506,3350320577&fm=26&gp=0.jpg");
                        item.setpAdaptation("通用");
                        item.setpStoreName("大兴亦庄");
                        item.setpInventory("99+");
                        int collect = 0;
                        // Items 1, 3, 5 and 7 are built as collected and the rest as not
                        // collected.
                        if (i == 1 || i == 3 || i == 5 || i == 7) {
                            collect = 1;
                        }
                        item.setpIsCollect(collect);
                        newList.add(item);
                    }

                    if (mSwipeRefreshLayout.isRefreshing()) {
                        activity.mSwipeRefreshLayout.setRefreshing(false);
                    }

                    // Tells the list the refresh finished with a page of REQUEST_COUNT, then
                    // redraws it.
                    activity.mRecyclerView.refreshComplete(REQUEST_COUNT);
                    activity.notifyDataSetChanged();

                    break;

                // Code -3: during a refresh it just ends the refresh; otherwise it registers a
                // reload action for the list's error footer.
                case -3:
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        activity.mSwipeRefreshLayout.setRefreshing(false);
                        activity.mRecyclerView.refreshComplete(REQUEST_COUNT);
                        activity.notifyDataSetChanged();
                    } else {
                        // The reload action completes the refresh and redraws once the user taps
                        // the error footer.
                        activity.mRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                            @Override
                            public void reload() {
                                activity.mRecyclerView.refreshComplete(REQUEST_COUNT);
                                activity.notifyDataSetChanged();
                            }
                        });
                    }

                    break;
            }
        }
    }


    /**
     * Errors are only passed to the base class; no section is changed, so pull-to-refresh spinners
     * may stay on until a later success.
     */
    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {
        super.OnProtocalError(errorCode, curSchema, e);

    }

    /**
     * Every resume reloads counts, promotions and menu and restarts the carousels through
     * onNoticeRefresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        onNoticeRefresh(true);
    }
}
