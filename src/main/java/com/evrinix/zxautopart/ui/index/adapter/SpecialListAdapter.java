/*
 * Fills a list of promotion goods rows from PromptionData entries and also serves as the network
 * observer for its own UrlsListener. getView binds each row from its entry and from snapType. Its
 * click handlers either open ProductDetailsActivity with a PartGoodsData built from the row or,
 * for snapType 3, store the row in promptionData and request its gift list. OnProtocalSuccess then
 * reads that stored row to build the gift popup, so a tap must set promptionData before the
 * response arrives. The flag field is shared by all rows and is read only when a row is clicked.
 */
package com.evrinix.zxautopart.ui.index.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.zx.basecore.bean.GiveEntity;
import com.zx.basecore.bean.PartGoodsData;
import com.zx.basecore.bean.PromotionData;
import com.zx.basecore.bean.PromptionData;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.PopupUtils;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.view.RushBuyCountDownTimerView;
import com.zx.webcode.ProtocalEngineObserver;
import com.zx.webcode.UrlsListener;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.ui.purchase.ProductDetailsActivity;
import com.evrinix.zxautopart.utils.ImageUtil;
import com.evrinix.zxautopart.utils.QuickClick2TimesUtil;
import com.evrinix.zxautopart.utils.TimeUtils;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @说明: 秒杀、限购、买赠
 */
public class SpecialListAdapter extends BaseAdapter implements ProtocalEngineObserver {
    /**
     * Context used for inflating rows, Glide loads, toasts, the gift popup and starting the
     * details screen.
     */
    private Activity ctx;
    private BitmapUtils bitmapUtils;
    private List<PromptionData> data;
    /**
     * Shared field that is overwritten on each getView with the holder of the row being bound; the
     * click listeners read data by position, not this field.
     */
    private LicenseHolder sortHolder;
    /**
     * Fixed at construction; it chooses which price is sent to the details screen and which branch
     * of the layout switch runs.
     */
    private int snapType;
    /**
     * Starts true and becomes false as soon as any row is bound under snapType 1; the details
     * click passes its value at click time to setShowProm.
     */
    private boolean flag = true;
    public UrlsListener urlListener;
    /**
     * The row whose gift text was tapped last; it stays null until the first tap, and
     * OnProtocalSuccess reads it to build the popup.
     */
    private PromptionData promptionData;
    /**
     * Limited to two fraction digits in the constructor and used for the sold percentage, so 1 of
     * 3 sold shows as "33.33".
     */
    private NumberFormat numberFormat = NumberFormat.getInstance();


    public SpecialListAdapter(Activity ctx, List<PromptionData> data, int snapType) {
        this.ctx = ctx;
        this.data = data;
        this.snapType = snapType;
        bitmapUtils = ImageUtil.getBitmapUtils(ctx);
        // The listener reports back to this adapter's OnProtocal methods, so gift responses arrive
        // in OnProtocalSuccess.
        urlListener = new UrlsListener(ctx);
        urlListener.setObserver(this);
        numberFormat.setMaximumFractionDigits(2);
    }

    /**
     * Replaces the list reference and redraws at once; getCount needs a non-null list.
     */
    public void setData(List<PromptionData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row inflates the layout and stores its holder as the tag, and a recycled row
        // reuses that tag, so every field set below must be set again on each bind.
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_special_product, null);
            sortHolder = new LicenseHolder(convertView);
            convertView.setTag(sortHolder);
        } else sortHolder = (LicenseHolder) convertView.getTag();

        sortHolder.tvName.setText(data.get(position).getName());
        Glide.with(ctx).load(data.get(position).getUrl()).placeholder(R.mipmap.goods_img_zanwei).into(sortHolder.imgColl);
        sortHolder.tvSpecial.setText(data.get(position).getBrandName());

        // Prices appear only for an authenticated shop; otherwise the current price slot shows a
        // prompt and the original price is blanked.
        if (AppLoader.isPartyAuthentication()) {//是否认证维修店
            sortHolder.tvMoney.setText("¥" + data.get(position).getCurrentPrice());
            sortHolder.tvOriginalMoney.setText("¥" + data.get(position).getBasisPrice());
        } else {
            sortHolder.tvMoney.setText("认证维修店查看");
            sortHolder.tvOriginalMoney.setText("");
        }
        // The end time and the current time are formatted in the same pattern because dateDiff
        // receives both as strings and parses them with that pattern.
        String getEndTimes = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(data.get(position).getEndTime());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String getStartTimes = formatter.format(new Date());

        // Index 0 of the result is shown as the remaining day count, and indexes 1 to 3 are passed
        // to the countdown view, which restarts on each bind.
        long[] lday = TimeUtils.dateDiff(getStartTimes, getEndTimes, "yyyy-MM-dd HH:mm:ss");
        sortHolder.tvCountDay.setText("剩余" + lday[0] + "天");

        sortHolder.rushtimeDate.setTime((int) lday[1], (int) lday[2], (int) lday[3]);
        sortHolder.rushtimeDate.start();

        // rem3 is the sold count, that is total minus remainder; with total 200 and remainder 50
        // it is 150, which gives 150/200*100 = "75%".
        int rem3 = data.get(position).getTotal() - data.get(position).getRemainder();
        String result3 = numberFormat.format((float) rem3 / (float) data.get(position).getTotal() * 100);

        // The bar's max is the total and its progress is the sold count, so it fills as stock is
        // sold.
        sortHolder.pro_special_bar.setMax(data.get(position).getTotal());
        sortHolder.pro_special_bar.setProgress(rem3);
        sortHolder.tv_special_bfb.setText(result3 + "%");

        sortHolder.goods_total.setText(data.get(position).getPackageQuantity() + "个装");

        sortHolder.ly_special_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The details screen opens only when isFastClick returns true.
                if (QuickClick2TimesUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    PartGoodsData partGoodsData = new PartGoodsData();
                    partGoodsData.setId(data.get(position).getGoodsId());
                    partGoodsData.setName(data.get(position).getName());
                    partGoodsData.setPartyName(data.get(position).getBrandName());
                    // snapType 2 sends the current price and marks it as a special price; every
                    // other type sends the basis price.
                    if (snapType == 2) {//秒杀价
                        partGoodsData.setBuyerPrice(data.get(position).getCurrentPrice() + "");
                        partGoodsData.setSpecialPrice(true);
                    } else {
                        partGoodsData.setBuyerPrice(data.get(position).getBasisPrice() + "");
                    }
                    partGoodsData.setQuantity(data.get(position).getRemainder());
                    partGoodsData.setShowProm(flag);
                    bundle.putSerializable("extra_pos", partGoodsData);
                    IntentUtils.startActivityWithBean(ctx, ProductDetailsActivity.class, bundle);

                }
            }
        });

        // This switch runs after the price lines, so case 3 blanks the original price set above; a
        // snapType other than 1, 2 or 3 leaves tvLimit and the visibilities as the recycled row
        // had them.
        switch (snapType) {
            case 2:
                sortHolder.tvLimit.setText("剩余可购" + data.get(position).getRemainder() + "个    限购" + data.get(position).getPurchaseLimit() + "个");
                sortHolder.pro_special_bar.setVisibility(View.GONE);
                sortHolder.tv_special_bfb.setVisibility(View.GONE);
                break;
            case 1:
                flag = false;
                sortHolder.tvLimit.setText("剩余可购" + data.get(position).getRemainder() + "个    限购" + data.get(position).getPurchaseLimit() + "个");
                sortHolder.goods_total.setVisibility(View.VISIBLE);
                sortHolder.pro_special_bar.setVisibility(View.VISIBLE);
                sortHolder.tv_special_bfb.setVisibility(View.VISIBLE);
                break;
            case 3:
                sortHolder.tvOriginalMoney.setText("");
                sortHolder.pro_special_bar.setVisibility(View.GONE);
                sortHolder.tv_special_bfb.setVisibility(View.GONE);
                // A condiType of 1 strips ".00" and counts pieces, so "5.00" becomes "5" pieces;
                // any other condiType keeps the precondition text as an amount. Both branches read
                // the first present, so the presents list must not be empty.
                if (data.get(position).getCondiType() == 1) {
                    sortHolder.tvLimit.setText("满" + data.get(position).getPrecondition().replace(".00", "") + "个赠" +
                            data.get(position).getPresents().get(0).getPresentName() + "…更多>>");
                } else {
                    sortHolder.tvLimit.setText("满" + data.get(position).getPrecondition() + "元赠" +
                            data.get(position).getPresents().get(0).getPresentName() + "…更多>>");
                }

                sortHolder.tvLimit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row is stored before the request so that OnProtocalSuccess knows
                        // which promotion the response belongs to.
                        promptionData = data.get(position);
                        urlListener.showDialog();
                        urlListener.getGiftPresents(data.get(position).getId());
                    }
                });
                break;
        }

        return convertView;
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        // Only responses for schema 1034 are handled, and every other schema is ignored.
        if (curSchema == 1034) {
            GiveEntity giftEntity = new Gson().fromJson(obj.toString(), GiveEntity.class);
            // A code of 0 opens the gift popup; any other code shows the server message as a
            // toast.
            if (giftEntity.getCode() == 0) {
                //显示赠品
                PromotionData promotionData = new PromotionData();
                promotionData.setConditionType(promptionData.getCondiType());
                promotionData.setCondition(promptionData.getPrecondition() + "");

                //显示赠品
                new PopupUtils(ctx).showGiftPopupWindow(promotionData, giftEntity.getGiftData().get(promptionData.getId()), false, true, new PopupUtils.CallGiftBacks() {
                    @Override
                    public void onSelecter(int give) {

                    }
                });
            } else {
                ToastUtils.showToast(ctx, giftEntity.getMsg());
            }
        }
    }

    /**
     * Errors and logout events from the listener are ignored.
     */
    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {

    }

    @Override
    public void OnExitLogin() {

    }

    class LicenseHolder {
        ImageView imgColl;
        TextView tvName;
        TextView tvSpecial;
        TextView tvCountDay;
        TextView tvLimit;
        TextView tvMoney;
        TextView tvOriginalMoney;
        RelativeLayout rlImmediately;
        ProgressBar pro_special_bar;
        TextView tv_special_bfb;
        LinearLayout ly_special_product;
        TextView goods_total;
        RushBuyCountDownTimerView rushtimeDate;

        public LicenseHolder(View v) {
            imgColl = (ImageView) v.findViewById(R.id.goods_image);
            tvName = (TextView) v.findViewById(R.id.goods_name);
            tvSpecial = (TextView) v.findViewById(R.id.tv_special_type);
            tvCountDay = (TextView) v.findViewById(R.id.tv_day_count);
            tvLimit = (TextView) v.findViewById(R.id.tv_limit);
            tvMoney = (TextView) v.findViewById(R.id.tv_special_money);
            tvOriginalMoney = v.findViewById(R.id.tv_special_original);
            // The strike-through is set once when the holder is created and stays on the view
            // across reuse.
            tvOriginalMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            rlImmediately = (RelativeLayout) v.findViewById(R.id.rl_special_immediately);
            rushtimeDate = (RushBuyCountDownTimerView) v.findViewById(R.id.rushtime_date);
            pro_special_bar = v.findViewById(R.id.pro_special_bar);
            tv_special_bfb = v.findViewById(R.id.tv_special_bfb);
            ly_special_product = v.findViewById(R.id.ly_special_product);
            goods_total = v.findViewById(R.id.goods_total);
        }
    }

}
