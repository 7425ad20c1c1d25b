/*
 * Builds a popup that lists letter-grouped entries through SortAdapter, with a side bar of those
 * letters for jumping through the list. Tapping an entry packs its id and name, plus this popup's
 * position and filter type, into a FilterResultBean, then sends it to the OnFilterToViewListener
 * and closes the popup. initView must run first, because it creates the adapter, layout manager
 * and side bar that initSelectData later refills with new data. Both methods rebuild the letter
 * column from each group's getOther value and size the side bar to fit.
 */
package com.evrinix.zxautopart.utils.filter.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.basecore.utils.SideBar;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.filter.FilterResultBean;
import com.evrinix.zxautopart.utils.filter.adapter.SortAdapter;
import com.evrinix.zxautopart.utils.filter.base.BaseFilterBean;
import com.evrinix.zxautopart.utils.filter.base.BasePopupWindow;
import com.evrinix.zxautopart.utils.filter.base.SortModel;
import com.evrinix.zxautopart.utils.filter.listener.OnFilterToViewListener;

import java.util.ArrayList;
import java.util.List;

public class CarModelPopupwindow extends BasePopupWindow implements View.OnClickListener {

    private RecyclerView rv_host_content;
    private SortAdapter sortAdapter;
    private List<BaseFilterBean> sourceDataList = new ArrayList<>();
    private SideBar sideBar;
    private TextView tvSelectLetter;
    private LinearLayoutManager manager;

    public CarModelPopupwindow(Context context, List data, int filterType, int position, OnFilterToViewListener onFilterToViewListener) {
        super(context, data, filterType, position, onFilterToViewListener);
    }


    @Override
    public View initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.popup_car_model_select, null, false);
        rv_host_content = rootView.findViewById(R.id.recyclerView);

        final List<BaseFilterBean> listBean = getData();

        sortAdapter = new SortAdapter(getContext(), listBean) {
            @Override
            public void setItemClick(SortModel o) {
                // The result carries the tapped item's own id and name, stamped with this popup's
                // index and type from the base popup.
                FilterResultBean resultBean = new FilterResultBean();
                resultBean.setItemId(o.getId());
                resultBean.setName(o.getName());
                resultBean.setPopupIndex(getPosition());
                resultBean.setPopupType(getFilterType());
                getOnFilterToViewListener().onFilterToView(resultBean);
                dismiss();
            }
        };

        sourceDataList = new ArrayList<>();
        sourceDataList.addAll(getData());

        manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_host_content.setLayoutManager(manager);
        rv_host_content.setAdapter(sortAdapter);

        tvSelectLetter = rootView.findViewById(R.id.tv_brand_select_letter);
        sideBar = rootView.findViewById(R.id.sideBar);
        sideBar.setTextView(tvSelectLetter);
        List<String> letter = new ArrayList<>();
        // One letter is taken per group, so the side bar has as many entries as there are groups;
        // for AllSortEntity groups, getOther is the group's sort letter.
        for (int i = 0; i < listBean.size(); i++) {
            letter.add(listBean.get(i).getOther());
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) sideBar.getLayoutParams();
        // Each letter gets 50 px of height, plus 50 px spare. For example, 4 groups give a 250 px
        // side bar, while setSetHeight receives 200.
        layoutParams.height = letter.size() * 50 + 50;
        sideBar.setLayoutParams(layoutParams);

        sideBar.setB(letter);
        sideBar.setSetHeight(letter.size() * 50);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched string is looked up. A result of -1 is
                // treated as no match and ignored; any other position is scrolled to the very top
                // of the list.
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        return rootView;
    }

    /**
     * Swaps in new data and refreshes the existing adapter instead of creating a new one, so it
     * relies on sortAdapter, sideBar and manager from initView. The letter column and side bar
     * size are recomputed from the new list the same way, so an empty list leaves a 50 px side bar
     * with no letters.
     */
    @Override
    public void initSelectData(List<BaseFilterBean> baseList) {
        setData(baseList);

        //更新数据
        sortAdapter.setmData(getData());
        sortAdapter.notifyDataSetChanged();

        List<String> letter = new ArrayList<>();
        for (int i = 0; i < baseList.size(); i++) {
            letter.add(baseList.get(i).getOther());
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) sideBar.getLayoutParams();
        layoutParams.height = letter.size() * 50 + 50;
        sideBar.setLayoutParams(layoutParams);

        sideBar.setB(letter);
        sideBar.setSetHeight(letter.size() * 50);

        // The touch listener is registered again; it reads the sortAdapter field, which still
        // points at the same adapter, now holding the new data.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id: the reset id goes to doReset and the confirm id to
        // doConfirm; any other id is ignored.
        if (v.getId() == R.id.rl_reset_industry) {
            doReset();
        } else if (v.getId() == R.id.rl_reset_confirm) {
            doConfirm();
        }
    }

    private void doReset() {
    }

    /**
     * Sends a result that carries only the popup index and type, with no item id or name, then
     * closes the popup. An exception before dismiss is printed and leaves the popup open.
     */
    private void doConfirm() {
        try {
            FilterResultBean resultBean = new FilterResultBean();
            resultBean.setPopupIndex(getPosition());
            resultBean.setPopupType(getFilterType());
            resultBean.setPopupIndex(getPosition());
            resultBean.setPopupType(getFilterType());
            getOnFilterToViewListener().onFilterToView(resultBean);
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
