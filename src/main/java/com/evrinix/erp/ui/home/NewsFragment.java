/*
 * Shows the three message kinds and their unread marks. initData creates a UrlsListener that
 * reports back to this fragment. Each onResume asks for the unread list, and OnProtocalSuccess
 * handles the schema 1070 reply. Each reply entry is matched to its row by msgType and drawn by
 * showLatest. A row click hides its mark locally, tells the server the kind is read, and opens
 * that kind's list screen.
 */
package com.evrinix.erp.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zx.basecore.bean.MsgContent;
import com.zx.basecore.bean.NoReadBean;
import com.zx.webcode.UrlsListener;
import com.evrinix.erp.base.BaseErpFragment;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.ui.me.ComponListActivity;
import com.evrinix.zxautopart.ui.me.MessageListActivity;
import com.evrinix.zxautopart.ui.me.SystemMessageActivity;

/**
 * 消息：the user's three message kinds (trade/logistics, promotions, system) with the latest
 * message and an unread mark, as the mall's message centre shows them; a row marks its kind read
 * and opens that kind's list.
 */
public class NewsFragment extends BaseErpFragment {

    /**
     * These strings must match the msgType values in the unread reply. They are also sent to
     * clearMessage and passed as the "type" extra.
     */
    private static final String TYPE_TRADE = "trade_logistics";
    private static final String TYPE_PROMOTIONS = "promotions";
    private static final String TYPE_SYSTEM = "system_notice";

    /**
     * The message calls are mall calls, so they go through a UrlsListener of their own.
     */
    private UrlsListener mallUrlListener;
    private RelativeLayout rlTrade, rlPromotions, rlSystem;
    private TextView tvTradeContent, tvPromotionsContent, tvSystemContent;
    private View viewTradeSign, viewPromotionsSign, viewSystemSign;
    private TextView tvReadAll;

    public NewsFragment() {
        // Required empty public constructor
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView() {
        rlTrade = v.findViewById(R.id.rl_news_trade);
        rlPromotions = v.findViewById(R.id.rl_news_promotions);
        rlSystem = v.findViewById(R.id.rl_news_system);
        tvTradeContent = v.findViewById(R.id.tv_news_trade_content);
        tvPromotionsContent = v.findViewById(R.id.tv_news_promotions_content);
        tvSystemContent = v.findViewById(R.id.tv_news_system_content);
        viewTradeSign = v.findViewById(R.id.view_news_trade_sign);
        viewPromotionsSign = v.findViewById(R.id.view_news_promotions_sign);
        viewSystemSign = v.findViewById(R.id.view_news_system_sign);
        tvReadAll = v.findViewById(R.id.tv_news_read_all);

        rlTrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mark is hidden at once without waiting for the server. The next onResume
                // reload shows the server's state.
                viewTradeSign.setVisibility(View.GONE);
                mallUrlListener.clearMessage(TYPE_TRADE);
                startActivity(new Intent(getActivity(), MessageListActivity.class).putExtra("type", TYPE_TRADE));
            }
        });
        rlPromotions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPromotionsSign.setVisibility(View.GONE);
                mallUrlListener.clearMessage(TYPE_PROMOTIONS);
                startActivity(new Intent(getActivity(), ComponListActivity.class).putExtra("type", TYPE_PROMOTIONS));
            }
        });
        rlSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewSystemSign.setVisibility(View.GONE);
                mallUrlListener.clearMessage(TYPE_SYSTEM);
                startActivity(new Intent(getActivity(), SystemMessageActivity.class).putExtra("type", TYPE_SYSTEM));
            }
        });
        // Clears all three kinds without opening any list.
        tvReadAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewTradeSign.setVisibility(View.GONE);
                mallUrlListener.clearMessage(TYPE_TRADE);
                viewPromotionsSign.setVisibility(View.GONE);
                mallUrlListener.clearMessage(TYPE_PROMOTIONS);
                viewSystemSign.setVisibility(View.GONE);
                mallUrlListener.clearMessage(TYPE_SYSTEM);
            }
        });
    }

    @Override
    protected void initData() {
        // onResume checks this listener for null, so an onResume that runs before initData skips
        // the request.
        mallUrlListener = new UrlsListener(getActivity());
        mallUrlListener.setObserver(this);
    }

    /**
     * Reloaded each time the tab comes to the front, so counts read elsewhere are not shown stale.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mallUrlListener != null) {
            mallUrlListener.getNoReadList(true);
        }
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        // The base handling runs first. This override adds only schema 1070.
        super.OnProtocalSuccess(obj, curSchema);
        if (curSchema == 1070) {
            NoReadBean noReadBean = new Gson().fromJson(obj.toString(), NoReadBean.class);
            // A non-zero code, no data, or a detached fragment ends handling before any view is
            // touched.
            if (noReadBean.getCode() != 0 || noReadBean.getData() == null || getActivity() == null) {
                return;
            }
            // Entries with an unknown type are skipped. If a type appears twice, the later entry
            // overwrites the row.
            for (int i = 0; i < noReadBean.getData().size(); i++) {
                String msgType = noReadBean.getData().get(i).getMsgType();
                String latestMsg = noReadBean.getData().get(i).getLatestMsg();
                // Any count above zero shows the mark. For example, count 3 shows it and count 0
                // hides it.
                boolean unread = noReadBean.getData().get(i).getCount() > 0;
                if (TYPE_TRADE.equals(msgType)) {
                    showLatest(tvTradeContent, viewTradeSign, latestMsg, unread);
                } else if (TYPE_PROMOTIONS.equals(msgType)) {
                    showLatest(tvPromotionsContent, viewPromotionsSign, latestMsg, unread);
                } else if (TYPE_SYSTEM.equals(msgType)) {
                    showLatest(tvSystemContent, viewSystemSign, latestMsg, unread);
                }
            }
        }
    }

    private void showLatest(TextView tvContent, View sign, String latestMsg, boolean unread) {
        // latestMsg is itself JSON and is parsed again into MsgContent. A null latestMsg shows
        // "暂无消息" and hides the mark even if the count was above zero.
        if (latestMsg != null) {
            MsgContent msgContent = new Gson().fromJson(latestMsg, MsgContent.class);
            tvContent.setText(msgContent.getContent());
            sign.setVisibility(unread ? View.VISIBLE : View.GONE);
        } else {
            tvContent.setText("暂无消息");
            sign.setVisibility(View.GONE);
        }
    }
}
