/*
 * Gives the tag package a dp to px conversion by passing straight to utils.dp2px.
 */
package com.zx.basecore.utils.taggroup;

import android.content.Context;

import com.zx.basecore.utils.utils;

public class SuperTagUtil {

    public static int dp2px(Context context, float dpValue) {
        return utils.dp2px(context, dpValue);
    }
}
