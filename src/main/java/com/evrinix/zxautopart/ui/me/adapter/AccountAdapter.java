/*
 * Shows an expandable list with one group per seller and one child row per credit order, where the
 * orders come from each group's getCreditOrderVOList. A group row shows the seller name and a
 * checkbox. A click on that checkbox writes the choice into the model and then reports it through
 * CheckInterface. A phone icon asks for CALL_PHONE before opening the dialer. A child row shows
 * the goods name, a rounded price, a cached image and a status text, and the last child of each
 * group also shows a footer with the order id, start date, quantity and time left or overdue.
 * isClick switches both the checkboxes and the time line on or off.
 */
package com.evrinix.zxautopart.ui.me.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.zx.basecore.bean.AccountData;
import com.zx.basecore.bean.AccountNeedData;
import com.zx.basecore.p.PermissionListener;
import com.zx.basecore.p.PermissionsUtil;
import com.zx.basecore.utils.DateUtil;
import com.zx.basecore.utils.ToastUtils;
import com.zx.webcode.OkhttpCacheInterceptor.Log.Log;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.ImageUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class AccountAdapter extends BaseExpandableListAdapter {
    private Context mcontext;
    /**
     * Both the outer list and every group's order list must be non-null while the list is shown,
     * since the counts call size() on them directly.
     */
    private List<AccountNeedData> groups;
    private CheckInterface checkInterface;
    private boolean isClick = true;        //是否显示选择框和剩余时间
    private BitmapUtils bitmapUtils;

    public AccountAdapter(List<AccountNeedData> groups, Context mcontext) {
        this.groups = groups;
        this.mcontext = mcontext;
        // One BitmapUtils instance is created per adapter and shared by all child rows.
        bitmapUtils = ImageUtil.getBitmapDynUtils(mcontext);
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * Only the list reference is replaced and the view is not notified; the caller has to trigger
     * a refresh for the new data to appear.
     */
    public void setGroups(List<AccountNeedData> data) {
        this.groups = data;
    }

    /**
     * The flag is read at bind time, so it only affects rows that are bound after it changes.
     */
    public void setClick(boolean click) {
        isClick = click;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getCreditOrderVOList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getCreditOrderVOList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list does not rely on ids
        // surviving data changes.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_account_list_group, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        final AccountNeedData group = (AccountNeedData) getGroup(groupPosition);
        groupViewHolder.storeName.setText(group.getSellerPartyName());
        // Only the group at index 1 hides tvLine; every other group shows it.
        if (groupPosition == 1) {
            groupViewHolder.tvLine.setVisibility(View.GONE);
        } else {
            groupViewHolder.tvLine.setVisibility(View.VISIBLE);
        }
        if (isClick) {
            groupViewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.checkBox.setVisibility(View.GONE);
        }
        // The position goes into the tag, and the handler reads it back at click time. The handler
        // writes the choice into the group's choosed flag before calling back, so later redraws
        // keep it. setCheckInterface must have been called before any group checkbox is clicked.
        groupViewHolder.checkBox.setTag(groupPosition);
        groupViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int groupPosition = Integer.parseInt(v.getTag().toString());
                groups.get(groupPosition).setChoosed(((CheckBox) v).isChecked());
                checkInterface.checkGroup(groupPosition, ((CheckBox) v).isChecked());
            }
        });
        // setChecked does not fire an OnClickListener, so restoring the model's state here never
        // calls back, and a recycled checkbox shows this group's value rather than the previous
        // row's.
        groupViewHolder.checkBox.setChecked(group.isChoosed());

        //拨打商家电话
        groupViewHolder.imgPhone.setTag(groupPosition);
        groupViewHolder.imgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dial intent is built only after CALL_PHONE is granted; on denial the user
                // only sees a toast.
                PermissionsUtil.requestPermission(mcontext, new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permissions) {
                        // The phone number comes from the group this row was bound to.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + group.getSellerPartyPhone()));
                        mcontext.startActivity(intent);
                    }

                    @Override
                    public void permissionDenied(String[] permission) {
                        ToastUtils.showToast(mcontext, "未开启权限,无法使用");
                    }
                }, Manifest.permission.CALL_PHONE);

            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_account_product, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // When product is null nothing is bound, and the recycled row keeps its previous content.
        final AccountData product = (AccountData) getChild(groupPosition, childPosition);
        if (product != null) {
            // A null order symbol hides the label; "1" shows one text and any other value shows
            // the other.
            if (product.getOrderSymbol() != null) {
                childViewHolder.father_detail_Type.setVisibility(View.VISIBLE);
                if (product.getOrderSymbol().equals("1")) {
                    childViewHolder.father_detail_Type.setText("准有好礼");
                } else {
                    childViewHolder.father_detail_Type.setText("赠品");
                }
            } else {
                childViewHolder.father_detail_Type.setVisibility(View.GONE);
            }
            childViewHolder.goodsName.setText(product.getGoodsName());
            //保留2位小数
            BigDecimal data1 = new BigDecimal(product.getAmount()).setScale(2,
                    BigDecimal.ROUND_HALF_UP);
            // HALF_UP rounding to two places shows an amount of 3.5 as ¥3.50.
            childViewHolder.goodsPrice.setText("¥" + data1);
            // The URL is kept in the image view's tag, so a recycled view that already shows the
            // same picture is not reloaded. A null URL is still passed to display and clears the
            // tag, so the next non-null URL always loads.
            if (product.getGoodsPictureURL() != null) {
                if (!product.getGoodsPictureURL().equals(childViewHolder.goodsImage.getTag())) {
                    bitmapUtils.display(childViewHolder.goodsImage, product.getGoodsPictureURL());
                    childViewHolder.goodsImage.setTag(product.getGoodsPictureURL());
                }
            } else {
                bitmapUtils.display(childViewHolder.goodsImage, product.getGoodsPictureURL());
                childViewHolder.goodsImage.setTag(null);
            }

            // Only statuses 1, 10 and 15 set a text; any other value leaves whatever the recycled
            // view showed before.
            switch (product.getStatus()) {//订单状态 1待发货 10待收货 15已完成
                case 1:
                    childViewHolder.goods_Num.setText("待发货");
                    break;
                case 10:
                    childViewHolder.goods_Num.setText("待收货");
                    break;
                case 15:
                    childViewHolder.goods_Num.setText("已完成");
                    break;
                default:
                    break;
            }

            //最后一个商品项下面显示单号、开始日期、数量和剩余时间
            if (childPosition == groups.get(groupPosition).getCreditOrderVOList().size() - 1) {
                // The footer takes its id from the group and its start date, quantity and end date
                // from this last product.
                childViewHolder.llChildLast.setVisibility(View.VISIBLE);
                childViewHolder.tv_favorable_price.setText(groups.get(groupPosition).getId() + "");
                childViewHolder.tv_account_start_date.setText(product.getStartDate());
                childViewHolder.goods_size.setText("共" + product.getQuantity() + "个");
                // content starts empty, so if the end date fails to parse, the footer text is
                // cleared while its color keeps its last value.
                String content = "";
                try {
                    Date currDate = DateUtil.getCurrentTimes();
                    Date endDate = DateUtil.string2Date(product.getEndDate(), "yyyy-MM-dd HH:mm:ss");
                    long startTimes = currDate.getTime();
                    long endTimes = endDate.getTime();
                    long timeCha = endTimes - startTimes;
                    // Zero or less means the end date has passed, and exactly zero counts as
                    // overdue with 0 days and 0 hours. The difference is flipped so that both
                    // branches format a positive span.
                    if (timeCha <= 0) {
                        timeCha = startTimes - endTimes;
                        long day = timeCha / (24 * 60 * 60 * 1000);
                        long hour = (timeCha / (60 * 60 * 1000) - day * 24);
                        content = "已超期" + ":" + day + "天" + hour + "小时";

                        childViewHolder.tv_account_surplus.setTextColor(mcontext.getResources().getColor(R.color.color_ff3b30));

                    } else {
                        // For example, 90,000,000 ms left gives day = 1 and hour = 25 - 24 = 1,
                        // shown as 1 day 1 hour; leftover minutes are dropped.
                        long day = timeCha / (24 * 60 * 60 * 1000);
                        long hour = (timeCha / (60 * 60 * 1000) - day * 24);
                        content = "剩余时间" + ":" + day + "天" + hour + "小时";
                        childViewHolder.tv_account_surplus.setTextColor(mcontext.getResources().getColor(R.color.color_00BD6C));
                    }
                } catch (Exception e) {
                    Log.e("", "");
                }
                childViewHolder.tv_account_surplus.setText(content);
                // The time line follows isClick in the same way as the group checkbox.
                if (isClick) {
                    childViewHolder.tv_account_surplus.setVisibility(View.VISIBLE);
                } else {
                    childViewHolder.tv_account_surplus.setVisibility(View.GONE);
                }
            } else {
                childViewHolder.llChildLast.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 商品子项
     */
    static class ChildViewHolder {
        ImageView goodsImage;
        TextView goodsName, goods_size, goodsPrice, tvContent, tvTime, goods_Num;
        LinearLayout llChildLast;
        TextView tv_favorable_price, tv_account_start_date, tv_account_surplus, father_detail_Type;

        public ChildViewHolder(View view) {
            goodsImage = (ImageView) view.findViewById(R.id.goods_image);
            goodsName = (TextView) view.findViewById(R.id.goods_name);
            goods_size = (TextView) view.findViewById(R.id.goods_size);
            goodsPrice = (TextView) view.findViewById(R.id.goods_price);
            tvContent = (TextView) view.findViewById(R.id.tv_product_content);
            tvTime = (TextView) view.findViewById(R.id.tv_product_time);
            goods_Num = (TextView) view.findViewById(R.id.goods_Num);
            llChildLast = (LinearLayout) view.findViewById(R.id.ll_child_last);
            tv_favorable_price = (TextView) view.findViewById(R.id.tv_favorable_price);

            tv_account_start_date = (TextView) view.findViewById(R.id.tv_account_start_date);
            tv_account_surplus = (TextView) view.findViewById(R.id.tv_account_surplus);
            father_detail_Type = (TextView) view.findViewById(R.id.father_detail_Type);
        }
    }

    /**
     * 商家
     */
    static class GroupViewHolder {
        CheckBox checkBox;
        TextView storeName;
        ImageView imgIm, imgPhone;
        TextView tvLine;

        public GroupViewHolder(View view) {
            checkBox = (CheckBox) view.findViewById(R.id.store_checkBox);
            storeName = (TextView) view.findViewById(R.id.store_name);
            imgIm = (ImageView) view.findViewById(R.id.img_my_order_im);
            imgPhone = (ImageView) view.findViewById(R.id.img_my_order_phone);
            tvLine = (TextView) view.findViewById(R.id.tv_item_account);
        }
    }

    /**
     * 商家CheckBox的选择回调
     */
    public interface CheckInterface {
        /**
         * Called from the group checkbox handler after that group's choosed flag has already been
         * updated in the list.
         */
        void checkGroup(int groupPosition, boolean isChecked);
    }
}
