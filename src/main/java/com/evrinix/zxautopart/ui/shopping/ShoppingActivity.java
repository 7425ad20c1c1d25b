/*
 * Hosts a ShoppingFragment in R.id.purchase_frame, passing it "show" = true, and registers itself
 * in AppLoader.activities. onCreate styles the status bar before setContentView, then adds the
 * fragment. getResources pins the font scale at 1.0, so text size ignores the system setting. The
 * three protected hooks choose the status bar style and can be overridden by subclasses.
 */
package com.evrinix.zxautopart.ui.shopping;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.status.utils.StatusBarUtils;

public class ShoppingActivity extends FragmentActivity {
    private ShoppingFragment shoppingFragment;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStatusBar();
        setContentView(R.layout.activity_purchase);
        AppLoader.activities.add(this);
        init();
    }

    public void init() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("show", true);
        shoppingFragment = new ShoppingFragment();
        shoppingFragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.beginTransaction().add(R.id.purchase_frame, shoppingFragment).show(shoppingFragment).commit();
    }

    private void setStatusBar() {
        // Styling runs only on API 23 and above; with the defaults here the bar is made
        // transparent and the light-mode call is skipped.
        if (Build.VERSION.SDK_INT >= 23) {
            if (isUseFullScreenMode()) {
                StatusBarUtils.transparencyBar(this);
            } else {
                StatusBarUtils.setStatusBarColor(this, getStatusBarColor());
            }

            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtils.setLightStatusBar(this,true,isUseFullScreenMode());
            }
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        // A new configuration is built only when the system scale differs from 1.0; e.g. 1.3 is
        // set back to 1.0, and scaledDensity becomes equal to density.
        if (res != null && config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Context configurationContext = createConfigurationContext(config);
                res = configurationContext.getResources();
                // 同步缩放密度，使字体大小不随系统设置变化
                dm.scaledDensity = dm.density * config.fontScale;

            } else {
                // Before API 17 the existing Resources object is updated in place instead.
                res.updateConfiguration(config,dm);
            }

        }
        return res;

    }

    /**
     * 是否设置状态栏为亮色模式（黑色字体和图标）
     *
     * @return true 状态栏字体和图片为黑色
     */
    protected boolean isUseBlackFontWithStatusBar() {
        return false;
    }

    /**
     * 是否需要全屏，如果是，状态栏透明
     *
     * @return true 全屏模式
     */
    protected boolean isUseFullScreenMode() {
        return true;
    }

    /**
     * 状态栏颜色
     *
     * @return color
     */
    protected int getStatusBarColor() {
        return R.color.color_ff3b30;
    }
}
