/*
 * Shows three message categories, each with a preview of its latest message and an unread dot,
 * keyed by the strings "trade_logistics", "promotions" and "system_notice". On start it asks
 * urlListener for unread data, and the schema 1070 reply sets each row's text and can turn its dot
 * on. Tapping a row hides its dot, calls clearMessage with that key and opens the category's list
 * screen with the key as the "type" extra. The send button clears all three at once. The reply
 * only makes dots visible; only the click handlers hide them.
 */
package com.evrinix.zxautopart.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zx.basecore.bean.MsgContent;
import com.zx.basecore.bean.NoReadBean;
import com.zx.webcode.UrlsListener;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseActivity;

/*
* 消息首页
* */
public class MyMessageActivity extends BaseActivity {

    private ImageView img_public_back, img_operate;
    private TextView tv_public_send;
    private RelativeLayout message_wuliu, message_cuxiao, message_nof;
    private TextView title_wuliu_content, title_cuxiao_content, title_system_content;
    private View view_wuliu_sign, view_cuxiao_sign, view_system_sign;

    @Override
    public View getContentView() {
        return View.inflate(bc, R.layout.activity_my_message, null);
    }

    @Override
    public void init() {
        // initView runs first so the text and dot views exist before the unread reply requested in
        // initData can reach OnProtocalSuccess.
        initView();
        initData();
    }

    private void initData() {
        urlListener = new UrlsListener(this);
        urlListener.setObserver(this);
        //获得未读消息列表
        urlListener.getNoReadList(true);
    }

    private void initView() {
        //交易物流
        view_wuliu_sign = findViewById(R.id.view_wuliu_sign);
        title_wuliu_content = (TextView) findViewById(R.id.title_wuliu_content);
        //促销活动
        view_cuxiao_sign = findViewById(R.id.view_cuxiao_sign);
        title_cuxiao_content = (TextView) findViewById(R.id.title_cuxiao_content);
        //系统消息
        view_system_sign = findViewById(R.id.view_system_sign);
        title_system_content = (TextView) findViewById(R.id.title_system_content);

        img_public_back = (ImageView) findViewById(R.id.img_public_back);
        tv_public_send = (TextView) findViewById(R.id.tv_public_send);
        img_operate = (ImageView) findViewById(R.id.img_operate);
        //交易物流
        message_wuliu = (RelativeLayout) findViewById(R.id.message_wuliu);
        //促销活动
        message_cuxiao = (RelativeLayout) findViewById(R.id.message_cuxiao);
        //系统消息
        message_nof = (RelativeLayout) findViewById(R.id.message_nof);
        img_public_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //全部已读
        tv_public_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks all three categories read. Each dot is hidden locally and its clearMessage
                // call is sent, without waiting for a reply.
                view_wuliu_sign.setVisibility(View.GONE);
                urlListener.clearMessage("trade_logistics");
                view_cuxiao_sign.setVisibility(View.GONE);
                urlListener.clearMessage("promotions");
                view_system_sign.setVisibility(View.GONE);
                urlListener.clearMessage("system_notice");
            }
        });
        //交易物流列表
        message_wuliu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前类型消息已标为已读
                view_wuliu_sign.setVisibility(View.GONE);
                //调用接口
                urlListener.clearMessage("trade_logistics");
                //跳入当前种类消息列表
                startActivity(new Intent(MyMessageActivity.this, MessageListActivity.class).putExtra("type", "trade_logistics"));
            }
        });
        //促销活动列表
        message_cuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前类型消息已标为已读
                view_cuxiao_sign.setVisibility(View.GONE);
                //调用接口
                urlListener.clearMessage("promotions");
                //跳入当前种类消息列表
                startActivity(new Intent(MyMessageActivity.this, ComponListActivity.class).putExtra("type", "promotions"));
            }
        });
        //系统信息列表
        message_nof.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前类型消息已标为已读
                view_system_sign.setVisibility(View.GONE);
                //调用接口
                urlListener.clearMessage("system_notice");
                //跳入当前种类消息列表
                startActivity(new Intent(MyMessageActivity.this, SystemMessageActivity.class).putExtra("type", "system_notice"));
            }
        });
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        switch (curSchema) {
            case 1070://获得未读消息列表

                NoReadBean noReadBean = new Gson().fromJson(obj.toString(), NoReadBean.class);
                // Nothing changes unless code is 0. A null data list returns early and leaves
                // every row as it was.
                if (noReadBean.getCode() == 0) {
                    if (noReadBean.getData() == null) {
                        return;
                    } else {
                        //当为消息不为空的状态的时候
                        for (int i = 0; i < noReadBean.getData().size(); i++) {
                            //促销活动
                            if (noReadBean.getData().get(i).getMsgType().equals("promotions")) {
                                // latestMsg holds a JSON string that is parsed a second time into
                                // MsgContent, whose content becomes the row's preview. With no
                                // latest message, the row shows the "暂无消息" placeholder and its dot
                                // is left as it was.
                                if (noReadBean.getData().get(i).getLatestMsg() != null) {
                                    MsgContent msgContent = new Gson().fromJson(noReadBean.getData().get(i).getLatestMsg(), MsgContent.class);
                                    title_cuxiao_content.setText(msgContent.getContent());
                                    // A positive unread count shows the dot. A count of 0 leaves
                                    // the dot's current visibility unchanged.
                                    if (noReadBean.getData().get(i).getCount() > 0) {
                                        view_cuxiao_sign.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    title_cuxiao_content.setText("暂无消息");
                                }
                            }
                            //  系统信息
                            else if (noReadBean.getData().get(i).getMsgType().equals("system_notice")) {
                                if (noReadBean.getData().get(i).getLatestMsg() != null) {
                                    MsgContent msgContent = new Gson().fromJson(noReadBean.getData().get(i).getLatestMsg(), MsgContent.class);
                                    title_system_content.setText(msgContent.getContent());
                                    if (noReadBean.getData().get(i).getCount() > 0) {
                                        view_system_sign.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    title_system_content.setText("暂无消息");
                                }
                            }
                            //  交易物流
                            else if (noReadBean.getData().get(i).getMsgType().equals("trade_logistics")) {
                                // The logistics row is handled the same way. Entries whose msgType
                                // matches none of the three keys fall through every branch and are
                                // ignored.
                                if (noReadBean.getData().get(i).getLatestMsg() != null) {
                                    MsgContent msgContent = new Gson().fromJson(noReadBean.getData().get(i).getLatestMsg(), MsgContent.class);
                                    title_wuliu_content.setText(msgContent.getContent());
                                    if (noReadBean.getData().get(i).getCount() > 0) {
                                        view_wuliu_sign.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    title_wuliu_content.setText("暂无消息");
                                }
                            }
                        }
                    }


                }

                break;
        }
    }
}
