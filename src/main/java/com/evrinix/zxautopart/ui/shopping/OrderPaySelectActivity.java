/*
 * Summarizes submitted orders by settle type and lets the user go on to pay the online ones.
 * initData reads a list of OrderSubmitEnyData from the "extra_pos" extra and sums the amounts per
 * settle type. It shows a row for each type present and collects the ids of type-1 orders in
 * longs. isCon, set during that loop, decides whether confirm just closes the page or opens
 * OrderPayCenterActivity with those ids.
 */
package com.evrinix.zxautopart.ui.shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.basecore.bean.OrderSubmitEnyData;
import com.zx.basecore.utils.IntentUtils;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式选择
 */
public class OrderPaySelectActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rlGuaZhang, rlHuoDaofukuan, rlZaiXianzhifu, rl_order_confirm;
    private TextView tv_zaixian_type, tvConfirm, tvZaixianzhifu, tvGuaZhang, tvHouDanfk;
    private List<OrderSubmitEnyData> subEny;
    private List<Long> longs = new ArrayList<>();
    /**
     * True when the running online total is non-zero; it decides what confirm does.
     */
    private boolean isCon = false;
    private RelativeLayout rlSubmitTitle;

    @Override
    protected int getStatusBarColor() {
        return R.color.color_ff3b30;
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_order_submit, null);
    }

    @Override
    public void init() {

        // initView must run first, since initData writes into the views it looks up.
        initView();
        initData();
    }

    public void initView() {
        rlGuaZhang = findViewById(R.id.rl_order_guazhang);
        rlHuoDaofukuan = findViewById(R.id.rl_order_huodaofukuan);
        rlZaiXianzhifu = findViewById(R.id.rl_order_zaixianguazhang);
        tvGuaZhang = findViewById(R.id.tv_guazhang);
        tvHouDanfk = findViewById(R.id.tv_huodaofukuan);
        tvZaixianzhifu = findViewById(R.id.tv_zaixianzhifu);
        tv_zaixian_type = findViewById(R.id.tv_zaixian_type);
        rl_order_confirm = findViewById(R.id.rl_order_confirm);
        rl_order_confirm.setOnClickListener(this);
        tvConfirm = findViewById(R.id.tv_pay_order_confirm);
        rlSubmitTitle = findViewById(R.id.rl_order_submit_title);
        rlSubmitTitle.setBackgroundColor(getResources().getColor(R.color.color_ff3b30));
    }

    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            subEny = (List<OrderSubmitEnyData>) bundle.getSerializable("extra_pos");
            double menoyGuaZhuang = 0;
            double menoyHouDanfk = 0;
            double menoyZaiXian = 0;
            // Settle types 1, 2 and 3 feed the online, 货到付款 and 挂账 totals; any other type is
            // skipped.
            for (int i = 0; i < subEny.size(); i++) {
                switch (subEny.get(i).getSettleType()) {
                    case 1:/**在线支付*/
                        menoyZaiXian += subEny.get(i).getTotalAmountActual();
                        // The check uses the running total, so text and isCon reflect the sum
                        // after the last type-1 order: amounts 0 then 25.5 end at 25.5 with 立即支付,
                        // while a single order of 0 gives 订单已提交 and confirm just closes.
                        if (menoyZaiXian == 0) {
                            isCon = false;
                            tv_zaixian_type.setText("订单已提交");
                            tv_zaixian_type.setTextColor(getResources().getColor(R.color.color_00BD6C));
                        } else {
                            isCon = true;
                            tvConfirm.setText("立即支付");
                            tv_zaixian_type.setText("已提交未支付");
                            tv_zaixian_type.setTextColor(getResources().getColor(R.color.color_ff3b30));
                        }
                        rlZaiXianzhifu.setVisibility(View.VISIBLE);
                        // Only type-1 ids are kept; they are the orders handed to the pay center.
                        longs.add(subEny.get(i).getOrderId());
                        break;
                    case 2:/**货到付款*/
                        menoyHouDanfk += subEny.get(i).getTotalAmountActual();
                        rlHuoDaofukuan.setVisibility(View.VISIBLE);
                        break;
                    case 3: /**挂账*/
                        menoyGuaZhuang += subEny.get(i).getTotalAmountActual();
                        rlGuaZhang.setVisibility(View.VISIBLE);
                        break;
                }
            }
            // Totals are summed as doubles and can carry binary error; valueOf plus HALF_UP to two
            // places fixes the display, e.g. 10.1 + 20.2 = 30.299999999999997 shown as ¥30.30. All
            // three labels are set, so an absent type shows ¥0.00.
            BigDecimal data1 = BigDecimal.valueOf(menoyGuaZhuang).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal data2 = BigDecimal.valueOf(menoyHouDanfk).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal data3 = BigDecimal.valueOf(menoyZaiXian).setScale(2, BigDecimal.ROUND_HALF_UP);
            tvGuaZhang.setText("¥" + data1);
            tvHouDanfk.setText("¥" + data2);
            tvZaixianzhifu.setText("¥" + data3);

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_order_confirm:/**订单确认*/
                if (isCon == false) {
                    finish();
                } else {/**立即支付*/
                    Bundle bundle = new Bundle();
                    // The boxed ids are unboxed into a long[] because the pay center reads them
                    // with getLongArray under the same key.
                    bundle.putLongArray("extra_pos", longs.stream().mapToLong(t -> t).toArray());
                    IntentUtils.startActivityAndFinishWithBean(this, OrderPayCenterActivity.class, bundle);
                }
                break;
        }
    }
}
