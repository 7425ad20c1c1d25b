/*
 * Hosts a single PurchaseFragment and seeds it with search criteria read from the launching
 * Intent. In onCreate the status bar is made transparent, a SearchData is built from the extras,
 * and the fragment is added to purchase_frame with that data in its arguments. When a started
 * activity returns RESULT_OK, a new SearchData is built from the result Intent. After a 200 ms
 * delay on the main-thread handler, it is pushed to the fragment through onNoticeRefresh.
 * getResources is overridden so text size ignores the system font scale.
 */
package com.evrinix.zxautopart.ui.purchase;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zx.basecore.bean.SearchData;
import com.evrinix.zxautopart.R;

public class PurchaseActivity extends FragmentActivity {
    private PurchaseFragment purchaseFragment;
    /**
     * Created when the activity is constructed, so delayed runnables posted to it run on the main
     * thread. It is used only to delay the result refresh.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置透明状态栏
        initStatusBar(false, R.color.transparent);
        setContentView(R.layout.activity_purchase);

        purchaseFragment = new PurchaseFragment();
        //传递参数value到下个Fragment--show
        Bundle bundle = new Bundle();

        // These flags travel in the fragment's arguments Bundle together with the serialized
        // SearchData.
        bundle.putBoolean("show", false);
        bundle.putBoolean("showTitle", true);
        SearchData searchData = new SearchData();
        // Missing string extras come back as null and are stored as null. A missing titleIndex
        // falls back to 0.
        String search = getIntent().getStringExtra("goodSearchContent");
        searchData.setVinCode(getIntent().getStringExtra("goodVinCode"));
        searchData.setCategoryId(getIntent().getStringExtra("goodCategoryKey"));//参数
        searchData.setCategoryValue(getIntent().getStringExtra("goodCategoryValue"));//参数
        searchData.setIndex(getIntent().getIntExtra("titleIndex", 0));
        searchData.setJump(true);
        searchData.setSearchName(search);
        searchData.setBrandId(getIntent().getStringExtra("brandId"));
        searchData.setGoodIds(getIntent().getStringExtra("goodIds"));
        searchData.setPartyId(getIntent().getStringExtra("partyId"));

        bundle.putSerializable("searchData", searchData);
        purchaseFragment.setArguments(bundle);
        FragmentManager fragmentManagers = getSupportFragmentManager();
        // The fragment is added and shown in one transaction. purchaseFragment keeps the reference
        // that onActivityResult later calls into.
        fragmentManagers.beginTransaction().add(R.id.purchase_frame, purchaseFragment).show(purchaseFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only resultCode is checked, so a RESULT_OK from any request code triggers the refresh.
        if (resultCode == RESULT_OK) {
            try {
                // The refresh runs 200 ms later on the handler. The try only covers scheduling the
                // runnable, not the work inside run.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SearchData searchData = new SearchData();
                        String search = data.getStringExtra("goodSearchContent");
                        searchData.setVinCode(data.getStringExtra("goodVinCode"));
                        searchData.setSearchName(search);
                        // extra_urls defaults to false when absent. The same flag is stored twice:
                        // as the string "true" or "false" in carNo and as a boolean in con.
                        boolean flag = data.getBooleanExtra("extra_urls", false);
                        searchData.setCarNo(flag + "");
                        searchData.setCon(flag);
                        purchaseFragment.onNoticeRefresh(searchData);

                    }
                }, 200);

            } catch (Exception e) {
            }
        }
        // Calling super keeps the default FragmentActivity result dispatch after the delayed
        // refresh has been scheduled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置textview显示的大小不随系统变化而改变
     */
    @Override
    public Resources getResources() {
        // Example: with a system font scale of 1.3, fontScale is reset to 1.0. On API 17 and
        // above, the resources of a configuration context are returned and scaledDensity becomes
        // density times 1.0, so sp sizes equal dp sizes. Below API 17, the existing resources are
        // updated in place.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (resources != null && configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            if (Build.VERSION.SDK_INT >= 17) {
                Context configurationContext = createConfigurationContext(configuration);
                resources = configurationContext.getResources();
                displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
            } else {
                resources.updateConfiguration(configuration, displayMetrics);
            }
        }
        return resources;
    }

    /**
     * @param isColor 是否使用rColor作为状态栏颜色，否则透明
     * @param rColor  状态栏颜色资源
     * @description 设置沉浸式状态栏 修改状态栏颜色
     */
    public void initStatusBar(boolean isColor, int rColor) {
        Window window = getWindow();

        // Below Lollipop nothing is changed, since setStatusBarColor does not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The stable and fullscreen layout flags let the content draw under the status bar.
            // This is what makes the transparent colour show the layout behind it.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // setStatusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (isColor) {
                window.setStatusBarColor(getResources().getColor(rColor));
            } else {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }
}
