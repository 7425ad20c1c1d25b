/*
 * Pages through the user's feedback records ten at a time. initData loads the page in currentPage,
 * which starts at 1. Pull-down resets to page 1, and pull-up advances the page before asking. Each
 * 1075 reply either builds a new adapter or appends to the list the current adapter holds. The
 * refresh indicator stops 300 ms after a reply, or at once on an error.
 */
package com.evrinix.zxautopart.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zx.basecore.bean.MyOpinion;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseTitleActivity;
import com.evrinix.zxautopart.ui.me.adapter.FeedbakCompleteAdapter;

import java.util.List;

/**
 * 反馈记录页面
 */
public class FeedbackCompleteActivity extends BaseTitleActivity {
    private PullToRefreshListView complete_feedback;
    private ImageView img_public_back;
    private RelativeLayout layout_complete;
    /**
     * 1-based page number sent with each request; pull-up raises it before the reply arrives.
     */
    private int currentPage = 1;
    /**
     * The list the adapter was built with; later pages are added to it.
     */
    private List<MyOpinion.DataBean> item;
    private FeedbakCompleteAdapter feedbakCompleteAdapter;
    @Override
    public int getConView() {
        return R.layout.activity_complete_feedback;
    }

    @Override
    protected String setPublicTitle() {
        return "我的反馈";
    }

    @Override
    public void initView() {
        layout_complete = findViewById(R.id.notData);
        img_public_back = findViewById(R.id.img_public_back);
        img_public_back.setOnClickListener(this);
        complete_feedback = ((PullToRefreshListView) findViewById(R.id.complete_feedback));
        complete_feedback.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage = 1;
                urlListener.getMyOpinion(currentPage, 10);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage++;
                urlListener.getMyOpinion(currentPage, 10);
            }
        });


    }

    @Override
    public void initData() {
        urlListener.getMyOpinion(currentPage, 10);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.img_public_back) {
            finish();
        }
    }

    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {
        super.OnProtocalError(errorCode, curSchema, e);
        // Ends the refresh indicator on any error so the list can be pulled again.
        complete_feedback.onRefreshComplete();
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        switch (curSchema) {
            case 1075:
                MyOpinion myOpinion = new Gson().fromJson(obj.toString(), MyOpinion.class);
                if (myOpinion.getCode() == 0) {
                    // Page 1, or a later page while no adapter exists yet, rebuilds the adapter;
                    // an empty or missing list shows the no-data layout instead.
                    if (currentPage == 1 || feedbakCompleteAdapter == null) {
                        item = myOpinion.getData();
                        if (item == null || item.size() <= 0) {
                            // An empty first page shows the no-data layout instead of building an
                            // adapter.
                            layout_complete.setVisibility(View.VISIBLE);
                        } else {
                            feedbakCompleteAdapter = new FeedbakCompleteAdapter(this, myOpinion.getData());
                            complete_feedback.setAdapter(feedbakCompleteAdapter);
                            feedbakCompleteAdapter.setAddRecordListener(new FeedbakCompleteAdapter.AddRecordListener() {
                                @Override
                                public void addSuccess() {
                                    // After a record is added from the list, the list is
                                    // reloaded from page 1.
                                    currentPage = 1;
                                    urlListener.getMyOpinion(currentPage, 10);
                                }
                            });
                            layout_complete.setVisibility(View.GONE);
                        }
                    } else {
                        // item is the same list the adapter was built with, so later
                        // pages are appended to it.
                        if (myOpinion.getData() != null) {
                            item.addAll(myOpinion.getData());
                            feedbakCompleteAdapter.setData(item);
                        }
                    }
                }
                // The 300 ms delay stops the refresh indicator shortly after the list is updated,
                // whatever the reply code was.
                complete_feedback.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        complete_feedback.onRefreshComplete();
                    }
                }, 300);
                break;
        }
    }
}
