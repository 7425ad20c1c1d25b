/*
 * Two-level picker: a RecyclerView of first-level hosts, plus a grid of the selected host's
 * second-level items under a caption naming that host. Picking a host marks it as the only
 * selected one and refills the grid from its getSeconds list. Picking a grid item marks it, sends
 * its id and name with this popup's position and type to the OnFilterToViewListener, and closes
 * the popup. The anonymous adapters read the filters and mulList fields at click time, so after
 * initSelectData reassigns those fields they act on the new lists. initView must run before
 * initSelectData, which uses the adapters and caption created here.
 */
package com.evrinix.zxautopart.utils.filter.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.basecore.view.NoScroolGridView;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.filter.FilterResultBean;
import com.evrinix.zxautopart.utils.filter.adapter.MulGridViewAdapter;
import com.evrinix.zxautopart.utils.filter.adapter.PopupMulAdapter;
import com.evrinix.zxautopart.utils.filter.base.BaseFilterBean;
import com.evrinix.zxautopart.utils.filter.base.BasePopupWindow;
import com.evrinix.zxautopart.utils.filter.base.MulSecondEntity;
import com.evrinix.zxautopart.utils.filter.listener.OnFilterToViewListener;

import java.util.ArrayList;
import java.util.List;

public class MulSelectPopupwindow extends BasePopupWindow {

    private RecyclerView rv_host_content;
    private PopupMulAdapter mAdapter;
    private MulGridViewAdapter mulAdapter;
    private NoScroolGridView grid_popup;
    private TextView tv_secound;
    private List<BaseFilterBean> filters;
    private List<MulSecondEntity> mulList = new ArrayList<>();

    public MulSelectPopupwindow(Context context, List data, int filterType, int position, OnFilterToViewListener onFilterToViewListener) {
        super(context, data, filterType, position, onFilterToViewListener);
    }

    @Override
    public View initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.popup_mul_select, null, false);
        rv_host_content = rootView.findViewById(R.id.rv_host_content);
        tv_secound = rootView.findViewById(R.id.tv_secound);
        grid_popup = rootView.findViewById(R.id.grid_popup);

        filters = new ArrayList<>();
        // filters is a new list but holds the same bean objects as getData, so status changes made
        // through it show through getData too.
        filters.addAll(getData());

        tv_secound.setVisibility(View.VISIBLE);
        mAdapter = new PopupMulAdapter(getContext(), filters) {
            @Override
            public void selItem(int position) {
                // Exactly one host ends up with status 1. For example, picking position 2 in a
                // list of four sets index 2 to 1 and indices 0, 1 and 3 to 0.
                for (int j = 0; j < filters.size(); j++) {
                    if (position == j) {
                        filters.get(j).setSelecteStatus(1);
                    } else {
                        filters.get(j).setSelecteStatus(0);
                    }
                }
                mAdapter.setmList(filters);
                mAdapter.notifyDataSetChanged();
                tv_secound.setVisibility(View.VISIBLE);
                tv_secound.setText(filters.get(position).getItemName());
                //添加二级
                mulList.clear();
                // mulList is cleared and refilled rather than replaced, so the grid adapter keeps
                // the same list object. The picked host's getSeconds must not be null, since
                // addAll rejects null.
                mulList.addAll(filters.get(position).getSeconds());
                mulAdapter.setmList(mulList);
                mulAdapter.notifyDataSetChanged();
            }
        };

        // The grid adapter is built on a fresh empty list; it fills only once a host is picked or
        // initSelectData runs.
        mulList = new ArrayList<>();
        mulAdapter = new MulGridViewAdapter(getContext(), mulList) {
            @Override
            public void setSelectItem(int pos) {
                // Marks the picked item 1 and every other grid item 0 before the result is sent.
                mulList.get(pos).setStatus(1);
                for (int i = 0; i < mulList.size(); i++) {
                    if (i != pos) {
                        mulList.get(i).setStatus(0);
                    }
                }
                FilterResultBean resultBean = new FilterResultBean();
                resultBean.setItemId(mulList.get(pos).getId());
                resultBean.setName(mulList.get(pos).getName());
                resultBean.setPopupIndex(getPosition());
                resultBean.setPopupType(getFilterType());
                getOnFilterToViewListener().onFilterToView(resultBean);
                dismiss();
            }
        };
        grid_popup.setAdapter(mulAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_host_content.setLayoutManager(linearLayoutManager);
        rv_host_content.setAdapter(mAdapter);
        return rootView;
    }

    /**
     * Resets the popup to the new data with the first host preselected: its name fills the caption
     * and its second-level items fill the grid. With an empty list only the host list is
     * refreshed, and the grid keeps whatever items it showed before.
     */
    @Override
    public void initSelectData(List<BaseFilterBean> baseList) {
        setData(baseList);
        // Only the first host is set to 1; all other hosts are set to 0.
        filters = new ArrayList<>();
        filters.addAll(getData());
        if (filters != null && filters.size() > 0) {
            tv_secound.setVisibility(View.VISIBLE);
            mulList = new ArrayList<>();
            // This new mulList goes to the grid through setmList below, and the host click handler
            // later clears and refills this same list.
            mulList.addAll(filters.get(0).getSeconds());
            for (int j = 0; j < filters.size(); j++) {
                filters.get(j).setSelecteStatus(j == 0 ? 1 : 0);
            }
            tv_secound.setText(filters.get(0).getItemName());
            mulAdapter.setmList(mulList);
            mulAdapter.notifyDataSetChanged();
        }
        mAdapter.setmList(filters);
        mAdapter.notifyDataSetChanged();
    }
}
