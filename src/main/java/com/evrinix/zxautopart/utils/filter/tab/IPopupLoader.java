package com.evrinix.zxautopart.utils.filter.tab;

import android.content.Context;
import android.widget.PopupWindow;

import com.evrinix.zxautopart.utils.filter.listener.OnFilterToViewListener;

import java.util.List;

/**
 * Implementations build the popup for a filter tab from the items of type T, sized from the parent
 * item's width and height.
 */
public interface IPopupLoader<T>
{

    /**
     * 为弹出PopupWindow提供所需的View
     *
     * @param context                     上下文
     * @param childs                      一级列表项
     * @param parentWidth                 父列表项宽度
     * @param parentHeight                父列表项高度
     * @param onFilterClickToViewListener 监听器
     * @return PopupWindow用于显示
     */
    PopupWindow getPopupEntity(Context context, List<T> childs, int parentWidth, int parentHeight,
                               OnFilterToViewListener onFilterClickToViewListener);
}
