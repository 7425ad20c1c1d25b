/*
 * Shows a paged, pull-to-refresh list of promotion items for the list type passed in the fragment
 * arguments. initData registers the fragment as the network observer and asks for page 1 with ten
 * items for the current area code. The pull-down handler reloads page 1 and the pull-up handler
 * asks for the next page. OnProtocalSuccess parses schema-1018 replies: page 1 replaces the
 * adapter or shows the empty view, and later pages append to the kept list. Each successful reply,
 * whatever its schema, closes the refresh header 300 ms later.
 */
package com.evrinix.zxautopart.ui.index;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zx.basecore.bean.PromptionData;
import com.zx.basecore.bean.PromptionEntity;
import com.zx.basecore.utils.ToastUtils;
import com.zx.webcode.UrlsListener;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseFragment;
import com.evrinix.zxautopart.ui.index.adapter.SpecialListAdapter;

import java.util.List;

/**
 * 今日抢购/特价/最新列表
 */
public class SnapSpecialMannersFragment extends BaseFragment {
    private PullToRefreshListView snap_special_list;
    /**
     * Placeholder only; initData overwrites it from the arguments, with 1 when the key is absent.
     */
    private int listType = 0;
    /**
     * One-based page number shared by both pull handlers and the reply handler, which uses it to
     * choose between replacing the list and appending to it.
     */
    private int currentPage = 1;
    private SpecialListAdapter specialListAdapter;
    /**
     * List taken from the page-1 reply; later pages are added into this same list.
     */
    private List<PromptionData> item;
    RelativeLayout noData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_snap_special_manners, container, false);
        // Views are looked up before the first request, so the reply handler finds the list and
        // the empty view already set.
        initView();
        initData();
        return v;
    }

    private void initData() {
        // getArguments() must not be null here, so the fragment has to be created with a Bundle.
        listType = getArguments().getInt("listType", 1);
        urlListener = new UrlsListener(getActivity());
        urlListener.setObserver(this);
        urlListener.getPromotionList(listType, currentPage, 10, AppLoader.getAreaData().getAreaCode());
    }

    private void initView() {
        snap_special_list = (PullToRefreshListView) v.findViewById(R.id.snap_special_list);
        noData = (RelativeLayout) v.findViewById(R.id.noData);
        snap_special_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Going back to page 1 makes the reply handler build a new adapter instead of
                // appending.
                currentPage = 1;
                urlListener.getPromotionList(listType, currentPage, 10, AppLoader.getAreaData().getAreaCode());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number advances before the request; after page 1 is shown, a pull-up
                // asks for page 2, and that reply is appended.
                currentPage = currentPage + 1;
                urlListener.getPromotionList(listType, currentPage, 10, AppLoader.getAreaData().getAreaCode());
            }
        });
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        // Only schema 1018 is parsed; other schemas skip straight to ending the refresh below.
        if (curSchema == 1018) {
            Log.e("", "");
            Gson gson = new Gson();
            PromptionEntity promptionEntity = gson.fromJson(obj.toString(), PromptionEntity.class);
            // Code 0 marks success; any other code only shows the server message as a toast.
            if (promptionEntity.getCode() == 0) {
                if (currentPage == 1) {

                    item = promptionEntity.getData();
                    if (promptionEntity.getData() != null) {
                        specialListAdapter = new SpecialListAdapter(getActivity(), promptionEntity.getData(), listType);
                        snap_special_list.setAdapter(specialListAdapter);
                        noData.setVisibility(View.GONE);
                        snap_special_list.setVisibility(View.VISIBLE);
                    } else {
                        snap_special_list.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (promptionEntity.getData() != null) {
                        // Appends to the page-1 list and hands the same list back to the adapter.
                        item.addAll(promptionEntity.getData());
                        specialListAdapter.setData(item);
                    }
                }
            } else {
                ToastUtils.showToast(getActivity(), promptionEntity.getMsg());
            }
        }
        // Posted on the list's queue so the refresh header closes for every reply handled here,
        // including error codes and other schemas.
        snap_special_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                snap_special_list.onRefreshComplete();
            }
        }, 300);
    }
}
