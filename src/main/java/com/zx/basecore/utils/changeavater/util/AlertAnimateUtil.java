/*
 * Maps a Gravity value to the animation resource used to show or hide a view: slide for BOTTOM,
 * fade for CENTER.
 */
package com.zx.basecore.utils.changeavater.util;

import android.view.Gravity;

import com.zx.basecore.R;

/**
 * 类功能：动画
 */
public class AlertAnimateUtil {
    private static final int INVALID = -1;

    public static int getAnimationResource(int gravity, boolean animIn) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return animIn ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;

            case Gravity.CENTER:
                return animIn ? R.anim.fade_in_center : R.anim.fade_out_center;

            // TOP and any other gravity return INVALID (-1), which is not a resource id.
            case Gravity.TOP:
            default:
                return INVALID;
        }
    }
}
