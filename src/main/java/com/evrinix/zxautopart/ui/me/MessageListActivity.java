/*
 * Shows a paged list of messages of the type passed in the "type" extra, ten per request, in a
 * pull-to-refresh list. Pulling down reloads page 1 and pulling up asks for the next page. Replies
 * arrive through OnProtocalSuccess as schema 1072: page 1 replaces the list and later pages append
 * to it. Success and error both end the refresh animation so the list can be pulled again.
 */
package com.evrinix.zxautopart.ui.me;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zx.basecore.bean.MessageList;
import com.zx.webcode.UrlsListener;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseTitleActivity;
import com.evrinix.zxautopart.ui.me.adapter.MessageListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseTitleActivity {

    private PullToRefreshListView list_message;
    private MessageListAdapter messageListAdapter;
    private String type;
    private RelativeLayout noData;
    private List<MessageList.DataBean> data;
    /**
     * Page number of the most recent request. It starts at 1 and is always sent with a page size
     * of 10.
     */
    private int currentPage = 1;

    @Override
    public int getConView() {
        return R.layout.activity_message_list;
    }

    @Override
    protected String setPublicTitle() {
        //标题名称
        return "交易物流";
    }

    @Override
    public void initView() {
        // The type extra is sent as the filter on every list request from this screen.
        type = getIntent().getStringExtra("type");
        list_message = (PullToRefreshListView) findViewById(R.id.list_message);
        noData = (RelativeLayout) findViewById(R.id.noData);
        //刷新加载
        list_message.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage = 1;
                urlListener.getMessageaList(type, currentPage, 10);
            }

            //上拉加载
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage++;
                urlListener.getMessageaList(type, currentPage, 10);
            }
        });
    }


    @Override
    public void initData() {
        urlListener = new UrlsListener(this);
        urlListener.setObserver(this);
        //获得消息列表
        urlListener.getMessageaList(type, currentPage, 10);
    }

    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {
        super.OnProtocalError(errorCode, curSchema, e);
        // Ends the pull animation on failure too. currentPage keeps whatever value the pull set.
        list_message.onRefreshComplete();
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        switch (curSchema) {
            case 1072://获得交易物流消息列表
                MessageList messageList = new Gson().fromJson(obj.toString(), MessageList.class);
                // Page 1 replaces the data and builds a fresh adapter. An empty or null first page
                // shows the noData view instead.
                if (currentPage == 1) {
                    data = messageList.getData();
                    if (data == null || data.size() <= 0) {
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        noData.setVisibility(View.GONE);
                        messageListAdapter = new MessageListAdapter(this, data);
                        list_message.setAdapter(messageListAdapter);
                    }
                } else {
                    // Later pages append to the current data: 10 items from page 1 plus 4 from
                    // page 2 gives 14 rows. If page 1 was empty, the first non-empty later page
                    // creates the adapter and hides noData.
                    if (data == null) {
                        data = new ArrayList<>();
                    }
                    if (messageList.getData() != null) {
                        data.addAll(messageList.getData());
                    }
                    if (messageListAdapter == null) {
                        if (data.size() > 0) {
                            noData.setVisibility(View.GONE);
                            messageListAdapter = new MessageListAdapter(this, data);
                            list_message.setAdapter(messageListAdapter);
                        }
                    } else {
                        messageListAdapter.setData(data);
                    }
                }
                list_message.onRefreshComplete();
                break;
        }
    }

}
