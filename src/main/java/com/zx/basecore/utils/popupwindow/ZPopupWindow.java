package com.zx.basecore.utils.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of full-width popups whose content a subclass builds in generateCustomView (called from
 * this constructor, before the subclass constructor body runs). showBottom shows the popup at the
 * bottom of the Activity given as context; a tap outside or back closes it.
 */
public abstract class ZPopupWindow extends PopupWindow {

    protected Context mContext;

    public ZPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        setContentView(generateCustomView(context));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected abstract View generateCustomView(Context context);

    /**
     * Shows the popup along the bottom edge of the activity window; another ZPopupWindow still
     * showing is closed first.
     */
    public void showBottom() {
        if (!(mContext instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) mContext;
        if (activity.isFinishing()) {
            return;
        }
        ZPopupWindowUtil.getInstance().addZPopupWindow(this);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ZPopupWindowUtil.getInstance().removeZPopupWindow(this);
    }
}
