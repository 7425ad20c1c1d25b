package com.evrinix.zxautopart.utils.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.filter.base.BasePopupWindow;
import com.evrinix.zxautopart.utils.filter.listener.OnFilterToViewListener;
import com.evrinix.zxautopart.utils.filter.listener.OnPopupDismissListener;
import com.evrinix.zxautopart.utils.filter.listener.OnSelectFilterNameListener;
import com.evrinix.zxautopart.utils.filter.listener.OnSelectResultListener;
import com.evrinix.zxautopart.utils.filter.tab.IPopupLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of filter tabs. Each tab owns a popup built by {@link PopupEntityLoaderImp} from its filter
 * type. Tapping a tab opens its popup under this bar and reports the tab's position, so the host
 * can load the filter data and pass it in with {@link #setRefreshSelectData(List)}. A choice made in
 * a popup is passed on to the result listener; closing a popup is reported to the dismiss listener.
 */
public class FilterTabView extends LinearLayout implements OnFilterToViewListener {

    private final IPopupLoader popupLoader = new PopupEntityLoaderImp();
    private final List<View> tabViews = new ArrayList<>();
    private final List<PopupWindow> popups = new ArrayList<>();
    private final List<Integer> positions = new ArrayList<>();
    /**
     * Index of the tab opened last; its popup receives the refreshed data. -1 before any tap.
     */
    private int selectIndex = -1;

    private OnSelectResultListener onSelectResultListener;
    private OnSelectFilterNameListener onSelectFilterNameListener;
    private OnPopupDismissListener onPopupDismissListener;

    public FilterTabView(Context context) {
        super(context);
        init();
    }

    public FilterTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
    }

    /**
     * Adds a tab.
     *
     * @param tabName   text of the tab
     * @param data      the popup's initial data
     * @param popupType a FilterTabConfig type, choosing the popup
     * @param position  index reported for this tab and stamped on its results
     */
    @SuppressWarnings("unchecked")
    public void addFilterItem(String tabName, List data, int popupType, int position) {
        final int index = tabViews.size();
        View tab = LayoutInflater.from(getContext()).inflate(R.layout.filter_tab_view_item, this, false);
        TextView tvName = tab.findViewById(R.id.tv_filter_tab_name);
        tvName.setText(tabName);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(index);
            }
        });
        addView(tab);

        PopupWindow popup = popupLoader.getPopupEntity(getContext(), data, popupType, position, this);
        if (popup != null) {
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setTabSelected(index, false);
                    if (onPopupDismissListener != null) {
                        onPopupDismissListener.onDismiss();
                    }
                }
            });
        }
        tabViews.add(tab);
        popups.add(popup);
        positions.add(position);
    }

    /**
     * Gives new data to the popup of the tab opened last.
     */
    public void setRefreshSelectData(List data) {
        if (selectIndex < 0 || selectIndex >= popups.size()) {
            return;
        }
        PopupWindow popup = popups.get(selectIndex);
        if (popup instanceof BasePopupWindow) {
            ((BasePopupWindow) popup).initSelectData(data);
        }
    }

    public void setOnSelectResultListener(OnSelectResultListener onSelectResultListener) {
        this.onSelectResultListener = onSelectResultListener;
    }

    public void setOnSelectFilterNameListener(OnSelectFilterNameListener onSelectFilterNameListener) {
        this.onSelectFilterNameListener = onSelectFilterNameListener;
    }

    public void setOnPopupDismissListener(OnPopupDismissListener onPopupDismissListener) {
        this.onPopupDismissListener = onPopupDismissListener;
    }

    /**
     * Also forgets the tabs and closes their popups, so the tabs can be added again.
     */
    @Override
    public void removeAllViews() {
        for (PopupWindow popup : popups) {
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        }
        tabViews.clear();
        popups.clear();
        positions.clear();
        selectIndex = -1;
        super.removeAllViews();
    }

    private void showPopup(int index) {
        PopupWindow popup = popups.get(index);
        if (popup == null) {
            return;
        }
        if (popup.isShowing()) {
            popup.dismiss();
            return;
        }
        for (PopupWindow other : popups) {
            if (other != null && other != popup && other.isShowing()) {
                other.dismiss();
            }
        }
        selectIndex = index;
        setTabSelected(index, true);
        popup.showAsDropDown(this);
        if (onSelectFilterNameListener != null) {
            onSelectFilterNameListener.onSelectFilterName(positions.get(index));
        }
    }

    private void setTabSelected(int index, boolean selected) {
        if (index < 0 || index >= tabViews.size()) {
            return;
        }
        View tab = tabViews.get(index);
        int color = getResources().getColor(selected ? R.color.zxutil_filter_tab_selected : R.color.zxutil_filter_tab_normal);
        TextView tvName = tab.findViewById(R.id.tv_filter_tab_name);
        TextView tvArrow = tab.findViewById(R.id.tv_filter_tab_arrow);
        tvName.setTextColor(color);
        tvArrow.setTextColor(color);
        tvArrow.setRotation(selected ? 180f : 0f);
    }

    @Override
    public void onFilterToView(FilterResultBean resultBean) {
        if (onSelectResultListener != null) {
            onSelectResultListener.onSelectResult(resultBean);
        }
    }

    @Override
    public void onFilterListToView(List<FilterResultBean> resultList) {
        if (onSelectResultListener != null) {
            onSelectResultListener.onSelectResultList(resultList);
        }
    }
}
