/*
 * Binds an order's items as a two-level expandable list, with one group per store showing its name
 * and one child per goods item. Each child row shows the item's price, stock, image, quantity,
 * promotion state, coupon, payment method, invoice switch and its store's remark. Rows are
 * recycled through view holders kept in each view's tag. User actions are not handled here.
 * Listeners put "group,child" into view tags and pass the split strings or parsed positions to
 * five abstract callbacks that a subclass implements. The group list is read on every call, so the
 * data the callbacks change shows up on the next bind.
 */
package com.evrinix.zxautopart.ui.shopping.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.zx.basecore.bean.GoodsObjs;
import com.zx.basecore.bean.GoodsShopData;
import com.zx.basecore.view.RushBuyCountDownTimerView;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.ImageUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * Abstract so that the screen using it supplies the coupon, payment, gift, remark and invoice
 * handlers; the adapter itself keeps no selection state besides the list it reads.
 */
public abstract class OrderProductAdapter extends BaseExpandableListAdapter {

    /**
     * Held as passed in, without copying, and every group must have a non-null goods list because
     * getChildrenCount and getChildView call size() on it.
     */
    private List<GoodsShopData> groups;
    private Context mcontext;
    /**
     * Created once per adapter and reused for every child image load.
     */
    private BitmapUtils bitmapUtils;

    public OrderProductAdapter(List<GoodsShopData> groups, Context mcontext) {
        this.groups = groups;
        this.mcontext = mcontext;
        bitmapUtils = ImageUtil.getBitmapDynUtils(mcontext);
    }

    /**
     * Only swaps the reference; the caller must still tell the list to refresh, since nothing here
     * notifies observers.
     */
    public void setGroups(List<GoodsShopData> groups) {
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getGoodsObjs().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getGoodsObjs().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, matching hasStableIds returning false, so they change whenever
        // items move.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id ignores the group, so children at the same index in different groups share
        // an id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // Inflates a row only when there is none to reuse; otherwise the holder stored in the tag
        // saves the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_order_list_group, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        GoodsShopData group = (GoodsShopData) getGroup(groupPosition);
        groupViewHolder.storeName.setText(group.getName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_order_product, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        final GoodsObjs child = (GoodsObjs) getChild(groupPosition, childPosition);
        if (child != null) {
            // Price and join price are rounded half-up to two places for display, e.g. 12.345
            // becomes 12.35 and 8 becomes 8.00.
            BigDecimal data1 = BigDecimal.valueOf(child.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal data2 = BigDecimal.valueOf(child.getJoinPrice()).setScale(2, BigDecimal.ROUND_HALF_UP);

            //商品名称
            childViewHolder.goodsName.setText(child.getGoodsName());
            // Base price shown first; the limited-price branch below may replace it with a
            // promotion or join price.
            childViewHolder.goodsPrice.setText("¥" + data1);
            String invent;
            if(child.getInventory() == null){//库存值为null时显示0
                invent = "0";
            }else{
                invent = child.getInventory()+ "";
            }
            childViewHolder.goods_size.setText("库存:" + invent);
            //商品图片
            if (child.getImgURL() != null) {
                if (!(child.getImgURL().equals(childViewHolder.goodsImage.getTag()))) {//这样可不会出现复用时图片错乱的情况
                    bitmapUtils.display(childViewHolder.goodsImage, (child.getImgURL()));
                    childViewHolder.goodsImage.setTag(child.getImgURL());
                }
            } else {
                // A null URL still goes through display so the view gets whatever the loader shows
                // for null, and the tag is cleared so the next real URL always loads.
                bitmapUtils.display(childViewHolder.goodsImage, (child.getImgURL()));
                childViewHolder.goodsImage.setTag(null);
            }
            //商品数量
            childViewHolder.goodsNum.setText("共" + child.getQuantity() + "个");
            //促销活动
            if (child.getPromotionObj() != null) {
                childViewHolder.ll_promotion.setVisibility(View.VISIBLE);
                switch (child.getPromotionObj().getType()) {
                    case 1://限时抢购
                        childViewHolder.tvProType.setText("限时抢购");
                        childViewHolder.tvContent.setText("");
                        childViewHolder.goods_prime_price.setText("");
                        childViewHolder.tvTime.setVisibility(View.GONE);
                        break;
                    case 2://限时特价
                        childViewHolder.tvContent.setText("");
                        childViewHolder.tvProType.setText("限时特价");
                        //计算商品特价
                        if (child.isUsePromotion()) {
                            if (child.getPromotionObj() != null && child.getPromotionObj().getPromotionPrice() != null) {
                                BigDecimal data3 = new BigDecimal(child.getPromotionObj().getPromotionPrice()).setScale(2, BigDecimal.ROUND_HALF_UP);
                                childViewHolder.goodsPrice.setText("¥" + data3);
                                childViewHolder.goods_prime_price.setText("¥" + data1);
                                // setFlags replaces the paint's whole flag set with strike-through
                                // rather than adding to it; invalidate redraws the line.
                                childViewHolder.goods_prime_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线并加清晰
                                childViewHolder.goods_prime_price.invalidate();
                            } else {//如果后台返回promotionPrice=null的情况，就直接显示销售价
                                childViewHolder.goodsPrice.setText("¥" + data2);
                                childViewHolder.goods_prime_price.setText("");
                            }
                        } else {
                            // Without the promotion, the join price is shown as a discount only
                            // when it is below the price, e.g. price 100 and join 90 show "¥90.00"
                            // and struck "¥100.00"; otherwise the join price appears alone.
                            if (child.getJoinPrice() < child.getPrice()) {
                                BigDecimal data = BigDecimal.valueOf(child.getJoinPrice()).setScale(2, BigDecimal.ROUND_HALF_UP);
                                childViewHolder.goodsPrice.setText("¥" + data);
                                childViewHolder.goods_prime_price.setText("¥" + data1);
                                childViewHolder.goods_prime_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线并加清晰
                                childViewHolder.goods_prime_price.invalidate();
                            } else {
                                childViewHolder.goodsPrice.setText("¥" + data2);
                                childViewHolder.goods_prime_price.setText("");
                            }
                        }

                        childViewHolder.tvTime.setVisibility(View.GONE);
                        break;
                    case 3://满赠活动
                        childViewHolder.tvProType.setText("准有好礼");
                        childViewHolder.tvContent.setText("");
                        childViewHolder.goods_prime_price.setText("");
                        // Condition type 1 counts pieces; the condition text must be a whole
                        // number, optionally ending in ".00", so "5.00" becomes 5 before parseInt.
                        if (child.getPromotionObj().getConditionType() == 1) {//满xx个赠送xx配件
                            String replace = child.getPromotionObj().getCondition().replace(".00", "");
                            // Quantity 6 against condition 5 meets the gift rule; quantity 3 falls
                            // short and the else branch shows 5 - 3 = 2 pieces missing.
                            if (child.getQuantity() >= Integer.parseInt(replace)) {
                                //去选择赠品
                                childViewHolder.tvContent.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String[] str =  v.getTag().toString().split(",");
                                        getPromoPopupWindow(str);
                                    }
                                });
                                childViewHolder.tvContent.setText("已满" + child.getPromotionObj().getCondition().replace(".00", "") + "个,去选择赠品>>");
                            } else {//选择的商品数量少于设定值
                                int countNum = Integer.parseInt(replace) - child.getQuantity();
                                childViewHolder.tvContent.setText("还差" + countNum + "个即可获得赠品");
                                // An empty listener replaces one left on a recycled row, so
                                // tapping a row that has not reached the threshold opens nothing.
                                childViewHolder.tvContent.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                            }
                        } else {//满xx元赠送xx配件
                            // Amount condition compares price times quantity as a double, e.g.
                            // price 30 and quantity 4 give 120, which meets a condition of "100".
                            double num = child.getPrice() * child.getQuantity();
                            String condition = child.getPromotionObj().getCondition();
                            if (num >= Double.parseDouble(condition)) {
                                //去选择赠品
                                childViewHolder.tvContent.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String[] str =  v.getTag().toString().split(",");
                                        getPromoPopupWindow(str);
                                    }
                                });
                                childViewHolder.tvContent.setText("已满" + child.getPromotionObj().getCondition() + "元,去选择赠品>>");

                            } else {//选择的商品的金额小于设定值
                                childViewHolder.tvContent.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                // The shortfall is printed as a raw double, e.g. 100 - 90 gives
                                // "10.0" yuan.
                                double cNums = Double.parseDouble(condition) - num;
                                childViewHolder.tvContent.setText("还差" + cNums + "元即可获得赠品");
                            }
                        }
                        childViewHolder.tvContent.setTextColor(mcontext.getResources().getColor(R.color.color_ff3b30));
                        // Encodes both positions so the click handler can recover which item was
                        // tapped from the reused view.
                        childViewHolder.tvContent.setTag(groupPosition + "," + childPosition);
                        // When a gift is already chosen, the text switches to the chosen form for
                        // the same condition type and the gift line appears under the item.
                        if (child.isGift()) {//是否显示赠品条目
                            if (child.getPromotionObj().getConditionType() == 1) {//根据当前活动为数量条件赠送还是金额赠送
                                childViewHolder.tvContent.setText("已满" + child.getPromotionObj().getCondition().replace(".00", "") + "个,已选择>>");
                            } else {
                                childViewHolder.tvContent.setText("已满" + child.getPromotionObj().getCondition() + "元,已选择>>");
                            }
                            childViewHolder.llGiftItem.setVisibility(View.VISIBLE);
                            childViewHolder.tvGiftContent.setText(child.getGiftContent());
                        } else {
                            childViewHolder.llGiftItem.setVisibility(View.GONE);
                        }
                        childViewHolder.tvTime.setVisibility(View.GONE);
                        break;
                }
            } else {
                childViewHolder.ll_promotion.setVisibility(View.GONE);
                childViewHolder.goods_prime_price.setText("");
            }
            //促销数据显示结束

            //========实现圆角背景开始=========
            if (groups.get(groupPosition).getGoodsObjs().size() - 1 == childPosition) {
                childViewHolder.llChildLast.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.llChildLast.setVisibility(View.GONE);
            }
            if ((groupPosition == groups.size() - 1) && (childPosition == groups.get(groupPosition).getGoodsObjs().size() - 1)) {
                childViewHolder.llGroupLast.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.llGroupLast.setVisibility(View.GONE);
            }
            //========实现圆角背景结束=========

            //优惠券控件
            if (child.isCouponType()) {
                String couPri;
                if (child.getCouponPrice() != null && !child.getCouponPrice().equals("-")) {
                    couPri = child.getCouponPrice();
                } else {
                    couPri = "请选择优惠券";
                }
                childViewHolder.tvFavorablePrice.setText(couPri);
                childViewHolder.rl_coupon_selecter.setTag(groupPosition + "," + childPosition);
                childViewHolder.rl_coupon_selecter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String[] str =  v.getTag().toString().split(",");
                        getSelecterCoupon(str);
                    }
                });
            } else {
                childViewHolder.tvFavorablePrice.setText("暂无可用");
                // Clearing the listener stops a recycled row from opening coupon selection for an
                // item that has no coupon.
                childViewHolder.rl_coupon_selecter.setOnClickListener(null);
            }
            // Positions go into the tag so the shared click handler splits them into the two
            // strings it passes to getSelecterPayMode.
            childViewHolder.rl_payment_method.setTag(groupPosition + "," + childPosition);
            //付款方式选择
            childViewHolder.rl_payment_method.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] str =  v.getTag().toString().split(",");
                    getSelecterPayMode(str);
                }
            });
            //发票
            childViewHolder.aSwitchInvoice.setTag(groupPosition + "," + childPosition);
            // The switch is set from the item's invoice flag while no listener is attached, and
            // the new listener reads its positions back from the tag.
            childViewHolder.aSwitchInvoice.setOnCheckedChangeListener(null);
            childViewHolder.aSwitchInvoice.setChecked(child.isInvoice());
            childViewHolder.aSwitchInvoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    String[] str =  buttonView.getTag().toString().split(",");
                    int groupPosition = Integer.parseInt(str[0]);
                    int childPosition = Integer.parseInt(str[1]);
                    setSwitchInvoice(groupPosition, childPosition, isChecked);
                }
            });
            //付款方式
            childViewHolder.tvMethod.setText(child.getPaymentMethod());
            // Resets the text colour on every bind so the payment method always shows in the same
            // colour on a reused row.
            childViewHolder.tvMethod.setTextColor(mcontext.getResources().getColor(R.color.color_333));
            //商家备注
            // A recycled row drops the watcher of the row it showed before and shows this
            // group's own remark.
            childViewHolder.etRemarks.removeTextChangedListener(childViewHolder.remarksWatcher);
            // The remark belongs to the group, so every child of one store shows the same text and
            // edits from any of them report that group.
            childViewHolder.etRemarks.setText(groups.get(groupPosition).getRemarks());
            // Keeping the watcher in the holder lets the next bind remove exactly this one; the
            // text was set while it was detached, so binding reports nothing.
            childViewHolder.etRemarks.addTextChangedListener(childViewHolder.remarksWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Fires on every edit with the full current text and the group position
                    // captured at bind time.
                    getRemarksAfterWindow(groupPosition, s.toString());
                }
            });

        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable, so the list can also deliver child clicks to its own
        // listener.
        return true;
    }

    /**
     * Caches the store name view of a group row.
     */
    static class GroupViewHolder {
        TextView storeName;

        public GroupViewHolder(View view) {
            this.storeName = (TextView) view.findViewById(R.id.store_name);
        }
    }

    /**
     * Caches every view of a child row plus the remark watcher currently attached, so each bind
     * can reset them without new lookups.
     */
    static class ChildViewHolder {
        ImageView goodsImage;
        TextView goodsName;
        TextView goods_size;
        TextView goodsPrice;
        TextView tvProType;//活动类型 限时抢购 限时特价 准有好礼
        TextView tvContent;//活动信息描述
        RushBuyCountDownTimerView tvTime;//限时抢购
        LinearLayout ll_promotion;//前三模块的整体线性布局
        LinearLayout llGroupLast;
        TextView tvFavorablePrice;
        EditText etRemarks;
        /**
         * Null until the first bind of this row; afterwards, the watcher to detach before the row
         * shows another item.
         */
        TextWatcher remarksWatcher;

        TextView goodsNum;

        LinearLayout llChildLast;
        TextView tvMethod;
        Switch aSwitchInvoice;//发票
        RelativeLayout rl_coupon_selecter;//代金券选择
        RelativeLayout rl_payment_method;//付款方式选择
        LinearLayout llGiftItem;//赠品模块(已满...已选择 商品名 赠送数量)
        TextView tvGiftContent;//赠品说明
        TextView goods_prime_price;//普通价 若与特价同时实在活动期内则显示

        public ChildViewHolder(View view) {
            goodsImage = (ImageView) view.findViewById(R.id.goods_image);
            goodsName = (TextView) view.findViewById(R.id.goods_name);
            goods_size = (TextView) view.findViewById(R.id.goods_size);
            goodsPrice = (TextView) view.findViewById(R.id.goods_price);
            tvProType = (TextView) view.findViewById(R.id.tv_product_type);
            tvContent = (TextView) view.findViewById(R.id.tv_product_content);
            tvTime = (RushBuyCountDownTimerView) view.findViewById(R.id.tv_product_time);
            ll_promotion = (LinearLayout) view.findViewById(R.id.ll_promotion);
            llGroupLast = (LinearLayout) view.findViewById(R.id.ll_group_last);
            tvFavorablePrice = (TextView) view.findViewById(R.id.tv_favorable_price);
            etRemarks = (EditText) view.findViewById(R.id.et_order_remarks);
            goodsNum = (TextView) view.findViewById(R.id.goods_num);
            llChildLast = (LinearLayout) view.findViewById(R.id.ll_child_last);
            tvMethod = (TextView) view.findViewById(R.id.tv_payment_method);
            aSwitchInvoice = (Switch) view.findViewById(R.id.switch_invoice);
            rl_coupon_selecter = (RelativeLayout) view.findViewById(R.id.rl_coupon_selecter);
            rl_payment_method = (RelativeLayout) view.findViewById(R.id.rl_payment_method);
            llGiftItem = (LinearLayout) view.findViewById(R.id.ll_gift_item);
            tvGiftContent = (TextView) view.findViewById(R.id.tv_gift_content);
            goods_prime_price = (TextView) view.findViewById(R.id.goods_prime_price);
        }
    }

    /**
     * str holds the group and child positions as two strings, split from the payment row's tag.
     */
    public abstract void getSelecterPayMode(String [] str);

    /**
     * Receives the group and child positions as strings; only called for items whose coupon type
     * flag is set.
     */
    public abstract void getSelecterCoupon(String [] str);

    /**
     * Called only from a gift promotion row that meets its condition; str carries the positions
     * from that row's tag.
     */
    public abstract void getPromoPopupWindow(String [] str);

    /**
     * Receives the group position and the remark's full text as it stands after each edit,
     * untrimmed.
     */
    public abstract void getRemarksAfterWindow(int groupPosition, String trim);

    /**
     * Called when the user turns the invoice switch; the setChecked of a bind is not reported.
     */
    public abstract void setSwitchInvoice(int groupPosition, int childPosition, boolean isCheck);

}
