/*
 * Styles a label and the view under it as selected or not: color_333 text with a color_DB2214 line
 * when is is true, otherwise color_999 text with a permissionColorWhite line.
 */
package com.zx.basecore.utils;

import android.content.Context;
import android.widget.TextView;

import com.zx.basecore.R;

public class TextSelectUtils {

    public static void setTextSelect(Context ctx, TextView tv, TextView tvLine, boolean is) {

        if (is) {
            tv.setTextColor(ctx.getResources().getColor(R.color.color_333));
            tvLine.setBackground(ctx.getResources().getDrawable(R.color.color_DB2214));
        } else {
            tv.setTextColor(ctx.getResources().getColor(R.color.color_999));
            tvLine.setBackground(ctx.getResources().getDrawable(R.color.permissionColorWhite));
        }
    }

}
