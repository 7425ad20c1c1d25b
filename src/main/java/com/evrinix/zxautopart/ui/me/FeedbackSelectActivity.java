/*
 * Lists the feedback types that getFeedTypeList returns for "意见反馈" and turns the title bar's send
 * button into a link to the user's feedback records. Each 1074 reply is parsed into FeedBackData
 * and shown through a new FeedBackAdapter.
 */
package com.evrinix.zxautopart.ui.me;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zx.basecore.bean.FeedBackData;
import com.zx.basecore.utils.IntentUtils;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseTitleActivity;
import com.evrinix.zxautopart.ui.me.adapter.FeedBackAdapter;

/**
 * 选择用户反馈
 */
public class FeedbackSelectActivity extends BaseTitleActivity {
    private RecyclerView feed_recycle;
    @Override
    public int getConView() {
        return R.layout.activity_select_feedback;
    }

    @Override
    protected String setPublicTitle() {
        return "意见反馈";
    }

    @Override
    public void initView() {
        feed_recycle = findViewById(R.id.feed_recycle);
        feed_recycle.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        // tvSend comes from the base class; its clicks arrive in onClick under tv_public_send.
        tvSend.setText("我的反馈");
        urlListener.getFeedTypeList("意见反馈");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_public_send) {
            IntentUtils.startActivity(this, FeedbackCompleteActivity.class);
        }
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        switch (curSchema) {
            case 1074:
                // Each reply sets a new adapter, replacing any list already shown.
                FeedBackData feedBackData = new Gson().fromJson(obj.toString(), FeedBackData.class);
                FeedBackAdapter feedBackAdapter = new FeedBackAdapter(this, feedBackData);
                feed_recycle.setAdapter(feedBackAdapter);
                break;
        }
    }
}
