/*
 * Shows system messages of the type passed in the launching intent's "type" extra, 10 per page, in
 * a pull-to-refresh list. initView reads the type and wires pull-down to reload page 1 and pull-up
 * to request the next page. initData creates a fresh UrlsListener, registers this activity as its
 * observer and asks for page 1. Schema 1072 replies rebuild the adapter on page 1 and append to
 * data on later pages.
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
import com.evrinix.zxautopart.ui.me.adapter.SystemMessageAdapter;

import java.util.List;

/**
 * 系统消息界面
 */
public class SystemMessageActivity extends BaseTitleActivity {

    private PullToRefreshListView message_layout;
    /**
     * Page of the latest request. The reply handler compares it with 1 to choose between
     * rebuilding and appending.
     */
    private int currentPage = 1;
    private String type;
    private SystemMessageAdapter systemMessageAdapter;
    private RelativeLayout noData;
    /**
     * Messages on display. The same list object is given to the adapter, and later pages grow it.
     */
    private List<MessageList.DataBean> data;
    @Override
    public int getConView() {
        return R.layout.activity_system_message;
    }

    @Override
    protected String setPublicTitle() {
        return "系统消息";
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        message_layout = findViewById(R.id.message_layout);
        noData = findViewById(R.id.noData);
        message_layout.setAdapter(systemMessageAdapter);
        message_layout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage=1;
                urlListener.getMessageaList(type,currentPage,10);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage++;
                urlListener.getMessageaList(type,currentPage,10);
            }
        });
    }


    @Override
    public void initData() {
        // Replaces the inherited urlListener and sets this activity as its observer, so replies
        // reach the two handlers below.
        urlListener = new UrlsListener(this);
        urlListener.setObserver(this);
        urlListener.getMessageaList(type,currentPage,10);
    }

    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {
        super.OnProtocalError(errorCode, curSchema, e);
        message_layout.onRefreshComplete();
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        if (curSchema == 1072){
            MessageList messageList=new Gson().fromJson(obj.toString(),MessageList.class);
            // On page 1, a null or empty result shows noData and leaves whatever adapter the list
            // already had.
            if (currentPage == 1){
                data=messageList.getData();
                if (data!=null && data.size()>0) {
                    noData.setVisibility(View.GONE);
                    systemMessageAdapter=new SystemMessageAdapter(this,data);
                    message_layout.setAdapter(systemMessageAdapter);

                }else {
                    noData.setVisibility(View.VISIBLE);
                }
            } else if (data != null && systemMessageAdapter != null && messageList.getData() != null) {
                data.addAll(messageList.getData());
                systemMessageAdapter.setData(data);

            }
            // Ends the pull animation for every schema 1072 reply, including ignored pages.
            message_layout.onRefreshComplete();
        }

    }
}
