/*
 * Shows the amount owed for a set of order ids, lets the user pick one of two pay types, and
 * starts payment. initData reads the ids from the "extra_pos" long array and sends them through
 * urlListener. The schema-1040 reply fills in the amount and shows a row for each pay type it
 * lists. Confirming sends the ids together with payId. The schema-1041 reply then either hands
 * prepay data to WeiXinUtils or runs the Alipay PayTask on a worker thread, whose result comes
 * back through mHandler. payId and payList are the state these steps share.
 */
package com.evrinix.zxautopart.ui.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayResultActivity;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zx.basecore.bean.ForOrdersEntity;
import com.zx.basecore.bean.ForPayData;
import com.zx.basecore.bean.PayData;
import com.zx.basecore.bean.PayOrderEntity;
import com.zx.basecore.bean.PayResult;
import com.zx.basecore.utils.ToastUtils;
import com.zx.webcode.OkhttpCacheInterceptor.Log.Log;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseTitleActivity;
import com.evrinix.zxautopart.ui.shopping.Utils.WeiXinUtils;

/**
 * 支付中心页面
 */
public class OrderPayCenterActivity extends BaseTitleActivity {
    private TextView tvPayMoney;
    private CheckBox cbWeixinBox, cbZhifubaoBox;
    private TextView tvZFBLine, tvWXLine;
    private TextView tvPayConfirm;
    private RelativeLayout rlWeixinPay, rlZhifubaoPay, rlPayConfirm, rlPayCannel;
    /**
     * Defaults to 100101L, the value the 微信 row sets; it becomes 100102L when the 支付宝 row is
     * shown without the 微信 row. The only other value set is 100102L.
     */
    private long payId = 100101L;
    /**
     * Order ids from the "extra_pos" extra, sent unchanged in both requests; Bundle.getLongArray
     * gives null when the key is absent.
     */
    private long[] payList;

    @Override
    public int getConView() {
        return R.layout.activity_order_pay_center;
    }

    @Override
    protected String setPublicTitle() {
        return "支付中心";
    }

    @Override
    public void initView() {
        tvPayMoney = findViewById(R.id.tv_pay_maney);
        rlWeixinPay = findViewById(R.id.rl_weixin_pay);
        rlZhifubaoPay = findViewById(R.id.rl_zhifubao_pay);
        rlWeixinPay.setOnClickListener(this);
        rlZhifubaoPay.setOnClickListener(this);
        cbWeixinBox = findViewById(R.id.cb_weixin_checkBox);
        cbWeixinBox.setOnClickListener(this);
        cbZhifubaoBox = findViewById(R.id.cb_zhifubao_checkBox);
        cbZhifubaoBox.setOnClickListener(this);
        tvWXLine = findViewById(R.id.tv_weixin_line);
        tvZFBLine = findViewById(R.id.tv_zhifubao_line);
        tvPayConfirm = findViewById(R.id.tv_pay_confirm);
        rlPayConfirm = findViewById(R.id.rl_pay_confirm);
        rlPayCannel = findViewById(R.id.rl_pay_cannel);
        rlPayConfirm.setOnClickListener(this);
        rlPayCannel.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras there are no ids to pay, so the page closes; the return stops the request
        // below from being sent after finish().
        if (bundle == null) {
            finish();
            return;
        }
        payList = bundle.getLongArray("extra_pos");
        // Only the id list goes out here; payType is added at confirm time.
        urlListener.showDialog();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderIdList", payList);
        urlListener.setPayForOrder(jsonObject);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The checkbox and its whole row share a case, so tapping either selects that type; both
        // boxes are set together so exactly one stays checked, and payId follows the choice.
        switch (v.getId()) {
            case R.id.cb_weixin_checkBox:  /**微信*/
            case R.id.rl_weixin_pay:
                cbWeixinBox.setChecked(true);
                cbZhifubaoBox.setChecked(false);
                payId = 100101L;
                break;
            case R.id.cb_zhifubao_checkBox:/**支付宝*/
            case R.id.rl_zhifubao_pay:
                cbWeixinBox.setChecked(false);
                cbZhifubaoBox.setChecked(true);
                payId = 100102L;
                break;
            case R.id.rl_pay_cannel: /**取消 返回*/
                finish();
                break;
            case R.id.rl_pay_confirm:/**确认支付*/

                // The button is disabled and greyed right after sending, so a second tap cannot
                // resend; it is re-enabled on the schema-1041 reply or in OnProtocalError.
                urlListener.showDialog();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("orderIdList", payList);
                jsonObject.put("payType", payId);
                urlListener.setConfirmPay(jsonObject);
                rlPayConfirm.setEnabled(false);
                rlPayConfirm.setBackground(getResources().getDrawable(R.drawable.bg_text_firn));
                break;
        }
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        if (curSchema == 1040) {
            Log.e("", "");
            ForOrdersEntity forJson = new Gson().fromJson(obj.toString(), ForOrdersEntity.class);
            if (forJson.getCode() == 0) {
                tvPayMoney.setText("¥" + forJson.getData().getWaitPayAmount());
                tvPayConfirm.setText("支付 ¥" + forJson.getData().getWaitPayAmount());
                // Each listed type makes its row and divider visible, and types other than 100101L
                // and 100102L are ignored. When a 100102L entry is reached while the 微信 row is not
                // visible, selection switches to 支付宝 so payId matches a shown row. Because the
                // check reads visibility at that moment, list order can matter.
                for (int i = 0; i < forJson.getData().getPayToolList().size(); i++) {
                    if (((ForPayData) forJson.getData().getPayToolList().get(i)).getPayType() == 100101L) {/**微信*/
                        rlWeixinPay.setVisibility(View.VISIBLE);
                        tvWXLine.setVisibility(View.VISIBLE);
                    } else if (((ForPayData) forJson.getData().getPayToolList().get(i)).getPayType() == 100102L) {/**支付宝*/
                        rlZhifubaoPay.setVisibility(View.VISIBLE);
                        tvZFBLine.setVisibility(View.VISIBLE);
                        if (rlWeixinPay.getVisibility() != View.VISIBLE) {
                            cbWeixinBox.setChecked(false);
                            cbZhifubaoBox.setChecked(true);
                            payId = 100102L;
                        }
                    }
                }
            } else {
                ToastUtils.showToast(this, forJson.getMsg());
            }
        } else if (curSchema == 1041) {

            PayOrderEntity payOrder = new Gson().fromJson(obj.toString(), new TypeToken<PayOrderEntity>() {
            }.getType());
            // Re-enabled before any branch, so every outcome below, including the early return,
            // leaves confirm usable again.
            rlPayConfirm.setEnabled(true);
            rlPayConfirm.setBackground(getResources().getDrawable(R.drawable.bg_red_background_line));
            if (payOrder.getCode() == 0) {
                // An inner code of "error" means payment cannot start even though the outer code
                // was 0; its message is shown and nothing launches. A null inner code skips this
                // check.
                if (payOrder.getData().getCode() != null) {
                    if (payOrder.getData().getCode().equals("error")) {
                        ToastUtils.showSuccess(this, payOrder.getData().getMsg(), false);
                        return;
                    }

                }
                // payId, not the reply, decides how the reply's data string is used: it is parsed
                // into PayData for 微信, or passed raw as the order string to PayTask otherwise.
                if (payId == 100101L) {/**微信*/
                    PayData payData = new Gson().fromJson(payOrder.getData().getData(), PayData.class);
                    AppLoader.getInstance();
                    // The prepay id is also handed to AppLoader through a static setter, besides
                    // going to WeiXinUtils.
                    AppLoader.setPrepayId(payOrder.getData().getPrepayId());

                    WeiXinUtils wxUtil = new WeiXinUtils(this, payData, payOrder.getData().getPrepayId());
                    if (wxUtil.isSupported() == true) {
                        /**调取微信支付*/
                        wxUtil.pay();
                    } else {

                        ToastUtils.showToast(this, "未检测到微信");
                    }


                } else {/**支付宝*/
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // PayTask.pay blocks until the payment flow ends, so it runs on this
                            // new thread rather than the main one.
                            PayTask alipay = new PayTask(OrderPayCenterActivity.this);
                            String result = alipay.pay(payOrder.getData().getData(), true);
                            Message msg = new Message();
                            // 9852 ties this message to handleMessage, which ignores any other
                            // what-code.
                            msg.what = 9852;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    // 在子线程中调用支付宝支付
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            } else  {
                // A non-zero outer code shows the server message, or a fixed text when that
                // message is null.
                if(payOrder.getMsg()==null) {
                    ToastUtils.showToast(this, "服务异常");
                } else {
                    ToastUtils.showToast(this, payOrder.getMsg());
                }
            }

        }

    }

    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {
        super.OnProtocalError(errorCode, curSchema, e);
        // Runs for every schema, so a failed confirm request also leaves the button usable.
        rlPayConfirm.setEnabled(true);
        rlPayConfirm.setBackground(getResources().getDrawable(R.drawable.bg_red_background_line));
    }

    /**
     * Built during field initialization on the main thread, so it uses the main looper and
     * handleMessage may touch views and start activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 9852) {
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // "9000" shows success, opens PayResultActivity with "intent_pay_result" 4005 and
                // closes this page; "8000" and "4000" only show a toast and leave the page open;
                // any other status shows 支付失败.
                if (TextUtils.equals(resultStatus, "9000")) {
                    /**支付成功*/
                    Toast.makeText(OrderPayCenterActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(OrderPayCenterActivity.this, PayResultActivity.class);
                    intent.putExtra("intent_pay_result", 4005);
                    startActivity(intent);
                    finish();

                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(OrderPayCenterActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                } else if (payResult.getResultStatus().equals("4000")) {
                    ToastUtils.showToast(OrderPayCenterActivity.this, "手机未安装支付宝app");
                } else { /**支付失败*/
                    Toast.makeText(OrderPayCenterActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}
