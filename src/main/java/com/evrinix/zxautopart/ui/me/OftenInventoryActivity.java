/*
 * Shows the frequently bought list as a pull-to-refresh expandable list, with one group per seller
 * and that seller's goods as its children. initData sends the first page request, and the pull
 * listener resets or advances pageNo before asking again. OnProtocalSuccess parses each schema
 * 1052 reply. Page 1 rebuilds groups, the child map and a new adapter, while later pages append to
 * the same list and map and hand them to the existing adapter. Both handlers end the refresh
 * animation so the list can be pulled again.
 */
package com.evrinix.zxautopart.ui.me;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.zx.basecore.bean.OftenBean;
import com.zx.basecore.utils.ToastUtils;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseTitleActivity;
import com.evrinix.zxautopart.ui.me.adapter.OftenInventoryListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常购清单
 */

public class OftenInventoryActivity extends BaseTitleActivity {
    private PullToRefreshExpandableListView expList;
    private OftenInventoryListAdapter myAdapter;
    /**
     * Group rows in display order. Page 1 assigns it and later pages append to it, so it stays
     * null until page 1 returns data.
     */
    private List<OftenBean.DataBean> groups;
    /**
     * Child goods keyed by seller party id. A later group with the same id replaces the earlier
     * goods list.
     */
    private Map<String, List<OftenBean.DataBean.GoodsBean>> childrens;
    /**
     * Page of the request in flight. The success handler reads it to choose between rebuilding and
     * appending, so it must be set before each request.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private RelativeLayout rl_ohter_not_data;

    @Override
    public int getConView() {
        return R.layout.activity_often_inventory;
    }

    @Override
    protected String setPublicTitle() {
        return "常购清单";
    }

    @Override
    public void initView() {
        expList = (PullToRefreshExpandableListView) findViewById(R.id.exp_often_listView);
        rl_ohter_not_data = (RelativeLayout) findViewById(R.id.rl_ohter_not_data);
    }

    @Override
    public void initData() {
        getData();
        initPtrFrame();
    }

    private void initPtrFrame() {
        expList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Pulling down starts over from page 1, so the reply rebuilds the adapter instead
                // of appending.
                pageNo = 1;
                urlListener.getOrderRecords(pageNo, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Pulling up asks for the next page, and its reply is appended to the current
                // groups.
                pageNo++;
                urlListener.getOrderRecords(pageNo, pageSize);
            }
        });
    }

    private void getData() {
        // The progress dialog is shown only for this first load; pull requests rely on the list's
        // own refresh indicator.
        urlListener.showDialog();
        urlListener.getOrderRecords(pageNo, pageSize);
    }

    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {
        super.OnProtocalError(errorCode, curSchema, e);
        // Ends the pull animation after a failed request so the list can be pulled again.
        expList.onRefreshComplete();
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        if (curSchema == 1052) {
            OftenBean oftenBean = new Gson().fromJson(obj.toString(), OftenBean.class);
            if (oftenBean.getCode() == 0) {

                if (pageNo == 1){
                    // An empty first page hides the list and shows the no-data view. The early
                    // return skips the shared completion call below, so the refresh is ended here.
                    if (oftenBean.getData().size() == 0){
                        expList.setVisibility(View.GONE);
                        rl_ohter_not_data.setVisibility(View.VISIBLE);
                        expList.onRefreshComplete();
                        return;
                    } else {

                        //组数据
                        groups = oftenBean.getData();

                       //第一步,取数据
                       Map<String, List<OftenBean.DataBean.GoodsBean>> stringListHashMap = new HashMap<>();

                       //第二步,往数据中填充数据
                       for (int i = 0; i < oftenBean.getData().size(); i++){
                               // For example, groups with seller ids A and B give the map {A:
                               // goodsA, B: goodsB}. The adapter receives this same map and the
                               // group list.
                               stringListHashMap.put(oftenBean.getData().get(i).getSallerPartyId(),oftenBean.getData().get(i).getGoods());
                       }

                       //第三步,赋值给自己
                       this.childrens = stringListHashMap;

                        myAdapter = new OftenInventoryListAdapter(oftenBean.getData(), stringListHashMap, this);

                        //隐藏前面的指示符号(有才会显示,没有就不显示了)。
                        expList.getRefreshableView().setGroupIndicator(null);
                        expList.getRefreshableView().setAdapter(myAdapter);
                        //默认展开ExpandLisView
                        for (int i = 0; i <myAdapter.getGroupCount(); i++) {
                            expList.getRefreshableView().expandGroup(i);
                        }

                        // Each group is separated by a 5-pixel divider in color_f5f5f5; the height
                        // is set before the drawable.
                        expList.getRefreshableView().setDividerHeight(5);
                        expList.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.color_f5f5f5)));

                    }
                } else {
                    // Appending requires that page 1 already succeeded with data, because groups,
                    // childrens and myAdapter are created only there.
                    groups.addAll(oftenBean.getData());


                    Map<String, List<OftenBean.DataBean.GoodsBean>> stringListHashMap = new HashMap<>();

                    for (int i = 0; i < oftenBean.getData().size(); i++){
                        stringListHashMap.put(oftenBean.getData().get(i).getSallerPartyId(),oftenBean.getData().get(i).getGoods());
                    }

                    // Merges the new page's children into the existing map, so groups from every
                    // loaded page stay resolvable.
                    childrens.putAll(stringListHashMap);


                    // The existing adapter gets the grown list and map instead of being recreated,
                    // so the groups that are already loaded stay in the list.
                    myAdapter.setData(groups,childrens);

                }

            }else {
                // Any non-zero code shows the same network toast; the list keeps its current
                // contents.
                ToastUtils.showToast(this, "网络不给力");
            }
          expList.onRefreshComplete();
        }

    }
}
