/*
 * Binds a list of OrderListxiaobEntity sub-order rows to reusable item_father_details views,
 * filling in the number, goods image, name, quantity, rounded prices, a colored status and a set
 * of action buttons. The owner sets flag, fatType, isShowClick and an OrderClickInterface, and
 * getView reads them on every bind. Each interactive view carries its row index as its tag, so
 * listeners look up the row when clicked rather than when created. Checkbox clicks write the
 * choice into the entity and then call the abstract checkChild, which a subclass implements.
 * Action buttons forward to the interface, and cancellation goes through a confirmation dialog
 * first.
 */
package com.evrinix.zxautopart.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.zx.basecore.bean.OrderListxiaobEntity;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.ui.order.interfaces.OrderClickInterface;
import com.evrinix.zxautopart.utils.HintDialogUtils;
import com.evrinix.zxautopart.utils.ImageUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 子订单
 */

public abstract class FatherDetailsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Row source held by reference; getCount, getItem and every listener index into it, so it must
     * not be null and must still hold the clicked index when a listener fires.
     */
    private List<OrderListxiaobEntity> lists;
    private BitmapUtils bitmapUtils;
    /**
     * Receives every action-button click; it is only dereferenced inside listeners, so it must be
     * set before any button is clicked or the click throws NullPointerException.
     */
    private OrderClickInterface checkInterface;
    /**
     * Holder of the row currently being bound; reassigned on each getView call, so it only
     * describes that call's row.
     */
    private ViewHolder viewHolder;
    /**
     * One dialog helper shared by all rows; each cancel click shows a dialog on it and replaces
     * its listener.
     */
    private HintDialogUtils hintDialogUtils;
    private boolean flag = false;// true "子退单编号", false "子单编号"
    /**
     * Only the value 1 is tested: it switches the cancel label and confirmation text to
     * return-order wording, and any other value keeps order wording.
     */
    private int fatType = 0; // 1 为退单
    /**
     * When false the checkbox is hidden on every row, but the choosed state stored in the entities
     * is left as it is.
     */
    private boolean isShowClick =true;

    /**
     * Keeps the caller's list reference, so later changes to that list show up on the next bind.
     */
    public FatherDetailsAdapter(Context context, List<OrderListxiaobEntity> lists) {
        this.context = context;
        this.lists = lists;
        bitmapUtils = ImageUtil.getBitmapDynUtils(context);
        hintDialogUtils = new HintDialogUtils();
    }
    /**
     * Read both when a row is bound (button label) and when its cancel button is clicked (dialog
     * text).
     */
    public void setFatType(int fatType) {
        this.fatType = fatType;
    }

    public boolean isFlag() {
        return flag;
    }

    /**
     * Affects the number prefix only for rows bound after the change.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setShowClick(boolean showClick) {
        isShowClick = showClick;
    }

    public void setCheckInterface(OrderClickInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * Replaces the backing list; rows already on screen keep their old content until getView runs
     * for them again.
     */
    public void setLists(List<OrderListxiaobEntity> lists) {
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the index rather than the entity.
        return position;
    }

    @Override
    public View getView(final int position, View v, final ViewGroup parent) {
        // A recycled view already carries its holder in its tag; a new row is inflated and its
        // holder attached only when the list view passes no view to reuse.
        if (v == null) {
            v = View.inflate(context, R.layout.item_father_details, null);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }
        if(flag){
            viewHolder.tvOrderNo.setText("子退单编号:" + lists.get(position).getId());
        }else {
            viewHolder.tvOrderNo.setText("子单编号:" + lists.get(position).getId());
        }
        // Both branches set visibility explicitly because a recycled view may carry the other
        // state.
        if(isShowClick){
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        }else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }

        //订单标识
        if (lists.get(position).getOrderSymbol() != null) {
            viewHolder.father_detail_Type.setVisibility(View.VISIBLE);
            if (lists.get(position).getOrderSymbol().equals("1")) {
                viewHolder.father_detail_Type.setText("准有好礼");
            } else {
                viewHolder.father_detail_Type.setText("赠品");
            }
        } else {
            viewHolder.father_detail_Type.setVisibility(View.GONE);
        }
        //商品图片
        if(lists.get(position).getGoodsPhoto()!=null){
            if(!lists.get(position).getGoodsPhoto().equals(viewHolder.goods_image.getTag())){
                bitmapUtils.display(viewHolder.goods_image,lists.get(position).getGoodsPhoto());
                viewHolder.goods_image.setTag(lists.get(position).getGoodsPhoto());
            }else {
                bitmapUtils.display(viewHolder.goods_image,lists.get(position).getGoodsPhoto());
            }
        }else {
            bitmapUtils.display(viewHolder.goods_image,lists.get(position).getGoodsPhoto());
        }
        //商品名字
        viewHolder.goods_name.setText(lists.get(position).getGoodsName());
        //商品数量
        viewHolder.tv_my_order_count.setText("×" + lists.get(position).getFinalQuantity());

        // BigDecimal.valueOf(double) uses the double's decimal string, so HALF_UP rounds the value
        // as written. For example, 1.005 shows as 1.01, and 0.125 shows as 0.13. A null price or
        // amount throws here.
        BigDecimal b1=BigDecimal.valueOf(lists.get(position).getUnitPriceReal().doubleValue());
        // setScale(2, HALF_UP) always yields two decimals, so a price of 3 shows as 3.00 and 12.5
        // as 12.50.
        BigDecimal apple_price =b1.setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal b2=BigDecimal.valueOf(lists.get(position).getTotalAmountActual().doubleValue());
        BigDecimal apple_actual_money =b2.setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal b3=BigDecimal.valueOf(lists.get(position).getTotalAmountOrder().doubleValue());
        BigDecimal apple_goods_money =b3.setScale(2, BigDecimal.ROUND_HALF_UP);
        viewHolder.tv_my_order_money.setText("¥"+apple_price);
        viewHolder.tv_payable.setText("¥"+apple_actual_money);
        // Only the order total gets a text label; the unit price and payable amount show just the
        // currency sign.
        viewHolder.tv_goods_money.setText("商品总额:"+"¥"+apple_goods_money);

        //订单状态
        if(lists.get(position).getDisplayStatus() != null){
            viewHolder.tvStatus.setText(lists.get(position).getDisplayStatus());

           // Status text not in the list below leaves -1, which no case of the next switch
           // handles, so color and money-row visibility are left unchanged.
           int statusCode=-1;
            switch (lists.get(position).getDisplayStatus()){
                case "待付款": statusCode=0;break;
                case "退货中": statusCode=1;break;
                case "待发货": statusCode=2;break;
                case "待收货": statusCode=3;break;
                case "待审核": statusCode = 4;break;
                case "待退款": statusCode = 5;break;
                case "待退货": statusCode = 6;break;
                case "已完成": statusCode = 7;break;
                case "已取消": statusCode = 8;break;
                case "已驳回": statusCode = 9;break;

            }

            // Codes 0 to 7 show the money row and differ only in color; only 8 and 9 hide it. For
            // example "已取消" maps to 8, giving grey text and no money row.
            switch (statusCode){
                case 0:
                case 1:
                    viewHolder.ll_show_money.setVisibility(View.VISIBLE);
                    viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_ff8c00));//待付款、退货中 :橘黄色字体
                    break;
                case 2:
                case  3:
                case 4:

                    viewHolder.ll_show_money.setVisibility(View.VISIBLE);
                    viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_007aff));//待发货、待收货、待审核 :蓝色字体
                    break;
                case 5:
                case 6:
                case 7:
                    viewHolder.ll_show_money.setVisibility(View.VISIBLE);
                    viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_00BD6C));//待退款、待退货、已完成 :绿色字体
                    break;
                case 8:
                case 9:
                    viewHolder.ll_show_money.setVisibility(View.GONE);
                    viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_999));//已取消、已驳回  :灰色字体
                    break;
            }

        }

        //记得重置 不然下次复用checkbox状态会错

        viewHolder.checkBox.setTag(position);
        // The CheckBox has already toggled itself when onClick runs, so isChecked is the new
        // state; it is saved into the entity first so checkChild sees the updated model.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag was set on this bind, so a recycled checkbox reports its current row,
                // not the row it was created for.
                int position = Integer.parseInt(v.getTag().toString());
                lists.get(position).setChoosed(((CheckBox)v).isChecked());
                checkChild(position,((CheckBox)v).isChecked());
            }
        });
        // Runs after the listener is set: setChecked does not trigger an OnClickListener, so
        // restoring the stored state neither writes back nor calls checkChild.
        viewHolder.checkBox.setChecked(lists.get(position).isChoosed());


        // All seven action buttons start hidden so a recycled row shows only the operations of its
        // current entity.
        viewHolder.tvCannel.setVisibility(View.GONE);
        viewHolder.tvPay.setVisibility(View.GONE);
        viewHolder.tvAgainPay.setVisibility(View.GONE);
        viewHolder.tvRemind.setVisibility(View.GONE);
        viewHolder.tvReturnGoods.setVisibility(View.GONE);
        viewHolder.tvTrack.setVisibility(View.GONE);
        viewHolder.tvReceivingGoods.setVisibility(View.GONE);

        // Each code shows one button: 1 cancel, 2 pay, 3 remind, 4 receive, 5 track, 6 pay again,
        // 7 return. Unknown codes are skipped, and a repeated code just rebinds the same button.
        // Every callback passes 0 as its first argument and the row index as its second.
        if(lists.get(position).getOrderOperationsList() != null){
            for(Integer oper:lists.get(position).getOrderOperationsList()){
                switch (oper){
                    case 1:
                        // The label depends on fatType at bind time; only 1 gives the return-order
                        // wording.
                        if(fatType == 1 ){
                            viewHolder.tvCannel.setText("取消退单");
                        }else {
                            viewHolder.tvCannel.setText("取消订单");
                        }
                        viewHolder.tvCannel.setVisibility(View.VISIBLE);
                        viewHolder.tvCannel.setTag(position);
                        viewHolder.tvCannel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String strCon;
                                if(fatType == 1 ){
                                    strCon = "确认取消该推单吗?";
                                }else {
                                    strCon = "确认取消该订单吗?";
                                }
                                // The cancel call is deferred to the dialog's onSure, so nothing
                                // reaches checkInterface unless the user confirms.
                                hintDialogUtils.showDialog(context,"提示",strCon);
                                hintDialogUtils.setDialogListener(new HintDialogUtils.DialogListener() {
                                    @Override
                                    public void onSure() {
                                        // The index is read from the clicked button's tag at
                                        // confirmation time, so it names the row that button shows
                                        // then.
                                        int position = Integer.parseInt(v.getTag().toString());
                                        checkInterface.cancel(0,position);
                                    }
                                });
                            }
                        });
                        break;
                    case 2:
                        viewHolder.tvPay.setVisibility(View.VISIBLE);
                        viewHolder.tvPay.setTag(position);
                        viewHolder.tvPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tag holds an Integer, so parsing its text gives back the
                                // bound row index.
                                int position = Integer.parseInt(v.getTag().toString());
                                checkInterface.buy(0,position);
                            }
                        });
                        break;
                    case 3:
                        viewHolder.tvRemind.setVisibility(View.VISIBLE);
                        viewHolder.tvRemind.setTag(position);
                        viewHolder.tvRemind.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int position = Integer.parseInt(v.getTag().toString());
                                checkInterface.remind(0,position);
                            }
                        });
                        break;
                    case 4:
                        viewHolder.tvReceivingGoods.setVisibility(View.VISIBLE);
                        viewHolder.tvReceivingGoods.setTag(position);
                        viewHolder.tvReceivingGoods.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int position = Integer.parseInt(v.getTag().toString());
                                checkInterface.receiving(0,position);
                            }
                        });
                        break;
                    case 5:
                        viewHolder.tvTrack.setVisibility(View.VISIBLE);
                        viewHolder.tvTrack.setTag(position);
                        viewHolder.tvTrack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int position = Integer.parseInt(v.getTag().toString());
                                checkInterface.logistics(0,position);
                            }
                        });
                        break;
                    case 6:
                        viewHolder.tvAgainPay.setVisibility(View.VISIBLE);
                        viewHolder.tvAgainPay.setTag(position);
                        viewHolder.tvAgainPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int position = Integer.parseInt(v.getTag().toString());
                                checkInterface.againBuy(0,position);
                            }
                        });
                        break;
                    case 7:
                        viewHolder.tvReturnGoods.setVisibility(View.VISIBLE);
                        viewHolder.tvReturnGoods.setTag(position);
                        viewHolder.tvReturnGoods.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int position = Integer.parseInt(v.getTag().toString());
                                checkInterface.apply(0,position);
                            }
                        });
                        break;

                }
            }
        }

        // The same view is returned whether it was inflated or recycled; the list view reuses it
        // for later rows.
        return v;
    }


    /**
     * 改变子孩子选中状态
     *
     * @param groupPosition
     * @param isChecked
     */
    public abstract void checkChild(int groupPosition, boolean isChecked);

    /**
     * Looks up each child view once per inflated row, so later binds of the recycled view skip
     * findViewById.
     */
    class ViewHolder {
        TextView tvOrderNo;
        ImageView goods_image;
        TextView goods_name;
        TextView tvStatus;
        TextView tv_payable;
        TextView tv_oder_type;
        TextView tv_my_order_money;
        TextView tv_goods_money;
        TextView tv_my_order_count;
        CheckBox checkBox;
        TextView tvCannel;
        TextView tvPay;
        TextView tvAgainPay;
        TextView tvReturnGoods;
        TextView tvTrack;
        TextView tvRemind;
        TextView tvReceivingGoods;
        LinearLayout ll_show_money;
        TextView father_detail_Type;
          public  ViewHolder(View v) {
            tvOrderNo = (TextView) v.findViewById(R.id.tv_son_order_no);
            goods_image = (ImageView) v.findViewById(R.id.goods_image);
            goods_name = (TextView) v.findViewById(R.id.goods_name);
            tvStatus = (TextView) v.findViewById(R.id.tv_son_order_status);
            tv_payable = (TextView) v.findViewById(R.id.tv_payable);
            tv_oder_type = (TextView) v.findViewById(R.id.tv_oder_type);
            tv_my_order_money = (TextView) v.findViewById(R.id.tv_my_order_money);
            tv_goods_money = (TextView) v.findViewById(R.id.tv_goods_money);
            tv_my_order_count = (TextView) v.findViewById(R.id.tv_my_order_count);
            checkBox = (CheckBox) v.findViewById(R.id.store_checkBox);
            tvCannel = (TextView) v.findViewById(R.id.tv_order_cannel);
            tvPay = (TextView) v.findViewById(R.id.tv_order_pay);
            tvAgainPay = (TextView) v.findViewById(R.id.tv_order_again_pay);
            tvReturnGoods = (TextView) v.findViewById(R.id.tv_order_return_goods);
            tvTrack = (TextView) v.findViewById(R.id.tv_order_track);
            tvRemind = (TextView) v.findViewById(R.id.tv_order_remind);
            tvReceivingGoods = (TextView) v.findViewById(R.id.tv_order_receiving_goods);
            ll_show_money = (LinearLayout) v.findViewById(R.id.ll_show_money);
            father_detail_Type = (TextView) v.findViewById(R.id.father_detail_Type);
        }
    }
}
