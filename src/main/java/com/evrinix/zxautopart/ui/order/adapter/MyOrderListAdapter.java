/*
 * Shows order groups in an expandable list: each OrderListBEntity becomes a header row, and each
 * entry of its sales-order list becomes a product row beneath it. Rows are inflated once and
 * reused: a holder kept in the view's tag gives access to the child views, so every bind must
 * reset every field it may have changed. A header shows the party name, a settle-type label, a
 * dial button and a checkbox that appears only when isShow is true. A checkbox tap writes the
 * choice into the group entity and passes it to the registered OrderClickInterface. The last
 * product row of each group also shows the group's order total and its actual total.
 */
package com.evrinix.zxautopart.ui.order.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.zx.basecore.bean.OrderListBEntity;
import com.zx.basecore.bean.OrderListxiaobEntity;
import com.zx.basecore.p.PermissionListener;
import com.zx.basecore.p.PermissionsUtil;
import com.zx.basecore.utils.ToastUtils;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.ImageUtil;

import java.math.BigDecimal;
import java.util.List;

public class MyOrderListAdapter extends BaseExpandableListAdapter {

    private Context mcontext;
    private List<OrderListBEntity> groups;
    private BitmapUtils bitmapUtils;
    private OrderClickInterface checkInterface;
    /**
     * Fixed at construction; every group bind reads it to show or hide the store checkbox.
     */
    private boolean isShow;
    // 判断是否显示金额
    private boolean showMoney;

    public MyOrderListAdapter(List<OrderListBEntity> group,
                              Context context, boolean isShow) {
        this.groups = group;
        this.mcontext = context;
        this.isShow = isShow;
        bitmapUtils = ImageUtil.getBitmapDynUtils(context);
    }

    /**
     * Only rows bound after this call read the new value. When it is true, each child bind hides
     * that row's orderMoney block.
     */
    public void setShowMoney(boolean showMoney) {
        this.showMoney = showMoney;
    }

    /**
     * Replaces only the list reference. The list view redraws only after the caller calls
     * notifyDataSetChanged.
     */
    public void setGroups(List<OrderListBEntity> list) {
        this.groups = list;
    }

    @Override
    public int getGroupCount() {
        // groups must be non-null, because its size is read without a check.
        return groups.size();
    }

    // 店铺的选择功能
    public interface OrderClickInterface {
        void checkGroup(int groupPosition, boolean ischecked);
    }

    // 添加监听事件
    public void setOrderInterface(OrderClickInterface orderInterface) {
        this.checkInterface = orderInterface;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group's sales-order list must be non-null. An empty list gives a group with no
        // child rows.
        return groups.get(groupPosition).getSalesOrder().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getSalesOrder().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so ids say nothing about which
        // entity a row holds once the list changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A null convertView means a new row, so the layout is inflated without a parent and its
        // holder is cached in the tag. A recycled row reuses its cached holder.
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_my_order_group,
                    null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Visibility is set on every bind in both branches, because a recycled row keeps whatever
        // state the previous group left.
        if (isShow) {
            groupViewHolder.storeCheckBox.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.storeCheckBox.setVisibility(View.GONE);
        }
        // Declared final so the click listeners below can capture this group.
        final OrderListBEntity group = (OrderListBEntity) getGroup(groupPosition);
        groupViewHolder.storeName.setText(group.getPartyName());
        groupViewHolder.imgPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for CALL_PHONE through PermissionsUtil. If it is granted, the phone's
                // dialer opens with the group's number filled in; ACTION_DIAL does not place the
                // call. If it is denied, a toast is shown.
                PermissionsUtil.requestPermission(mcontext, new PermissionListener() {

                        @Override
                        public void permissionGranted(String[] permissions) {
                            // Uses the group this row was bound to when tapped, even if setGroups
                            // swapped the list meanwhile.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + group.getTelephoneNumber()));
                            mcontext.startActivity(intent);
                        }

                        @Override
                        public void permissionDenied(String[] permission) {
                            ToastUtils.showToast(mcontext, "未开启权限,无法使用");
                        }
                    }, Manifest.permission.CALL_PHONE);

            }
        });
        groupViewHolder.imgIm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The first sales order's settle type labels the whole group: 1 online payment, 2 cash on
        // delivery, 3 on account. Any other value leaves tvType empty.
        groupViewHolder.tvType.setText("");
        if (group.getSalesOrder() != null && group.getSalesOrder().size() > 0) {
            switch (group.getSalesOrder().get(0).getSettleType()) {
                case 1:
                    groupViewHolder.tvType.setText("在线支付");
                    break;
                case 2:
                    groupViewHolder.tvType.setText("货到付款");
                    break;
                case 3:
                    groupViewHolder.tvType.setText("挂账");
                    break;
            }
        }
        // A new listener is set on every bind, so groupPosition and group always match the row on
        // screen. checkInterface is called without a null check, so setOrderInterface must be
        // called before a checkbox can be tapped.
        groupViewHolder.storeCheckBox
                .setOnClickListener(new OnClickListener() {// 组元素的监听事件

                    @Override
                    public void onClick(View v) {
                        group.setChoosed(((CheckBox) v).isChecked());
                        checkInterface.checkGroup(groupPosition,
                                ((CheckBox) v).isChecked());// 暴露组选接口

                    }
                });
        // Restores the saved choice after the listener is set. setChecked does not fire an
        // OnClickListener, so restoring the state never reports back to the interface.
        groupViewHolder.storeCheckBox.setChecked(group.isChoosed());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_my_order_product,
                    null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The child is the sales order at childPosition within this group's list.
        final OrderListxiaobEntity child = (OrderListxiaobEntity) getChild(groupPosition, childPosition);

        if (showMoney) {
            childViewHolder.orderMoney.setVisibility(View.GONE);
        }
        // A null child skips all binding below, so the row keeps the contents it last showed.
        if (child != null ) {
            if (child.getOrderSymbol() != null) {
                childViewHolder.father_detail_Type.setVisibility(View.VISIBLE);
                // A non-null orderSymbol of "1" gives one label, and any other non-null value
                // gives the other. A null orderSymbol hides the label.
                if (child.getOrderSymbol().equals("1")) {
                    childViewHolder.father_detail_Type.setText("准有好礼");
                } else {
                    childViewHolder.father_detail_Type.setText("赠品");
                }
            } else {
                childViewHolder.father_detail_Type.setVisibility(View.GONE);
            }
            childViewHolder.goodsName.setText(child.getGoodsName());
            childViewHolder.goodsNum.setText("×" + child.getFinalQuantity());
            // The image tag holds the URL last shown in this view. A recycled row showing the same
            // URL skips a reload.
            if (child.getGoodsPhoto() != null) {
                if (!(child.getGoodsPhoto().equals(
                        childViewHolder.goodsImage.getTag()))) {
                    bitmapUtils.display(childViewHolder.goodsImage, child.getGoodsPhoto());
                    childViewHolder.goodsImage.setTag(child.getGoodsPhoto());
                }
            } else {
                // Even with no photo, display is still called to reset the view. The tag is
                // cleared so the next non-null URL always loads.
                bitmapUtils.display(childViewHolder.goodsImage, child.getGoodsPhoto());
                childViewHolder.goodsImage.setTag(null);
            }
            // Unit price must be non-null. valueOf uses the double's shortest decimal form, so
            // 0.1 gives "¥0.10" and 1.005 gives "¥1.01", while
            // 9.5 becomes "¥9.50".
            BigDecimal b2 = BigDecimal.valueOf(child.getUnitPriceReal().doubleValue());
            b2 = b2.setScale(2, BigDecimal.ROUND_HALF_UP);
            childViewHolder.goodsPrimePrice.setText("¥" + b2);
            // A status that matches none of the cases sets the text but keeps the text color the
            // reused view already had.
            if (child.getDisplayStatus() != null) {
                childViewHolder.goods_typer.setText(child.getDisplayStatus());
                switch (child.getDisplayStatus()) {
                    case "待付款":
                        childViewHolder.goods_typer.setTextColor(mcontext
                                .getResources().getColor(R.color.color_ff8c00));
                        break;
                    case "待发货":
                    case "待收货":
                        childViewHolder.goods_typer.setTextColor(
                                mcontext.getResources().getColor(R.color.color_007aff));
                        break;
                    case "已完成":
                        childViewHolder.goods_typer.setTextColor(mcontext
                                .getResources().getColor(R.color.color_00BD6C));
                        break;
                    case "已取消":
                        childViewHolder.goods_typer.setTextColor(mcontext
                                .getResources().getColor(R.color.color_999));
                        break;
                }
            } else {
                childViewHolder.goods_typer.setText("");
            }
        }

        // Only the last child of a group shows the footer with the totals. For example, in a group
        // of 3 sales orders only childPosition 2 shows it. The totals are joined to "¥" by string
        // concatenation with no extra formatting.
        if (childPosition == groups.get(groupPosition).getSalesOrder()
                .size() - 1) {
            childViewHolder.rlOrderButtom.setVisibility(View.VISIBLE);
            childViewHolder.tvLine.setVisibility(View.VISIBLE);
            childViewHolder.tvOriginalPrice.setText("¥"
                    + groups.get(groupPosition).getTotalAmountOrder());
            childViewHolder.tvProPrice.setText("¥"
                    + groups.get(groupPosition).getTotalAmountActual());
        } else {
            childViewHolder.rlOrderButtom.setVisibility(View.GONE);
            childViewHolder.tvLine.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive item clicks from the list.
        return true;
    }

    /**
     * Looks up the header's child views once per inflated row. Later binds reach them through the
     * view tag.
     */
    static class GroupViewHolder {
        private CheckBox storeCheckBox;
        private TextView storeName;
        private ImageView imgIm, imgPhone;
        private TextView tvType;

        public GroupViewHolder(View itemView) {
            storeCheckBox = itemView.findViewById(R.id.store_checkBox);
            storeName = itemView.findViewById(R.id.store_name);
            imgIm = itemView.findViewById(R.id.img_my_order_im);
            imgPhone = itemView.findViewById(R.id.img_my_order_phone);
            tvType = itemView.findViewById(R.id.tv_my_order_type);
        }
    }

    /**
     * Caches the product row's views; orderMoney is the block that showMoney hides.
     */
    static class ChildViewHolder {
        ImageView goodsImage;
        TextView goodsName;
        TextView goodsNum;
        TextView goodsPrimePrice;
        RelativeLayout rlOrderButtom;
        TextView tvLine, tvProPrice, tvOriginalPrice;
        TextView goods_typer;
        LinearLayout orderMoney;
        TextView father_detail_Type;

        public ChildViewHolder(View itemView) {
            goodsImage = itemView.findViewById(R.id.goods_image);
            goodsName = itemView.findViewById(R.id.goods_name);
            goodsNum = itemView.findViewById(R.id.tv_my_order_count);
            goodsPrimePrice = itemView.findViewById(R.id.tv_my_order_money);
            rlOrderButtom = itemView.findViewById(R.id.rl_order_buttom);
            tvLine = itemView.findViewById(R.id.tv_buttom_line);
            tvProPrice = itemView.findViewById(R.id.tv_pro_price);
            tvOriginalPrice = itemView.findViewById(R.id.tv_original_price);
            goods_typer = itemView.findViewById(R.id.goods_typer);
            orderMoney = itemView.findViewById(R.id.orderMoney);
            father_detail_Type = itemView.findViewById(R.id.father_detail_Type);
        }
    }
}
