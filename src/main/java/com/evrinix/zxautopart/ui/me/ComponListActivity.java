/*
 * Shows a paged list of promotion messages with pull-to-refresh, requesting ten items per page for
 * the "type" intent extra. Pulling down reloads page 1 and pulling up asks for the next page.
 * OnProtocalSuccess parses responses of type 1072 with Gson: page 1 replaces the data list, and
 * later pages append to it. Error and success both end the pull indicator.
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
import com.evrinix.zxautopart.ui.me.adapter.ComponListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠促销
 */
public class ComponListActivity extends BaseTitleActivity {
    private PullToRefreshListView list_message;
    private ComponListAdapter messageListAdapter;
    /**
     * One-based page number, changed before each request. It also decides whether a response
     * replaces or extends the data.
     */
    private int currentPage = 1;
    private List<MessageList.DataBean> data;
    private RelativeLayout noData;

    private String type;

    @Override
    public int getConView() {
        return R.layout.activity_message_list;
    }

    @Override
    protected String setPublicTitle() {
        return "优惠促销";
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        list_message = (PullToRefreshListView) findViewById(R.id.list_message);
        noData = (RelativeLayout) findViewById(R.id.noData);

        list_message.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage = 1;
                urlListener.getMessageaList(type,currentPage, 10);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page advances before the request is sent; for example, a pull-up after the
                // first load asks for page 2.
                currentPage = currentPage + 1;
                urlListener.getMessageaList(type,currentPage, 10);
            }
        });
    }

    @Override
    public void initData() {
        // Both pull callbacks call urlListener, so it has to exist before the list is pulled.
        urlListener = new UrlsListener(this);
        urlListener.setObserver(this);
        urlListener.getMessageaList(type,currentPage, 10);
    }

    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {
        super.OnProtocalError(errorCode, curSchema, e);
        // Ends the pull indicator after a failure too, not only after a success.
        list_message.onRefreshComplete();
    }

    @Override
    public void OnProtocalSuccess(Object response, int responseType) {
        super.OnProtocalSuccess(response, responseType);
        switch (responseType) {
            // Only type 1072 is handled; other response types skip parsing and leave the pull
            // indicator running.
            case 1072:
                MessageList messageList = new Gson().fromJson(response.toString(), MessageList.class);
                // An empty or null first page shows the noData view. Any adapter already set is
                // kept, and with it the rows from the last load.
                if (currentPage == 1) {
                    data = messageList.getData();
                    if (data == null || data.size() <= 0) {
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        noData.setVisibility(View.GONE);
                        messageListAdapter = new ComponListAdapter(this, data);
                        list_message.setAdapter(messageListAdapter);
                    }
                } else if (messageList.getData() != null) {
                    if (data == null) {
                        data = new ArrayList<>();
                    }
                    data.addAll(messageList.getData());
                    if (messageListAdapter != null) {
                        messageListAdapter.setData(data);
                    } else if (data.size() > 0) {
                        noData.setVisibility(View.GONE);
                        messageListAdapter = new ComponListAdapter(this, data);
                        list_message.setAdapter(messageListAdapter);
                    }
                }
                list_message.onRefreshComplete();
                break;
        }
    }
}
