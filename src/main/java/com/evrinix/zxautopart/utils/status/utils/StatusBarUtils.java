package com.evrinix.zxautopart.utils.status.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Status bar helpers: transparent (immersive) bar, bar colour, and dark icons on a light bar.
 * The ROM kind is detected once and kept in {@link Constant#DEVICE_FIRM}.
 */
public class StatusBarUtils {

    private static final int FIRM_MIUI = 1;
    private static final int FIRM_FLYME = 2;
    private static final int FIRM_OTHER = 3;

    /**
     * Lets the content draw under a transparent status bar.
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Paints the status bar with a colour resource, e.g. R.color.white.
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
        }
    }

    /**
     * Dark (dark = true) or light status bar icons. isFullMode keeps the immersive layout flags
     * set by {@link #transparencyBar(Activity)}.
     */
    public static void setLightStatusBar(Activity activity, boolean dark, boolean isFullMode) {
        if (Constant.DEVICE_FIRM == -1) {
            Constant.DEVICE_FIRM = detectFirm();
        }
        Window window = activity.getWindow();
        if (Constant.DEVICE_FIRM == FIRM_MIUI) {
            setMiuiStatusBarDarkMode(window, dark);
        } else if (Constant.DEVICE_FIRM == FIRM_FLYME) {
            setFlymeStatusBarDarkIcon(window, dark);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = isFullMode
                    ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    : View.SYSTEM_UI_FLAG_VISIBLE;
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

    private static int detectFirm() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("xiaomi")) {
            return FIRM_MIUI;
        } else if (manufacturer.contains("meizu")) {
            return FIRM_FLYME;
        }
        return FIRM_OTHER;
    }

    /**
     * Older MIUI versions ignore SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and use their own window flag.
     */
    private static void setMiuiStatusBarDarkMode(Window window, boolean dark) {
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            // not a MIUI build that has the flag
        }
    }

    /**
     * Older Flyme versions read a private flag of the window attributes.
     */
    private static void setFlymeStatusBarDarkIcon(Window window, boolean dark) {
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            value = dark ? (value | bit) : (value & ~bit);
            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);
        } catch (Exception e) {
            // not a Flyme build that has the flag
        }
    }
}
