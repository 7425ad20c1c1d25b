/*
 * Drives an expandable return-goods list in which each group is an order (OrderListBEntity) and
 * each child is one of its sales-order lines (OrderListxiaobEntity), all read straight from the
 * list passed to the constructor. Rows are inflated once and reused through view holders kept in
 * each row's tag. A check-box click writes the chosen flag into the entity before anything else.
 * The group box rewrites every line and redraws, while a line box hands off to checkChild. Count
 * changes go through the abstract hooks, except the tap-to-edit dialog, which stores the final
 * quantity itself before calling doUpdate.
 */
package com.evrinix.zxautopart.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.zx.basecore.bean.OrderListBEntity;
import com.zx.basecore.bean.OrderListxiaobEntity;
import com.zx.basecore.utils.ToastUtils;
import com.evrinix.zxautopart.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 申请退货: one group per order, one child per order line with a check box and a return count.
 * The subclass changes the count (doIncrease/doDecrease/doUpdate) and follows the checks
 * (checkChild).
 */
public abstract class ReturnListAdapter extends BaseExpandableListAdapter {
    private Context mcontext;
    /**
     * Held by reference, not copied, so callers that change the list must call
     * notifyDataSetChanged for the rows to follow; a null list is reported as zero groups.
     */
    private List<OrderListBEntity> groups;

    public ReturnListAdapter(Context context, List<OrderListBEntity> groups) {
        this.mcontext = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose sales-order list is null shows no children; getChild assumes the list
        // exists because it is only asked for positions below this count.
        List<OrderListxiaobEntity> lines = groups.get(groupPosition).getSalesOrder();
        return lines != null ? lines.size() : 0;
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
        // Ids are plain positions; with hasStableIds false the list does not rely on them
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
        GroupViewHolder groupViewHolder;
        // A recycled row already carries its holder in the tag, so findViewById runs only once per
        // inflated row.
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_return_list_group, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        final OrderListBEntity group = (OrderListBEntity) getGroup(groupPosition);
        groupViewHolder.storeName.setText(group.getPartyName());
        groupViewHolder.storeCheckBox.setChecked(group.isChoosed());
        // The listener is set again on every bind because a recycled row can move to another
        // group; the closure captures this group's entity.
        groupViewHolder.storeCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group box selects or clears every line of the order.
                boolean isChecked = ((CheckBox) v).isChecked();
                group.setChoosed(isChecked);
                List<OrderListxiaobEntity> lines = group.getSalesOrder();
                if (lines != null) {
                    for (int i = 0; i < lines.size(); i++) {
                        lines.get(i).setChoosed(isChecked);
                    }
                }
                // The redraw lets the child boxes of an expanded group show their new flags;
                // checkChild is not called here, so the subclass gets no per-line call for a group
                // click.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_return_list_child, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        final OrderListxiaobEntity child = (OrderListxiaobEntity) getChild(groupPosition, childPosition);

        childViewHolder.goodsName.setText(child.getGoodsName());
        // Glide shows the placeholder mipmap while the goods photo loads.
        Glide.with(mcontext).load(child.getGoodsPhoto()).placeholder(R.mipmap.goods_img_zanwei).into(childViewHolder.goodsImage);
        if (child.getUnitPriceReal() != null) {
            // The price is rounded half-up to two decimals, so a price of 8 shows as ¥8.00.
            BigDecimal price = BigDecimal.valueOf(child.getUnitPriceReal()).setScale(2, BigDecimal.ROUND_HALF_UP);
            childViewHolder.goodsPrice.setText("¥" + price);
        } else {
            childViewHolder.goodsPrice.setText("");
        }
        // A missing returnable quantity is shown as 0.
        childViewHolder.canBack.setText("可退数量:" + (child.getCanBackQuantity() == null ? 0 : child.getCanBackQuantity()));
        childViewHolder.goodsNum.setText(String.valueOf(child.getFinalQuantity()));

        childViewHolder.singleCheckBox.setChecked(child.isChoosed());
        childViewHolder.singleCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The line is updated first, so checkChild sees the new state.
                child.setChoosed(((CheckBox) v).isChecked());
                // checkChild gets the same new state; this adapter does not touch the group flag
                // when a single line changes.
                checkChild(groupPosition, childPosition, ((CheckBox) v).isChecked());
            }
        });
        childViewHolder.increaseGoodsNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's count TextView is passed, so the hook can update the shown number in
                // place.
                doIncrease(groupPosition, childPosition, childViewHolder.goodsNum);
            }
        });
        childViewHolder.reduceGoodsNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doDecrease(groupPosition, childPosition, childViewHolder.goodsNum);
            }
        });
        //点击修改数量
        childViewHolder.goodsNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity goes to the dialog so it can read the current and returnable
                // quantities and store the result.
                showDialog(groupPosition, childPosition, childViewHolder.goodsNum, child);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Count editor. On confirm the typed count (at most the returnable quantity) is stored as the
     * line's final quantity and doUpdate shows it; 0 or an empty field closes without a change.
     */
    private void showDialog(final int groupPosition, final int childPosition, final View showCountView, final OrderListxiaobEntity child) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        View view = LayoutInflater.from(mcontext).inflate(R.layout.dialog_change_num, null);
        final AlertDialog dialog = builder.create();
        dialog.setView(view);
        // A one-element array lets the click listeners below change the count; it starts at the
        // stored final quantity, or 0 when there is none.
        final int[] count = {child.getFinalQuantity() == null ? 0 : child.getFinalQuantity()};
        final EditText num = view.findViewById(R.id.dialog_num);
        num.setText(String.valueOf(count[0]));
        TextView increase = view.findViewById(R.id.dialog_increaseNum);
        TextView decrease = view.findViewById(R.id.dialog_reduceNum);
        TextView pButton = view.findViewById(R.id.dialog_Pbutton);
        TextView nButton = view.findViewById(R.id.dialog_Nbutton);
        nButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        pButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = num.getText().toString().trim();
                int number;
                try {
                    // Non-numeric text, for example an entry too big for an int, is treated the
                    // same as 0.
                    number = text.isEmpty() ? 0 : Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    number = 0;
                }
                if (number == 0) {
                    dialog.dismiss();
                    return;
                }
                Integer canBack = child.getCanBackQuantity();
                // The cap applies only when a returnable quantity is known. With 5 returnable,
                // typing 7 shows the toast and keeps the dialog open so the number can be
                // corrected, while typing 5 is accepted.
                if (canBack != null && number > canBack) {
                    ToastUtils.showToast(mcontext, "不能超出可退数量");
                    return;
                }
                // The entity is written before doUpdate, so the hook sees the new final quantity.
                child.setFinalQuantity(number);
                doUpdate(groupPosition, childPosition, showCountView);
                dialog.dismiss();
            }
        });
        increase.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each step button re-reads the field first, so digits typed by hand become the
                // base of the step; an unreadable field restarts from 0, making + give 1.
                count[0] = readCount(num);
                count[0] = count[0] + 1;
                num.setText(String.valueOf(count[0]));
            }
        });
        decrease.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                count[0] = readCount(num);
                // Minus stops at 1, so the step buttons never reach 0; + has no limit here, and
                // the returnable cap is checked only on confirm.
                if (count[0] > 1) {
                    count[0] = count[0] - 1;
                    num.setText(String.valueOf(count[0]));
                }
            }
        });
        dialog.show();
    }

    /**
     * Shared parse for the step buttons: the trimmed text, with empty or non-numeric input read as
     * 0.
     */
    private static int readCount(EditText num) {
        String text = num.getText().toString().trim();
        try {
            return text.isEmpty() ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * @param showCountView the TextView showing the line's count
     */
    public abstract void doIncrease(int groupPosition, int childPosition, View showCountView);

    /**
     * Counterpart of doIncrease; the adapter only forwards the click with the row's positions and
     * its count view.
     */
    public abstract void doDecrease(int groupPosition, int childPosition, View showCountView);

    /**
     * Called after the count dialog stored a new final quantity.
     */
    public abstract void doUpdate(int groupPosition, int childPosition, View showCountView);

    /**
     * Called after the line's chosen flag has been set on the entity; isChecked repeats that new
     * state.
     */
    public abstract void checkChild(int groupPosition, int childPosition, boolean isChecked);

    /**
     * Keeps the group row's views so rebinding a recycled row skips the lookups.
     */
    static class GroupViewHolder {
        CheckBox storeCheckBox;
        TextView storeName;

        GroupViewHolder(View view) {
            storeCheckBox = (CheckBox) view.findViewById(R.id.cb_return_list_group);
            storeName = (TextView) view.findViewById(R.id.tv_return_list_store);
        }
    }

    /**
     * Keeps the child row's views; the count TextView in it is the view handed to the count hooks.
     */
    static class ChildViewHolder {
        CheckBox singleCheckBox;
        ImageView goodsImage;
        TextView goodsName;
        TextView goodsPrice;
        TextView canBack;
        TextView reduceGoodsNum;
        TextView goodsNum;
        TextView increaseGoodsNum;

        ChildViewHolder(View view) {
            singleCheckBox = (CheckBox) view.findViewById(R.id.cb_return_list_child);
            goodsImage = (ImageView) view.findViewById(R.id.img_return_list_goods);
            goodsName = (TextView) view.findViewById(R.id.tv_return_list_name);
            goodsPrice = (TextView) view.findViewById(R.id.tv_return_list_price);
            canBack = (TextView) view.findViewById(R.id.tv_return_list_can_back);
            reduceGoodsNum = (TextView) view.findViewById(R.id.tv_return_list_reduce);
            goodsNum = (TextView) view.findViewById(R.id.tv_return_list_num);
            increaseGoodsNum = (TextView) view.findViewById(R.id.tv_return_list_increase);
        }
    }
}
