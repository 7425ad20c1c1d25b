/*
 * Shows return orders in an expandable list, with the same data model and row recycling as the
 * order list but no selection checkbox. Each group header shows the party name, a settle-type
 * label and a dial button. Each child row shows one sales order's goods, quantity, unit price and
 * a status colored by return state. When the child is non-null, the last child row of each group
 * also shows the group's order total and its actual total. setGroups and setShowMoney only change
 * fields, so rows change only when the list binds them again.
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

public class MyReturnListAdapter extends BaseExpandableListAdapter {
    private List<OrderListBEntity> groups;
    private Context mcontext;
    private BitmapUtils bitmapUtils;
    // 判断是否显示金额
    private boolean showMoney;

    /**
     * When this is true, each child bound afterwards has its showMoney block hidden. Rows already
     * bound are not touched.
     */
    public void setShowMoney(boolean showMoney) {
        this.showMoney = showMoney;
    }

    public MyReturnListAdapter(List<OrderListBEntity> group, Context context) {

        this.groups = group;
        this.mcontext = context;
        bitmapUtils = ImageUtil.getBitmapDynUtils(context);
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

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's sales-order list must be non-null. An empty list means the group has no
        // child rows.
        return groups.get(groupPosition).getSalesOrder().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getSalesOrder()
                .get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list view cannot match
        // rows to entities across data changes.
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
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A new row is inflated without a parent and its holder is stored in the tag. A recycled
        // row takes its holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_my_order_group,
                    null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Declared final so the dial listener can capture this group's entity.
        final OrderListBEntity group = (OrderListBEntity) getGroup(groupPosition);
        groupViewHolder.storeName.setText(group.getPartyName());
        groupViewHolder.imgPhone.setTag(groupPosition);
        groupViewHolder.imgPhone.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Asks for CALL_PHONE. If it is granted, the dialer opens with the group's
                // telephone number filled in, without placing the call. If it is denied, a toast
                // is shown.
                PermissionsUtil.requestPermission(mcontext, new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permissions) {
                        // Uses the group this row was bound to when tapped, even if the list
                        // changed meanwhile.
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
        // Settle type is checked for null before the switch, because switching on a null Integer
        // throws when it is unboxed. Values other than 1, 2 and 3 leave tvType empty.
        groupViewHolder.tvType.setText("");
        // Here the sales-order list itself is not null-checked, so it must be non-null. The size
        // check guards the get(0) call.
        if (group.getSalesOrder().size() > 0 &&
                group.getSalesOrder().get(0).getSettleType() != null) {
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
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            // Uses the return product layout, whose money block has the id showMoney rather than
            // orderMoney.
            convertView = View.inflate(mcontext, R.layout.item_my_return_product,
                    null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // Read on every child bind. A true value hides the price block.
        if (showMoney) {
            childViewHolder.showMoney.setVisibility(View.GONE);
        }
        OrderListxiaobEntity child = (OrderListxiaobEntity) getChild(groupPosition, childPosition);

        // A null child skips the label, image, price, status and footer for this row.
        if (child != null) {
            if (child.getOrderSymbol() != null) {
                childViewHolder.father_detail_Type.setVisibility(View.VISIBLE);
                // An orderSymbol of "1" gives one label, and any other non-null value gives the
                // other. A null orderSymbol hides the label entirely.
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
            // The image tag holds the last URL displayed, so a recycled row showing the same photo
            // is not reloaded.
            if (child.getGoodsPhoto() != null) {
                if (!(child.getGoodsPhoto().equals(
                        childViewHolder.goodsImage.getTag()))) {
                    bitmapUtils.display(childViewHolder.goodsImage,
                            child.getGoodsPhoto());
                    childViewHolder.goodsImage.setTag(child.getGoodsPhoto());
                }
            } else {
                // With no photo, display still runs and the tag is cleared. This forces the next
                // real URL to load.
                bitmapUtils.display(childViewHolder.goodsImage, child.getGoodsPhoto());
                childViewHolder.goodsImage.setTag(null);
            }
            // getUnitPriceReal must be non-null. Its double value is converted through its
            // shortest decimal string and then rounded half-up to two places.
            BigDecimal b2 = BigDecimal.valueOf(child.getUnitPriceReal().doubleValue());
            b2 = b2.setScale(2, BigDecimal.ROUND_HALF_UP);
            childViewHolder.goodsPrimePrice.setText("¥" + b2);
            // A null status sets null text, which a TextView shows as empty. The null check below
            // then skips the color.
            childViewHolder.goods_typer.setText(child.getDisplayStatus());

            // A status outside these cases keeps the text color left over from the view's previous
            // binding.
            if (child.getDisplayStatus() != null) {
                switch (child.getDisplayStatus()) {
                    case "待审核":
                        childViewHolder.goods_typer.setTextColor(mcontext.getResources()
                                .getColor(R.color.color_ff8c00));
                        childViewHolder.goods_typer.setTextColor(mcontext.getResources()
                                .getColor(R.color.color_007aff));
                        break;
                    case "待退款":
                    case "待退货":
                    case "退货中":
                        childViewHolder.goods_typer.setTextColor(mcontext.getResources()
                                .getColor(R.color.color_007aff));
                        break;
                    case "已完成":
                        childViewHolder.goods_typer.setTextColor(mcontext.getResources()
                                .getColor(R.color.color_00BD6C));
                        break;
                    case "已取消":
                        childViewHolder.goods_typer.setTextColor(mcontext.getResources()
                                .getColor(R.color.color_999));
                        break;
                    case "已驳回":
                        childViewHolder.goods_typer.setTextColor(mcontext.getResources()
                                .getColor(R.color.color_999));
                        break;
                }
            }


            // This check sits inside the null-child branch, so a null last child never shows the
            // footer. Otherwise only the child at index size minus one shows the totals.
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
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows be clicked in the list.
        return true;
    }

    /**
     * Unlike the order-list header, this holder has no checkbox; it caches four views per inflated
     * header.
     */
    static class GroupViewHolder {
        private TextView storeName;
        private ImageView imgIm, imgPhone;
        private TextView tvType;

        public GroupViewHolder(View itemView) {
            storeName = itemView.findViewById(R.id.store_name);
            imgIm = itemView.findViewById(R.id.img_my_order_im);
            imgPhone = itemView.findViewById(R.id.img_my_order_phone);
            tvType = itemView.findViewById(R.id.tv_my_order_type);
        }
    }

    /**
     * Looks up the return product row's views once per inflation. The binding code then reaches
     * them through the view tag.
     */
    static class ChildViewHolder {
        ImageView goodsImage;
        TextView goodsName;
        TextView goodsNum;
        TextView goodsPrimePrice;
        RelativeLayout rlOrderButtom;
        TextView tvLine, tvProPrice, tvOriginalPrice;
        LinearLayout showMoney;
        TextView goods_typer;
        TextView father_detail_Type;

        public ChildViewHolder(View itemView) {
            goodsImage = itemView.findViewById(R.id.goods_image);
            goodsName = itemView.findViewById(R.id.goods_name);
            goodsNum = itemView.findViewById(R.id.tv_my_order_count);
            goodsPrimePrice = itemView.findViewById(R.id.tv_my_order_money);
            goods_typer = itemView.findViewById(R.id.goods_typer);
            rlOrderButtom = itemView.findViewById(R.id.rl_order_buttom);
            tvLine = itemView.findViewById(R.id.tv_buttom_line);
            tvProPrice = itemView.findViewById(R.id.tv_pro_price);
            tvOriginalPrice = itemView.findViewById(R.id.tv_original_price);
            showMoney = itemView.findViewById(R.id.showMoney);
            father_detail_Type = itemView.findViewById(R.id.father_detail_Type);
        }
    }
}
