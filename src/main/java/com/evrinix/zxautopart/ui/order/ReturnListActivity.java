/*
 * Lets the user pick lines of one order to return and set how many of each. initData reads the
 * order passed as the "extra_pos" extra, seeds each line's return number from its returnable
 * quantity and wraps the order in a one-group list. It then binds an expandable list whose adapter
 * callbacks edit quantities and selection in place. Tapping rl_return_apply checks the selection,
 * trims the order to the chosen lines, passes it to ReturnSubmitActivity under the same extra key
 * and closes this screen.
 */
package com.evrinix.zxautopart.ui.order;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.basecore.bean.OrderListBEntity;
import com.zx.basecore.bean.OrderListxiaobEntity;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.view.NoScroolExpandableListView;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseTitleActivity;
import com.evrinix.zxautopart.ui.order.adapter.ReturnListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReturnListActivity extends BaseTitleActivity {
    private NoScroolExpandableListView expListView;
    private TextView tvNo;
    private TextView tvTime;
    /**
     * orderEny and orderList.get(0) are the same object, so edits made through the adapter
     * callbacks are seen by onClick.
     */
    private OrderListBEntity orderEny;
    private List<OrderListBEntity> orderList;
    private ReturnListAdapter returnAdapter;
    private RelativeLayout rlReturnApply;

    @Override
    public int getConView() {
        return R.layout.activity_return_list;
    }

    @Override
    protected String setPublicTitle() {
        return "申请退货";
    }

    @Override
    public void initView() {
        expListView = (NoScroolExpandableListView) findViewById(R.id.scrool_listview);
        tvNo = (TextView) findViewById(R.id.tv_order_no);
        tvTime = (TextView) findViewById(R.id.tv_order_time);
        rlReturnApply = (RelativeLayout) findViewById(R.id.rl_return_apply);
        rlReturnApply.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The caller must pass a serializable OrderListBEntity under this key, since every later
        // step reads its sales order lines.
        orderEny = (OrderListBEntity) getIntent().getSerializableExtra("extra_pos");
        for (int i = 0; i < orderEny.getSalesOrder().size(); i++) {
            orderEny.getSalesOrder().get(i).setReturnNum(orderEny.getSalesOrder().get(i).getCanBackQuantity());
        }
        orderList = new ArrayList<>();
        orderList.add(orderEny);
        tvNo.setText("订单编号: " + orderEny.getId());
        tvTime.setText("下单时间: " + orderEny.getCreateTime());
        returnAdapter = new ReturnListAdapter(this, orderList) {
            @Override
            public void doIncrease(int groupPosition, int childPosition, View showCountView) {
                OrderListxiaobEntity goods = orderList.get(groupPosition).getSalesOrder().get(childPosition);
                // The count rises by one per tap up to canBackQuantity; e.g. with 3 returnable and
                // 3 already set, the tap is ignored.
                int count = goods.getFinalQuantity();
                if (count >= goods.getCanBackQuantity()) {
                    return;
                }
                count++;
                goods.setFinalQuantity(count);
                orderList.get(groupPosition).getSalesOrder().set(childPosition, goods);
                orderEny = orderList.get(groupPosition);
                ((TextView) showCountView).setText(String.valueOf(count));
                returnAdapter.notifyDataSetChanged();
            }

            @Override
            public void doDecrease(int groupPosition, int childPosition, View showCountView) {
                OrderListxiaobEntity goods = orderList.get(groupPosition).getSalesOrder().get(childPosition);
                int count = goods.getFinalQuantity();
                // The count never drops below 1 here; at 1 the tap does nothing.
                if (count > 1) {
                    count--;
                    goods.setFinalQuantity(count);
                    orderList.get(groupPosition).getSalesOrder().set(childPosition, goods);
                    orderEny = orderList.get(groupPosition);
                    ((TextView) showCountView).setText(String.valueOf(count));
                    returnAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doUpdate(int groupPosition, int childPosition, View showCountView) {
                // Shows the stored count again without changing it.
                OrderListxiaobEntity goods = orderList.get(groupPosition).getSalesOrder().get(childPosition);
                int count = goods.getFinalQuantity();
                ((TextView) showCountView).setText(String.valueOf(count));
                orderEny = orderList.get(groupPosition);
                returnAdapter.notifyDataSetChanged();
            }

            @Override
            public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
                OrderListBEntity group = orderList.get(groupPosition);
                List<OrderListxiaobEntity> child = group.getSalesOrder();
                // The group ends up checked only when every line shares the toggled state and that
                // state is checked; e.g. with lines checked, checked and unchecked, checking the
                // third marks the group, while unchecking any line clears it.
                boolean allChildSameState = true;// 判断该组下面的所有子元素是否处于同一状态
                for (int i = 0; i < child.size(); i++) {
                    // 不选全选
                    if (child.get(i).isChoosed() != isChecked) {
                        allChildSameState = false;
                        break;
                    }
                }
                if (allChildSameState) {
                    group.setChoosed(isChecked);// 选中父item
                } else {
                    group.setChoosed(false);// 不选父item
                }
                returnAdapter.notifyDataSetChanged();
            }
        };
        // Removes the default expand arrow, and every group is expanded up front so all lines are
        // visible at once.
        expListView.setGroupIndicator(null);
        expListView.setAdapter(returnAdapter);
        for (int i = 0; i < returnAdapter.getGroupCount(); i++) {
            expListView.expandGroup(i);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_return_apply:
                List<OrderListxiaobEntity> child = new ArrayList<>();
                // Collects only the chosen lines; an empty choice is rejected with a toast before
                // anything changes.
                for (int i = 0; i < orderEny.getSalesOrder().size(); i++) {
                    if (orderEny.getSalesOrder().get(i).isChoosed()) {
                        child.add(orderEny.getSalesOrder().get(i));
                    }
                }
                if (child.size() == 0) {
                    ToastUtils.showToast(this, "请选择退货商品");
                    return;
                }
                // Any chosen line with a final quantity of 0 also stops the submit.
                for (int i = 0; i < child.size(); i++) {
                    if (child.get(i).getFinalQuantity() == 0) {
                        ToastUtils.showToast(this, "可退数量不足");
                        return;
                    }
                }
                // This overwrites the shared order's line list, so the order passed on carries
                // only the chosen lines.
                orderEny.setSalesOrder(child);
                Intent intent = new Intent(this, ReturnSubmitActivity.class);
                intent.putExtra("extra_pos", orderEny);
                IntentUtils.startIntentActivity(this, intent);
                // finish removes this screen from the back stack, so leaving the submit screen
                // does not return here.
                finish();
                break;
        }
    }
}
