/*
 * Builds the popup window for one filter tab by mapping its type code from FilterTabConfig to one
 * of three popup classes. Every branch passes the same context, data list, type, tab position and
 * listener, so the popup can report choices back through the listener. The car code opens
 * LicensePlatePopupwindow, the product code opens MulSelectPopupwindow and the brand code opens
 * CarModelPopupwindow.
 */
package com.evrinix.zxautopart.utils.filter;

import android.content.Context;
import android.widget.PopupWindow;

import com.evrinix.zxautopart.utils.filter.listener.OnFilterToViewListener;
import com.evrinix.zxautopart.utils.filter.popupwindow.CarModelPopupwindow;
import com.evrinix.zxautopart.utils.filter.popupwindow.LicensePlatePopupwindow;
import com.evrinix.zxautopart.utils.filter.popupwindow.MulSelectPopupwindow;
import com.evrinix.zxautopart.utils.filter.tab.IPopupLoader;

import java.util.List;

public class PopupEntityLoaderImp<T> implements IPopupLoader<T> {

    @Override
    public PopupWindow getPopupEntity(Context context, List<T> datas, int type, int position,
                                      OnFilterToViewListener listener) {
        PopupWindow popupWindow = null;
        // Only the three constants are matched and there is no default branch.
        switch (type) {
            case FilterTabConfig.FILTER_TYPE_CAR:
                popupWindow = new LicensePlatePopupwindow(context, datas, type, position, listener);
                break;
            case FilterTabConfig.FILTER_TYPE_PRODUCT:
                popupWindow = new MulSelectPopupwindow(context, datas, type, position, listener);
                break;
            case FilterTabConfig.FILTER_TYPE_BRAND:
                popupWindow = new CarModelPopupwindow(context, datas, type, position, listener);
                break;
        }
        // Any other type, for example 3, leaves popupWindow null, so callers must check the result
        // before showing it.
        return popupWindow;
    }
}
