package com.evrinix.zxautopart.utils.filter.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evrinix.zxautopart.utils.filter.listener.OnFilterToViewListener;

import java.util.List;

/**
 * Base of the filter popups. The constructor stores the arguments, builds the content with
 * {@link #initView()} and, when data was given, fills it with {@link #initSelectData(List)}.
 * Subclass fields are not initialised yet while these two run (Java runs field initialisers after
 * the super constructor), which the subclasses allow for.
 */
public abstract class BasePopupWindow extends PopupWindow {

    private Context context;
    private List<BaseFilterBean> data;
    private int filterType;
    private int position;
    private OnFilterToViewListener onFilterToViewListener;

    @SuppressWarnings("unchecked")
    public BasePopupWindow(Context context, List data, int filterType, int position,
                           OnFilterToViewListener onFilterToViewListener) {
        super(context);
        this.context = context;
        this.data = data;
        this.filterType = filterType;
        this.position = position;
        this.onFilterToViewListener = onFilterToViewListener;

        setContentView(initView());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (data != null && !data.isEmpty()) {
            initSelectData(this.data);
        }
    }

    /**
     * Builds and returns the content view of the popup.
     */
    public abstract View initView();

    /**
     * Shows a new data list in the already built content.
     */
    public abstract void initSelectData(List<BaseFilterBean> baseList);

    public Context getContext() {
        return context;
    }

    public List<BaseFilterBean> getData() {
        return data;
    }

    public void setData(List<BaseFilterBean> data) {
        this.data = data;
    }

    public int getFilterType() {
        return filterType;
    }

    public int getPosition() {
        return position;
    }

    public OnFilterToViewListener getOnFilterToViewListener() {
        return onFilterToViewListener;
    }
}
