/*
 * Binds a shopping cart to an ExpandableListView. Each group is a GoodsShopData shown as a store
 * row with a checkbox and a coupon entry, and each child is a GoodsObjs shown as a swipeable row
 * with price, quantity, stock and promotion controls. Row listeners change the bound model objects
 * in place, then hand the rest of the work to three callback interfaces that the host supplies.
 * Those interfaces must be set before any row is clicked, because the listeners call them without
 * a null check. refresh rebinds every row through a Handler. A ViewBinderHelper keyed by goods id
 * keeps each row's swipe state across view recycling.
 */
package com.evrinix.zxautopart.ui.shopping.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.lidroid.xutils.BitmapUtils;
import com.zx.basecore.bean.GoodsObjs;
import com.zx.basecore.bean.GoodsShopData;
import com.zx.basecore.bean.PartGoodsData;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.view.RushBuyCountDownTimerView;
import com.zx.basecore.utils.ToastUtils;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.ui.purchase.ProductDetailsActivity;
import com.evrinix.zxautopart.ui.shopping.Utils.UtilTool;
import com.evrinix.zxautopart.utils.HintDialogUtils;
import com.evrinix.zxautopart.utils.ImageUtil;
import com.evrinix.zxautopart.utils.QuickClick2TimesUtil;
import com.evrinix.zxautopart.utils.TimeUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * desc   : 购物车列表适配器
 */
public class ShopcatAdapter extends BaseExpandableListAdapter {
    /**
     * Quantity being edited in the dialog from showDialog. It is reset to the item's quantity each
     * time the dialog opens, and all of that dialog's listeners read and write it.
     */
    private int count = 0;
    private Context mcontext;
    private List<GoodsShopData> groups;
    private ModifyCountInterface modifyCountInterface;
    private PreferentialInterface preferInterface;
    private CheckInterface checkInterface;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * created the adapter, and notifyDataSetChanged runs there too.
     */
    private Handler handler;
    private ListView listExpandable;
    private BitmapUtils bitmapUtils;
    private HintDialogUtils hintDialogUtils;
    /**
     * When true, swipe dragging is locked on each child row as it is bound. setFlag only stores
     * the value, so rows already on screen keep their old lock until refresh rebinds them.
     */
    private boolean flag = false;
    /**
     * Remembers which rows are swiped open, keyed by goods id, so a recycled view does not inherit
     * another item's open state.
     */
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();

    public ShopcatAdapter(List<GoodsShopData> groups, Context mcontext,ExpandableListView expandableListView) {
        this.groups = groups;
        this.mcontext = mcontext;
        this.listExpandable=expandableListView;
        // The bitmap loader from ImageUtil is shared by every child row for product images.
        bitmapUtils = ImageUtil.getBitmapDynUtils(mcontext);
        // The message contents are ignored; any message leads to a full rebind of the list.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ShopcatAdapter.this.notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };
        hintDialogUtils = new HintDialogUtils();
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Rebinding happens later, when the Handler processes the message, not before this method
     * returns.
     */
    public void refresh() {
        handler.sendMessage(new Message());
    }

    /**
     * Only replaces the reference; call refresh afterwards so the list redraws with the new data.
     */
    public void setGroups(List<GoodsShopData> groups) {
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        // A null group list is treated as an empty cart.
        if (groups != null) {
            return groups.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose goods list is null reports zero children, so getChild is never asked for
        // its rows.
        if (groups.get(groupPosition).getGoodsObjs() != null) {
            return groups.get(groupPosition).getGoodsObjs().size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getGoodsObjs().get(childPosition);
    }

    /**
     * Ids are just positions and hasStableIds is false, so the list cannot follow a row across
     * inserts or removals.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at zero in each group, so they are unique only within one group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The holder is cached in the view's tag, so findViewById runs only when a row is first
        // inflated.
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_shopcat_group, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        final GoodsShopData group = (GoodsShopData) getGroup(groupPosition);
        groupViewHolder.storeName.setText(group.getName());
        // The listener is attached again on every bind so it captures the current group and
        // position. A CheckBox has already toggled itself when onClick runs, so isChecked gives
        // the new state.
        groupViewHolder.storeCheckBox.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                group.setChoosed(((CheckBox) v).isChecked());
                checkInterface.checkGroup(groupPosition, ((CheckBox) v).isChecked());
            }
        });
        // setChecked does not fire the OnClickListener, so restoring the saved state here does not
        // call checkGroup.
        groupViewHolder.storeCheckBox.setChecked(group.isChoosed());
        // The position is stored in the tag and parsed back from its string form when the coupon
        // entry is clicked.
        groupViewHolder.tvPreferential.setTag(groupPosition);
        groupViewHolder.tvPreferential.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = Integer.parseInt(v.getTag().toString());
                preferInterface.preferentialClick(i);
            }
        });
        // The coupon entry appears only for stores that report coupons.
        if (group.isHasCoupons()) {
            groupViewHolder.tvPreferential.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.tvPreferential.setVisibility(View.GONE);
        }


        return convertView;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_shopcat_product, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        final GoodsObjs product = (GoodsObjs) getChild(groupPosition, childPosition);
        // Binding by goods id makes the open state follow the item, not the recycled view. The
        // drag lock is reapplied on every bind so rows always reflect the current flag.
        viewBinderHelper.bind(childViewHolder.shop_swipe, product.getGoodsId());
        childViewHolder.shop_swipe.setLockDrag(flag);
        // Opening one row closes any other open row.
        viewBinderHelper.setOpenOnlyOne(true);
        if (product != null) {
            //点击进入详情

            childViewHolder.rlShopcat.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation happens only when isFastClick returns true. The detail screen
                    // receives a PartGoodsData carrying just the id and name, under the key
                    // "extra_pos".
                    if (QuickClick2TimesUtil.isFastClick()) {
                        Bundle bundle = new Bundle();
                        PartGoodsData goodsData = new PartGoodsData();
                        goodsData.setId(product.getGoodsId());
                        goodsData.setName(product.getGoodsName());
                        bundle.putSerializable("extra_pos", goodsData);
                        IntentUtils.startActivityWithBean(mcontext, ProductDetailsActivity.class, bundle);
                    }
                }
            });

            childViewHolder.goodsName.setText(product.getGoodsName());
            // The base price is rounded half up to two decimals, so a whole price of 12 shows as
            // ¥12.00.
            BigDecimal data2 = BigDecimal.valueOf(product.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP);
            if (product.isUsePromotion()) {
                // The struck-through original price appears only when the item uses a promotion of
                // type 2 that has a promotion price. In every other case the plain price is shown
                // and the original-price text is emptied.
                if (product.getPromotionObj() != null && product.getPromotionObj().getPromotionPrice() != null && product.getPromotionObj().getType() == 2) {
                    BigDecimal data1 = new BigDecimal(product.getPromotionObj().getPromotionPrice()).setScale(2, BigDecimal.ROUND_HALF_UP);
                    childViewHolder.goodsPrice.setText("¥" + data1);//限时价，折后价
                    childViewHolder.goodsPrimePrice.setText("¥" + data2);//原价
                    // setFlags replaces all of the paint's flags. The other branches empty this
                    // text rather than reset the flags.
                    childViewHolder.goodsPrimePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                    childViewHolder.goodsPrimePrice.invalidate();
                } else {
                    childViewHolder.goodsPrice.setText("¥" + data2);
                    childViewHolder.goodsPrimePrice.setText("");
                }
            } else {
                childViewHolder.goodsPrice.setText("¥" + data2);
                childViewHolder.goodsPrimePrice.setText("");
            }

            childViewHolder.goodsNum.setText(String.valueOf(product.getQuantity()));
            // The URL is kept in the tag so a recycled view that already shows the same image is
            // not loaded again. A null URL clears the tag, so the next non-null URL always loads.
            if (product.getImgURL() != null) {
                if (!product.getImgURL().equals(childViewHolder.goodsImage.getTag())) {
                    bitmapUtils.display(childViewHolder.goodsImage, product.getImgURL());
                    childViewHolder.goodsImage.setTag(product.getImgURL());
                }
            } else {
                childViewHolder.goodsImage.setTag(null);
                bitmapUtils.display(childViewHolder.goodsImage, product.getImgURL());
            }
            //优惠类型
            if (product.getPromotionObj() != null) {
                // The current quantity is saved as promoQuantity on bind, unless the promotion
                // clamped it to the limit and the snapshot is larger. The join switch
                // restores the quantity from this snapshot.
                if (!product.isUsePromotion() || product.getPromoQuantity() <= product.getQuantity()
                        || product.getQuantity() != product.getPromotionObj().getReminderLimitQuantity()) {
                    // Worked example: with quantity 5 and limit 3, switching the promotion on
                    // clamps the quantity to 3 while the snapshot stays 5. On the next bind,
                    // quantity 3 equals the limit and the snapshot 5 is larger, so the snapshot is
                    // kept. Switching the promotion off then restores 5.
                    groups.get(groupPosition).getGoodsObjs().get(childPosition).setPromoQuantity(groups.get(groupPosition).getGoodsObjs().get(childPosition).getQuantity());
                }
                childViewHolder.llIsJoin.setVisibility(View.VISIBLE);
                childViewHolder.aSwitchJoin.setTag(groupPosition + "," + childPosition);
                // The Switch has already toggled when onClick runs. Turning it on with quantity 5
                // and limit 3 sets the quantity to 3. Turning it on with a limit of 0 shows a
                // toast, clears usePromotion and reports false. Turning it on with quantity at or
                // under the limit restores the snapshot, and so does turning it off. The adapter
                // itself clears usePromotion only in the zero-limit case, so the boolean passed to
                // switchJoin carries the new join state.
                childViewHolder.aSwitchJoin.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (childViewHolder.aSwitchJoin.isChecked()) {
                            if (groups.get(groupPosition).getGoodsObjs().get(childPosition).getQuantity() > groups.get(groupPosition).getGoodsObjs().get(childPosition).getPromotionObj().getReminderLimitQuantity()) {
                                if (groups.get(groupPosition).getGoodsObjs().get(childPosition).getPromotionObj().getReminderLimitQuantity() == 0) {
                                    ToastUtils.showToast(mcontext, "限购数量已用完");
                                    groups.get(groupPosition).getGoodsObjs().get(childPosition).setUsePromotion(false);
                                    modifyCountInterface.switchJoin(groupPosition, childPosition, false);
                                } else {
                                    groups.get(groupPosition).getGoodsObjs().get(childPosition).setQuantity(groups.get(groupPosition).getGoodsObjs().get(childPosition).getPromotionObj().getReminderLimitQuantity());
                                    modifyCountInterface.switchJoin(groupPosition, childPosition, true);
                                }
                            } else {
                                groups.get(groupPosition).getGoodsObjs().get(childPosition).setQuantity(groups.get(groupPosition).getGoodsObjs().get(childPosition).getPromoQuantity());
                                modifyCountInterface.switchJoin(groupPosition, childPosition, true);
                            }
                        } else {
                            groups.get(groupPosition).getGoodsObjs().get(childPosition).setQuantity(groups.get(groupPosition).getGoodsObjs().get(childPosition).getPromoQuantity());
                            modifyCountInterface.switchJoin(groupPosition, childPosition, false);
                        }

                    }
                });
                // This is set after the listener is attached. A programmatic setChecked does not
                // fire OnClickListener, so binding never triggers switchJoin.
                childViewHolder.aSwitchJoin.setChecked(product.isUsePromotion());
                //2=限时特价,3=准有好礼
                switch (product.getPromotionObj().getType()) {
                    // Type 1 hides the promotion bar and leaves only the join switch visible.
                    case 1:
                        childViewHolder.llPromotion.setVisibility(View.GONE);
                        break;
                    case 2: //限时特价
                        childViewHolder.llPromotion.setVisibility(View.VISIBLE);
                        childViewHolder.tvProType.setText("限时特价");
                        childViewHolder.tvContent.setText("距离活动时间还剩");
                        childViewHolder.tvContent.setVisibility(View.VISIBLE);
                        childViewHolder.tvTime.setVisibility(View.VISIBLE);
                        // The end time and the current time are both formatted to one pattern and
                        // passed to TimeUtils.dateDiff. Its result is read as days, hours, minutes
                        // and seconds. For example, {1,2,3,4} shows a day label built from 1, then
                        // 2:03:04 on the timer. Days are omitted when zero. Any exception is only
                        // printed, and the timer keeps whatever it showed before.
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String endTime = sdf.format(product.getPromotionObj().getEndTime());
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date date = new Date(System.currentTimeMillis());
                            String startTime = formatter.format(date);
                            long[] lday = TimeUtils.dateDiff(startTime, endTime, "yyyy-MM-dd HH:mm:ss");
                            String day;
                            if (lday[0] == 0) {
                                day = "";
                            } else {
                                day = lday[0] + "天";
                            }
                            childViewHolder.tvTime.setTime(day, (int) lday[1], (int) lday[2], (int) lday[3]);
                            childViewHolder.tvTime.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The gift text is cleared because this view may have been recycled from a
                        // type 3 row.
                        childViewHolder.tvProPromotion.setText("");
                        break;
                    case 3: //准有好礼
                        childViewHolder.llPromotion.setVisibility(View.VISIBLE);
                        childViewHolder.tvProType.setText("准有好礼");
                        childViewHolder.tvContent.setVisibility(View.GONE);
                        // Condition type 1 is a count, so ".00" is stripped and "3.00" prints as
                        // 3. Any other type prints the condition unchanged, with a different unit.
                        // A null condition type leaves the text as it was.
                        if (product.getPromotionObj().getConditionType() != null) {
                            if (product.getPromotionObj().getConditionType() == 1) {
                                childViewHolder.tvProPromotion.setText("满" + product.getPromotionObj().getCondition().replace(".00","") + "件可赠，" + "查看>>");
                            } else {
                                childViewHolder.tvProPromotion.setText("满" + product.getPromotionObj().getCondition() + "元可赠，" + "查看>>");
                            }
                        }
                        childViewHolder.tvTime.setVisibility(View.GONE);
                        //查看详情
                        childViewHolder.tvProPromotion.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The item is fetched again at click time, so the callback
                                // receives whatever object now sits at these positions.
                                GoodsObjs objs = (GoodsObjs) getChild(groupPosition, childPosition);
                                preferInterface.giftClick(objs);
                            }
                        });
                        break;
                }

            } else {
                childViewHolder.llIsJoin.setVisibility(View.GONE);
                childViewHolder.llPromotion.setVisibility(View.GONE);
            }


            // A null inventory is displayed as 0.
            String filte = "0";
            if (product.getInventory() != null) {
                filte = product.getInventory().toString();
            }
            childViewHolder.goodsFitter.setText("库存:" + filte);
            childViewHolder.singleCheckBox.setChecked(product.isSelected());
            childViewHolder.singleCheckBox.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The model is updated first, so the checkChild callback sees the new
                    // selection already stored on the item.
                    product.setSelected(((CheckBox) v).isChecked());
                    childViewHolder.singleCheckBox.setChecked(((CheckBox) v).isChecked());
                    checkInterface.checkChild(groupPosition, childPosition, ((CheckBox) v).isChecked());
                }
            });

            // A quantity of 1 only greys the minus button. The button still calls doDecrease, so
            // any lower limit is enforced by the host.
            if (product.getQuantity() == 1) {
                childViewHolder.reduceGoodsNum.setTextColor(mcontext.getResources().getColor(R.color.color_c0c4cc));
            } else {
                childViewHolder.reduceGoodsNum.setTextColor(mcontext.getResources().getColor(R.color.color_222));
            }

            // While the promotion is used, the increase is refused once quantity reaches the
            // remaining limit. For example, with limit 3, quantity 2 may go up but quantity 3
            // shows a toast and no callback. The adapter never changes the quantity here;
            // doIncrease receives the count view to update.
            childViewHolder.increaseGoodsNum.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断是否参与优惠
                    if (groups.get(groupPosition).getGoodsObjs().get(childPosition).isUsePromotion() && groups.get(groupPosition).getGoodsObjs().get(childPosition).getPromotionObj() != null) {
                        if (groups.get(groupPosition).getGoodsObjs().get(childPosition).getQuantity() >= groups.get(groupPosition).getGoodsObjs().get(childPosition).getPromotionObj().getReminderLimitQuantity()) {
                            ToastUtils.showToast(mcontext, "不能超出上限购买数量");
                            return;
                        }
                    }

                    modifyCountInterface.doIncrease(groupPosition, childPosition, childViewHolder.goodsNum, childViewHolder.singleCheckBox.isChecked());
                }
            });
            childViewHolder.reduceGoodsNum.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no check here; doDecrease receives the count view and the checkbox
                    // state.
                    modifyCountInterface.doDecrease(groupPosition, childPosition, childViewHolder.goodsNum, childViewHolder.singleCheckBox.isChecked());
                }
            });

            //点击修改数量
            childViewHolder.goodsNum.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's quantity view is passed on, so doUpdate can refresh it after the
                    // dialog confirms.
                    showDialog(groupPosition, childPosition, childViewHolder.goodsNum, childViewHolder.singleCheckBox.isChecked(), product);
                }
            });

            //加入收藏
            childViewHolder.llAdd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The swiped row is closed before the collection callback runs.
                    viewBinderHelper.closeLayout(product.getGoodsId());
                    GoodsObjs objs = (GoodsObjs) getChild(groupPosition, childPosition);
                    preferInterface.addCollection(objs);
                }
            });
            //删除
            childViewHolder.llDel.setTag(groupPosition + "," + childPosition);
            // Each click shows a confirmation dialog and replaces the listener on the shared
            // HintDialogUtils. On confirm, the "group,child" tag written at bind time is split
            // back into positions; for example, "1,4" deletes group 1, child 4.
            childViewHolder.llDel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintDialogUtils.showDialog(mcontext, "提示", "确认删除么");
                    hintDialogUtils.setDialogListener(new HintDialogUtils.DialogListener() {
                        @Override
                        public void onSure() {
                            String[] pos = v.getTag().toString().split(",");
                            int groupPos = Integer.parseInt(pos[0]);
                            int childPos = Integer.parseInt(pos[1]);
                            preferInterface.shopDel(groupPos, childPos);
                        }
                    });
                }
            });
        }


        return convertView;
    }

    /**
     * This is a quantity editor. The +/− buttons step the shared count field, which starts at the
     * current quantity each time the dialog opens. Typing a number into the field also sets count.
     */
    private void showDialog(final int groupPotion, final int childPosition, final View showCountView, final boolean isCheck, final GoodsObjs child) {
        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(mcontext);
        View view = LayoutInflater.from(mcontext).inflate(R.layout.dialog_change_num, null);
        AlertDialog dialog = dialog_builder.create();
        dialog.setView(view);
        // Reset on every open, so the +/- buttons start from the item's current quantity.
        count = child.getQuantity();
        final EditText num = view.findViewById(R.id.dialog_num);
        num.setText("" + count);
        num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A value above 1e8 is replaced with "100000000". That setText re-enters this
                // watcher, which then parses 100000000 into count. Text that does not parse as an
                // int, such as "" or "1.5", leaves count unchanged.
                try {
                    if (Double.parseDouble(s.toString()) > 1e8) {
                        num.setText("100000000");
                    } else {
                        count = Integer.parseInt(s.toString().trim());
                    }
                } catch (Exception e) {

                }
            }
        });
        // The keyboard is requested only once the dialog is showing, and it is requested for the
        // row's quantity view.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                UtilTool.showKeyboard(mcontext, showCountView);
            }
        });
        TextView increase = view.findViewById(R.id.dialog_increaseNum);
        TextView DeIncrease = view.findViewById(R.id.dialog_reduceNum);
        TextView pButton = view.findViewById(R.id.dialog_Pbutton);
        TextView nButton = view.findViewById(R.id.dialog_Nbutton);
        // Cancel dismisses the dialog without touching the model or the callbacks.
        nButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        pButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reads the field's text rather than count, so typed and stepped values go
                // through the same path.
                String text = num.getText().toString().trim();
                // an emptied field counts as zero
                int number = text.isEmpty() ? 0 : Integer.parseInt(text);
                // A zero or emptied field closes the dialog and changes nothing.
                if (number == 0) {
                    dialog.dismiss();
                } else {
                    num.setText(String.valueOf(number));

                    // While the promotion is used, any number at or above the remaining limit is
                    // refused and the dialog stays open. With limit 3, a value of 2 is accepted
                    // and 3 is refused.
                    if (groups.get(groupPotion).getGoodsObjs().get(childPosition).isUsePromotion() && groups.get(groupPotion).getGoodsObjs().get(childPosition).getPromotionObj() != null) {
                        if (number >= groups.get(groupPotion).getGoodsObjs().get(childPosition).getPromotionObj().getReminderLimitQuantity()) {
                            ToastUtils.showToast(mcontext, "不能超出上限购买数量");
                            return;
                        }
                    }
                    // The model is updated before doUpdate, so the host reads the new quantity
                    // from the item.
                    child.setQuantity(number);
                    modifyCountInterface.doUpdate(groupPotion, childPosition, showCountView, isCheck);
                    dialog.dismiss();
                }
            }
        });
        // Plus has no upper bound here. The setText goes through the watcher, which caps the field
        // at 100000000.
        increase.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                count = count + 1;
                num.setText(String.valueOf(count));
            }
        });
        DeIncrease.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at 1, so the stepper never reaches zero.
                if (count > 1) {
                    count = count - 1;
                    num.setText(String.valueOf(count));
                }

            }
        });
        dialog.show();
    }

    public CheckInterface getCheckInterface() {
        return checkInterface;
    }

    /**
     * Must be set before any checkbox is clicked, since the click listeners call it directly.
     */
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public ModifyCountInterface getModifyCountInterface() {
        return modifyCountInterface;
    }

    /**
     * Must be set before quantity, switch or dialog actions, since their listeners call it
     * directly.
     */
    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    public PreferentialInterface getPreferInterface() {
        return preferInterface;
    }

    /**
     * Must be set before coupon, gift, collection or delete actions, since their listeners call it
     * directly.
     */
    public void setPreferInterface(PreferentialInterface preferInterface) {
        this.preferInterface = preferInterface;
    }

    /**
     * Call from the host's onSaveInstanceState to keep the swipe open state across recreation.
     */
    public void saveStates(Bundle outState) {
        viewBinderHelper.saveStates(outState);
    }

    /**
     * Call with the bundle saved by saveStates, before rows are bound again, so open rows reopen.
     */
    public void restoreStates(Bundle inState) {
        viewBinderHelper.restoreStates(inState);
    }

    /*
     *
     * 组元素绑定器
     */
    static class GroupViewHolder {
        CheckBox storeCheckBox;
        TextView storeName;
        TextView tvPreferential;

        /**
         * Looks up the views once per inflated group row; the holder is then reused through the
         * view's tag.
         */
        public GroupViewHolder(View view) {
            storeCheckBox = (CheckBox) view
                    .findViewById(R.id.store_checkBox);
            storeName = (TextView) view
                    .findViewById(R.id.store_name);
            tvPreferential = (TextView) view.findViewById(R.id.tv_preferential);
        }
    }

    /*
     *
     * 子元素绑定器
     */
    static class ChildViewHolder {
        CheckBox singleCheckBox;
        ImageView goodsImage;
        TextView goodsName;
        TextView goodsPrice;
        TextView goodsPrimePrice;
        TextView goodsFitter;
        LinearLayout goodsData;
        TextView reduceGoodsNum;
        TextView goodsNum;
        TextView increaseGoodsNum;
        LinearLayout llPromotion; //促销类型
        TextView tvProType; //优惠类型
        TextView tvContent;
        RushBuyCountDownTimerView tvTime;
        TextView tvProPromotion; //优惠提示

        /**
         * The front content area; clicking it opens the product detail screen.
         */
        RelativeLayout rlShopcat;
        RelativeLayout id_back_del;
        LinearLayout llAdd;
        LinearLayout llDel;
        LinearLayout llIsJoin;
        Switch aSwitchJoin;

        /**
         * The swipe container that is bound to the goods id, which reveals the collection and
         * delete actions.
         */
        SwipeRevealLayout shop_swipe;

        /**
         * Looks up every child-row view once at inflation; getChildView then only sets data and
         * listeners.
         */
        public ChildViewHolder(View view) {
            singleCheckBox = (CheckBox) view.findViewById(R.id.single_checkBox);
            goodsImage = (ImageView) view.findViewById(R.id.goods_image);
            goodsName = (TextView) view.findViewById(R.id.goods_name);
            goodsPrice = (TextView) view.findViewById(R.id.goods_price);
            goodsPrimePrice = view.findViewById(R.id.goods_prime_price);
            goodsFitter = (TextView) view.findViewById(R.id.goods_fitter);
            goodsData = (LinearLayout) view.findViewById(R.id.goods_data);
            reduceGoodsNum = (TextView) view.findViewById(R.id.reduce_goodsNum);
            goodsNum = (TextView) view.findViewById(R.id.goods_Num);
            increaseGoodsNum = (TextView) view.findViewById(R.id.increase_goods_Num);
            llPromotion = view.findViewById(R.id.ll_promotion);
            tvProType = view.findViewById(R.id.tv_product_type);
            tvContent = view.findViewById(R.id.tv_product_content);
            tvTime = view.findViewById(R.id.tv_product_time);
            tvProPromotion = view.findViewById(R.id.tv_pro_content);

            rlShopcat = view.findViewById(R.id.rl_item_shopcat);
            id_back_del = view.findViewById(R.id.id_back_del);
            llAdd = view.findViewById(R.id.ll_add_collection);
            llDel = view.findViewById(R.id.ll_del_item);

            llIsJoin = view.findViewById(R.id.ll_is_join);
            aSwitchJoin = view.findViewById(R.id.switch_is_join);
            shop_swipe = view.findViewById(R.id.shop_swipe);
        }
    }

    float x1 = 0, x2 = 0;
    float y1 = 0, y2 = 0;


    /*
     *  复选框接口
     */
    public interface CheckInterface {
        /**
         * 组选框状态改变触发的事件
         *
         * @param groupPosition 组元素位置
         * @param isChecked     组元素选中与否
         */
        public void checkGroup(int groupPosition, boolean isChecked);

        /**
         * 子选框状态改变时触发的事件
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param isChecked     子元素选中与否
         */
        public void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    /*
     * 增减接口
     */
    public interface ModifyCountInterface {
        /**
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param showCountView 用于展示商品数量
         * @param isChecked     子元素选中与否
         */
        void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        /**
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param showCountView 用于展示商品数量
         * @param isChecked     子元素选中与否
         */
        void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        /**
         * 删除子项
         *
         * @param groupPosition
         * @param childPosition
         */
        void childDelete(int groupPosition, int childPosition);

        /**
         * 更新
         *
         * @param groupPosition
         * @param childPosition
         * @param showCountView
         * @param isChecked
         */
        void doUpdate(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        /**
         * The flag is the join state after the toggle. It is true when the quantity was clamped or
         * restored while joining, and false when the switch was turned off or the limit was
         * already used up.
         */
        void switchJoin(int groupPosition, int childPosition, boolean b);
    }

    /*
     * 删除、加入收藏,优惠券回调接口
     */
    public interface PreferentialInterface {
        /**
         * 优惠券
         *
         * @param groupPosition
         */
        void preferentialClick(int groupPosition);

        /**
         * Receives the item looked up at click time, after its swiped row has been closed.
         */
        void addCollection(GoodsObjs goodsObjs);

        /**
         * Called only after the user confirms the delete dialog, with positions taken from the
         * row's tag.
         */
        void shopDel(int groupPosistion, int childPosition);

        /**
         * Fired from the gift text of a type 3 promotion, with the item looked up at click time.
         */
        void giftClick(GoodsObjs goodsObjs);
    }
}
