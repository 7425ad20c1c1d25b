/*
 * Builds bottom-anchored popups over an activity for picking a product coupon, an order coupon, a
 * purchase quantity, a gift, a payment mode for each shop item, or a delivery address, plus a
 * read-only list. Each show method inflates a layout and wires an adapter whose selection override
 * changes the caller's beans in place. It then hooks the confirm and close buttons and calls
 * initPopupWindow last, which creates the window, dims the activity and shows it. Selection state
 * (couponPos, giftPos, addData, countLimit) sits in instance fields that the confirm handlers read
 * later, so one instance handles one visible popup at a time.
 */
package com.zx.basecore.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.basecore.R;
import com.zx.basecore.bean.AddressListData;
import com.zx.basecore.bean.GiveBean;
import com.zx.basecore.bean.GoodsPromotionData;
import com.zx.basecore.bean.GoodsShopData;
import com.zx.basecore.bean.OrderCouponData;
import com.zx.basecore.bean.ProductCouponData;
import com.zx.basecore.bean.PromotionData;
import com.zx.basecore.utils.adapter.CouponAdapter;
import com.zx.basecore.utils.adapter.GiftPopupAdapter;
import com.zx.basecore.utils.adapter.OrderAddressAdapter;
import com.zx.basecore.utils.adapter.OrderCouponAdapter;
import com.zx.basecore.utils.adapter.PayModeAdapter;
import com.zx.basecore.utils.adapter.PopupListsAdapter;
import com.zx.basecore.utils.bean.Strs;
import com.zx.basecore.view.NoScroolListView;

import java.util.HashMap;
import java.util.List;

public class PopupUtils {

    /**
     * The activity whose window this instance dims and anchors its popups to.
     */
    public Activity activity;
    /**
     * Holds only the most recently shown popup, because each initPopupWindow call replaces it;
     * dismissPopupWindow acts on this one alone.
     */
    public PopupWindow popupWindow;
    /**
     * Purchase limit copied from the promotion when the promo switch turns on; both the typing
     * watcher and the increase button compare against it. It starts at 0 and keeps its last value
     * between popups.
     */
    private int countLimit = 0;
    /**
     * Index into giftList of the last tapped gift, reset to 0 at the start of each
     * showGiftPopupWindow.
     */
    private int giftPos;
    private int couponPos;
    /**
     * Restores full window opacity before dismissing; when no popup exists or it is already
     * hidden, nothing happens.
     */
    public void dismissPopupWindow() {
        if (popupWindow != null && (popupWindow.isShowing())) {
            setParentViewAlpha(1.0f, activity);
            popupWindow.dismiss();
        }
    }
    /**
     * Only stores the activity; no window is created until a show method runs.
     */
    public PopupUtils(Activity mActivity) {
        this.activity = mActivity;
    }
    /**
     * Shows the view full-width at the bottom of the activity and dims the activity to half
     * opacity. isAnim only decides which background drawable is set; the dismiss listener and the
     * animation style are applied either way.
     */
    public void initPopupWindow(boolean isAnim, View view) {
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Setting a non-null background here, before enabling outside touch, is what lets a tap
        // outside the popup close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        if (isAnim) {
            popupWindow.setBackgroundDrawable(new ColorDrawable());
        }
        // Covers dismissals that bypass dismissPopupWindow, such as an outside tap or the back
        // key, so the activity is never left dimmed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setParentViewAlpha(1f, activity);
                dismissPopupWindow();
            }
        });
        popupWindow.setAnimationStyle(R.style.popBottomInOutAnim);
        // The dim is applied to the activity's own window attributes, so everything behind the
        // popup fades while the popup's separate window stays opaque.
        setParentViewAlpha(0.5f, activity);
        // Anchored to the decor view with Gravity.BOTTOM and zero offsets, so the popup sits flush
        // with the bottom edge whatever view is focused.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
    /**
     * Tapping a coupon reports it at once and closes the popup; there is no confirm step. The
     * close icon dismisses without calling back.
     */
    public void showNoClickCouponPopupWindow(List<ProductCouponData> popupBean, CallKeyBacks callBack) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_coupon_popwindow, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_preferential_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        ImageView cancelTv = view.findViewById(R.id.img_popup_close);
        CouponAdapter preAdapter = new CouponAdapter(activity, popupBean) {
            @Override
            public void setClickSelected(int i) {
                // The denomination is turned into text by string concatenation, so the callback
                // receives whatever textual form its type produces.
                callBack.onSelecter(popupBean.get(i).getId(), popupBean.get(i).getDenomination()+"");
                setParentViewAlpha(1f, activity);
                dismissPopupWindow();
            }
        };
        recyclerView.setAdapter(preAdapter);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        initPopupWindow(true, view);
    }

    /**
     * Enabled coupons can be selected, while disabled ones are listed with a click handler that
     * does nothing. couponId marks the preselected coupon and must not be null, because equals is
     * called on it.
     */
    public void showNoClickOrderCouponPopupWindow(List<OrderCouponData> enabledCoupons, List<OrderCouponData> disabledCoupons, String couponId, boolean isCyou, CallKeyBacks callBack) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_preferential_popwindow, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_preferential_list);
        RecyclerView disabledList = view.findViewById(R.id.rv_disabled_preferential_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity);
        disabledList.setLayoutManager(layoutManager2);
        disabledList.setVisibility(View.VISIBLE);
        TextView cancelTv = view.findViewById(R.id.tv_popup_close);
        couponPos=0;
        // If two coupons share couponId, both get flagged, and couponPos ends at the later one.
        for (int i = 0; i < enabledCoupons.size(); i++) {
            if ( couponId.equals(enabledCoupons.get(i).getId())) {
                enabledCoupons.get(i).setSelecter(true);
                // couponPos is an instance field. When no id matches, it stays at 0, and confirm
                // still reads enabledCoupons at that index.
                couponPos=i;
            }else{
                enabledCoupons.get(i).setSelecter(false);
            }
        }
        OrderCouponAdapter preAdapter = new OrderCouponAdapter(activity, enabledCoupons,isCyou,true) {
            @Override
            public void setClickSelected(int i) {
                // Tapping toggles the coupon and clears all others, so at most one stays selected.
                // Example: with A selected, tapping B gives couponPos 1, B on and A off; tapping B
                // again turns it off, and confirm then reports empty strings.
                couponPos=i;
                enabledCoupons.get(i).setSelecter(!enabledCoupons.get(i).isSelecter());
                for (int j = 0; j < enabledCoupons.size(); j++) {
                    if(j!=i){
                        enabledCoupons.get(j).setSelecter(false);
                    }
                }
                this.setAdvList(enabledCoupons);
                notifyDataSetChanged();
            }
        };
        recyclerView.setAdapter(preAdapter);

        // The final two false arguments and the empty click override keep this list display-only.
        OrderCouponAdapter preDisAdapter = new OrderCouponAdapter(activity, disabledCoupons,false,false) {
            @Override
            public void setClickSelected(int i) {

            }
        };
        disabledList.setAdapter(preDisAdapter);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        TextView tvConfirm = view.findViewById(R.id.tv_popup_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check guards get(couponPos) on an empty list. Empty id and denomination
                // tell the caller that no coupon is chosen.
                if(enabledCoupons !=null && enabledCoupons.size()>0 && enabledCoupons.get(couponPos)!=null&&enabledCoupons.get(couponPos).isSelecter()){
                    callBack.onSelecter(enabledCoupons.get(couponPos).getId(), enabledCoupons.get(couponPos).getDenomination()+"");
                }else {
                    callBack.onSelecter("", "");
                }
                setParentViewAlpha(1f, activity);
                dismissPopupWindow();
            }
        });

        initPopupWindow(true, view);
    }

    /**
     * Quantity stepper with an optional promotion switch; a null or empty num starts the field at
     * "1". The switch listener is registered before setChecked(true) and before the initial text
     * is set, so the starting quantity is applied last. clickQuit only chooses the background
     * drawable in initPopupWindow.
     */
    public void showGoodsDetailsPopupWindow(String num,boolean isCyou,boolean clickQuit,GoodsPromotionData goodsPromo, CallBack callBack) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.layout_product_num_popwindow, null, false);
        final TextView reduceGoodsNum = view.findViewById(R.id.reduce_goods_num);
        final EditText goodsNum = view.findViewById(R.id.goods_num);
        final TextView tv_popup_hint = view.findViewById(R.id.tv_popup_hint);
        final TextView increaseGoodsNum = view.findViewById(R.id.increase_goods_Num);
        final String number=num==null||num.isEmpty()?  "1":num;
        final Switch isSwitch = view.findViewById(R.id.switch_promo);

        // Only type 1 promotions get the hint line, which shows the purchase limit.
        if(goodsPromo!=null&&goodsPromo.getType()==1){
            tv_popup_hint.setText("(注:每捆/"+goodsPromo.getPurchaseLimit()+"个装,限抢"+goodsPromo.getPurchaseLimit()+"个)");
        }
        // A one-element array lets the anonymous listener store and later remove the watcher it
        // creates, because captured locals must be effectively final.
        final TextWatcher[] limitWatcher = new TextWatcher[1];
        isSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the switch copies the limit for any promotion, but only type 1 installs
                // the watcher that clamps typed values.
                if(isChecked){
                    if(goodsPromo!=null){
                        countLimit=goodsPromo.getPurchaseLimit();
                        if(goodsPromo.getType()==1){
                            goodsNum.addTextChangedListener(limitWatcher[0] = new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // Example with a limit of 10: typing "12" shows a toast and
                                    // resets the text to "10". That setText runs the watcher again
                                    // with 10, which is not over the limit, so it stops. Empty
                                    // text is skipped before parsing.
                                    if(!goodsNum.getText().toString().equals("")&&Integer.parseInt(s+"")>countLimit){
                                        ToastUtils.showToast(activity,"超出限购数"+countLimit+"个");
                                        goodsNum.setText(countLimit+"");
                                    }
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });

                        }
                    }
                }else {
                    // Unchecking removes the clamp watcher and clears the hint, so typed values
                    // are no longer limited.
                    goodsNum.removeTextChangedListener(limitWatcher[0]);
                    limitWatcher[0] = null;
                    goodsNum.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }
                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    tv_popup_hint.setText("");
                }
                // Either branch resets the quantity to "1".
                goodsNum.setText("1");
            }
        });
        // CompoundButton only fires the listener when the state actually changes, so this runs the
        // setup above only if the layout starts the switch unchecked.
        isSwitch.setChecked(true);
        RelativeLayout rlPromo= view.findViewById(R.id.rl_promo);
        // When isCyou is false the row is hidden but the switch stays checked, so confirm still
        // reports true.
        if(isCyou){ rlPromo.setVisibility(View.VISIBLE);}
        else {
            rlPromo.setVisibility(View.GONE);
        }
        // Applied after the switch reset, so it overrides the "1". If the clamp watcher is active,
        // a starting value above the limit is clamped here.
        goodsNum.setText(number);
        //减少商品数量
        reduceGoodsNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text becomes "1"; otherwise the count is floored at 1, so "3" becomes "2"
                // and "1" stays.
                String name = goodsNum.getText().toString();
                if (name.isEmpty()) {
                    goodsNum.setText("1");
                    return;
                }
                int goodNumber = Integer.parseInt(name);
                if (goodNumber <= 1) {
                    return;
                }
                goodNumber--;
                goodsNum.setText(goodNumber + "");
            }
        });

        //增加商品数量
        increaseGoodsNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = goodsNum.getText().toString();
                if (name.isEmpty()) {
                    goodsNum.setText("1");
                    return;
                }
                int goodNumber = Integer.parseInt(name);
               // The stop applies only at exactly countLimit, with the switch on and a promotion
               // present. With a limit of 5, "4" becomes "5", and a press at "5" only shows a
               // toast.
               if(isSwitch.isChecked()&&goodsPromo!=null&&goodNumber==countLimit){
                   ToastUtils.showToast(activity,"达到限制数量");
                   return;
               }

                goodNumber++;
                goodsNum.setText(goodNumber + "");
            }
        });

        TextView tvConfirm=view.findViewById(R.id.tv_popup_confirm);
        TextView tvClose=view.findViewById(R.id.tv_popup_close);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects empty text and the exact text "0". The quantity is passed on as typed,
                // together with the switch state.
                if(goodsNum.getText().toString().equals("")){
                    ToastUtils.showToast(activity,"请输入数量以购买");
                    return;
                }else if(goodsNum.getText().toString().equals("0")){
                    ToastUtils.showToast(activity,"数量不能为0");
                    return;
                }

                callBack.onSelecter(goodsNum.getText().toString(),isSwitch.isChecked());
                dismissPopupWindow();
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        initPopupWindow(clickQuit, view);

    }
    /**
     * The selection override refers to this field rather than to itself; it is assigned before the
     * list is shown, so it is set by the time a tap arrives.
     */
    private GiftPopupAdapter giftAdapter = null;
    /**
     * For condition type 1 the threshold is a count with ".00" stripped, so "3.00" shows as 3;
     * other types show it as an amount. isOne is passed to the adapter's setShow.
     */
    public void showGiftPopupWindow(PromotionData condition, List<GiveBean> giftList, boolean isOne,boolean isClickOutsideDismiss, CallGiftBacks callBack) {
        giftPos = 0;
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_gift_popwindow, null);
         TextView tvCondition = view.findViewById(R.id.tv_popup_condition);
        if(condition.getConditionType()==1){
            tvCondition.setText("满"+condition.getCondition().replace(".00","")+"个");
        }else {
            tvCondition.setText("满¥"+condition.getCondition()+"元");

        }
        NoScroolListView noScroolList = view.findViewById(R.id.nolist_popup_select);
         giftAdapter = new GiftPopupAdapter(activity, giftList) {
            @Override
            public void setGiftSelecter(int give,boolean aBoolean) {
                // Matching is by id, not by position. Every gift sharing the tapped gift's id gets
                // aBoolean and all others are cleared, while giftPos keeps the tapped index.
                for (GiveBean giveBean:giftList) {
                    if (giveBean.getId().equals(giftList.get(give).getId())) {
                        giveBean.setSelecter(aBoolean);
                    }else {
                        giveBean.setSelecter(false);
                    }
                }
                giftPos=give;
                giftAdapter.setList(giftList);
                giftAdapter.notifyDataSetChanged();
            }
        };
        TextView tvConfirm = view.findViewById(R.id.tv_popup_confirm);
        TextView tvClose = view.findViewById(R.id.tv_popup_close);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports giftPos if that gift is still selected, and -1 if not. If nothing was
                // tapped, gift 0's existing flag decides. giftList must not be empty, because get
                // is called on it.
                if(giftList.get(giftPos).isSelecter()){
                    callBack.onSelecter(giftPos);
                }else {
                    callBack.onSelecter(-1);
                }
                dismissPopupWindow();
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        giftAdapter.setShow(isOne);
        noScroolList.setAdapter(giftAdapter);
        initPopupWindow(isClickOutsideDismiss, view);

    }
    private PopupListsAdapter popupAdapter = null;
    /**
     * The list container is set to two thirds of the screen height, using integer division first:
     * 1920 gives 640*2 = 1280, and 1000 gives 333*2 = 666.
     */
    public void showModelDetail(List<Strs> lists, String names) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_list, null);
         popupAdapter = new PopupListsAdapter(activity, lists);
        ImageView imgClose = view.findViewById(R.id.img_popup_close);
        TextView tvName = view.findViewById(R.id.tv_popup_name);
        tvName.setText(names);
        RelativeLayout rlList= view.findViewById(R.id.rl_popup_list);
        ListView listView = view.findViewById(R.id.exp_listView);
        listView.setAdapter(popupAdapter);
        RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) rlList.getLayoutParams(); //取列表容器当前的布局参数
        linearParams.height = ( utils.getScreenHeight(activity) / 3)*2;// 高度设为屏幕高度的2/3
        rlList.setLayoutParams(linearParams); //使设置好的布局参数应用到列表容器
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        initPopupWindow(true, view);
    }
    public PayModeAdapter payAdapter = null;
    /**
     * The caller-owned map collects shop item id to pay mode. Confirm succeeds only when its size
     * equals the item count; for example, 3 items with 2 choices show a toast and keep the popup
     * open.
     */
    public void showPayMode(List<GoodsShopData> data,HashMap<Long,Integer> map, CallModeBacks callObj) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_pay_mode, null);
        NoScroolListView expListView = view.findViewById(R.id.exp_listView);
        payAdapter = new PayModeAdapter(activity, data) {
            @Override
            public void setSelectedPay(int groupPosition,int selectedPay) {
                // Updates the bean and the map together, so the adapter's display and the result
                // passed to confirm agree.
                data.get(groupPosition).setSelectedPay(selectedPay);
                map.put(data.get(groupPosition).getId(),selectedPay);
                 payAdapter.setGoodsData(data);
                notifyDataSetChanged();
            }
        };
        expListView.setAdapter(payAdapter);
        TextView tvConfirm = view.findViewById(R.id.tv_popup_confirm);
        TextView tvClose = view.findViewById(R.id.tv_popup_close);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(data.size()==map.size()){
                    callObj.onSelecter(map);
                    dismissPopupWindow();
                }else {
                    ToastUtils.showToast(activity,"有商品未选择支付方式");
                }

            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        initPopupWindow(true, view);
    }

    /**
     * The chosen address, seeded from the last bean flagged selected and set to null when the user
     * deselects. It is not reset per call, so when no bean is flagged it keeps its earlier value.
     */
    private AddressListData addData=null;
    private OrderAddressAdapter addressAdapter=null;
    public void showAddressList(List<AddressListData> data, CallObject callObj) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_address_list, null);

        RelativeLayout rl_add_order = view.findViewById(R.id.rl_add_order);
        // The add-address row hands control to the caller through onJump and closes the popup.
        rl_add_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callObj.onJump();
                dismissPopupWindow();
            }
        });
        NoScroolListView noList =  view.findViewById(R.id.address_list);
        for (AddressListData ad:data) {
            if(ad.isSelected()){
                addData=ad;
            }
        }

        addressAdapter = new OrderAddressAdapter(activity, data) {
            @Override
            public void selectedClick(int i) {
                // addData is the tapped bean itself, so the next lines flip that bean's flag after
                // clearing all others. Tapping the selected address turns it off and nulls
                // addData; tapping another one selects it.
                addData=data.get(i);

                for (int j = 0; j < data.size(); j++) {
                    if (j!=i) {
                        data.get(j).setSelected(false);
                    }
                }
                data.get(i).setSelected(!addData.isSelected());
                if(!addData.isSelected()){ addData=null; }

                addressAdapter.setGoodsData(data);
                addressAdapter.notifyDataSetChanged();
            }
        };
        noList.setAdapter(addressAdapter);
        TextView tvConfirm = view.findViewById(R.id.tv_popup_confirm);
        TextView tvClose = view.findViewById(R.id.tv_popup_close);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls back only when an address is chosen, but dismisses either way.
                if (addData != null) {
                    callObj.onSelecter(addData);
                }
                dismissPopupWindow();

            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        initPopupWindow(true, view);
    }

    public void showAds(CallBack callBack) {

        LayoutInflater.from(activity).inflate(R.layout.popup_ads, null);

    }

    /**
     * Changes the alpha of the whole activity window: 1.0 is opaque, 0.5 is the dim used while a
     * popup shows.
     */
    private static void setParentViewAlpha(float a, Activity ctx) {
        Window window = ctx.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = a;
        ctx.getWindow().setAttributes(params);
    }
    /**
     * Receives the id to pay mode map only once every item has an entry.
     */
    public interface CallModeBacks {
        void onSelecter(HashMap<Long,Integer> map);
    }
    /**
     * onSelecter gets the quantity text as typed and the switch state; isSwitch is never called in
     * this class.
     */
    public interface CallBack {
        void onSelecter(String numAdd, boolean isSwitch);
        void isSwitch(boolean isSwitch);
    }
    /**
     * onSelecter receives the chosen AddressListData typed as Object; onJump is for the
     * add-address row.
     */
    public interface CallObject{
        void onSelecter(Object o);
        void onJump();
    }
    /**
     * Empty strings for both values mean no coupon was chosen.
     */
    public interface CallKeyBacks {
        void onSelecter(String id, String denomination);
    }
    /**
     * Receives a gift index, or -1 when none is selected.
     */
    public interface CallGiftBacks {
        void onSelecter(int give);
    }
    /**
     * Accepts the bounds in either order, because isInRange sorts them out. The String constructor
     * throws NumberFormatException for non-numeric bounds.
     */
    public class InputFilterMinMax implements InputFilter {
        private int min, max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // source replaces dest's edited range and the result is read as text. For example,
                // with min 1 and max 99, "9" + "5" gives 95, which is accepted, while "9" + "99"
                // gives 999, which is rejected. Non-numeric or overflowing text also rejects.
                int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            return "";
        }

        /**
         * Both ends are inclusive and the order of a and b does not matter: with a 10, b 1 and c
         * 5, b is not greater, so it checks 5 >= 1 and 5 <= 10 and returns true.
         */
        private boolean isInRange(int a, int b, int c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }
}
