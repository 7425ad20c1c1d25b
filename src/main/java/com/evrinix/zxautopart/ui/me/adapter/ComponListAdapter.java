/*
 * Binds message records to rows of a list. Each row parses the record's JSON message body into a
 * MsgContent and shows its title, text, send time, skip tip and image. Tapping a row parses the
 * body again, along with its nested skip-parameter JSON. The body's skipUrl then picks whether a
 * purchase screen or an activity screen starts. The adapter reads straight from the list it was
 * given, and setData swaps that list and asks the attached view to rebind.
 */
package com.evrinix.zxautopart.ui.me.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.zx.basecore.bean.MessageList;
import com.zx.basecore.bean.MsgContent;
import com.zx.basecore.bean.SkipParam;
import com.zx.basecore.utils.IntentUtils;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.ui.index.SnapSpecialMannersActivity;
import com.evrinix.zxautopart.ui.purchase.PurchaseActivity;
import com.evrinix.zxautopart.utils.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class ComponListAdapter extends BaseAdapter{
    private Context ctx;
    private List<MessageList.DataBean> data;
    /**
     * Holds the holder of the row currently being bound. Every getView call reassigns it before
     * use, so it carries nothing between calls.
     */
    private LicenseHolder sortHolder;
    private BitmapUtils bitmapUtils;
    public ComponListAdapter(Context ctx, List<MessageList.DataBean> data) {
        this.ctx = ctx;
        this.data = data;
        bitmapUtils= ImageUtil.getBitmapUtils(ctx);
    }
    /**
     * Only the reference is replaced and the list is not copied, so later changes to the caller's
     * list show up on the next rebind.
     */
    public void setData(List<MessageList.DataBean> data){
        this.data = data;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // The list must be non-null; a null list from the constructor or setData makes this throw.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so a row's id changes when items are inserted or removed ahead of
        // it.
        return position;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its holder in the view tag, so findViewById runs only once per
        // inflated row.
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_compon, null);
            sortHolder = new LicenseHolder(convertView);
            convertView.setTag(sortHolder);
        } else {
            sortHolder = (LicenseHolder) convertView.getTag();
        }
        Gson gson =new Gson();
        // The JSON body is parsed again on every bind, including rebinds of rows scrolled back
        // into view.
        final MsgContent msgContent = gson.fromJson(data.get(position).getMsgContent(),MsgContent.class);
        sortHolder.message_title.setText(msgContent.getTitle());
        sortHolder.message_content.setText(msgContent.getContent());
        // The pattern uses a 24-hour clock, and SimpleDateFormat formats in the device's default
        // time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(data.get(position).getSendTime());
        sortHolder.message_time.setText(dateString);
        sortHolder.message_status.setText(msgContent.getSkipTip());

        // Glide shows the placeholder until the image arrives, and a new load into a recycled
        // ImageView replaces that view's earlier request.
        Glide.with(ctx).load(msgContent.getImgUrl()).placeholder(R.mipmap.goods_img_zanwei).into(sortHolder.message_icon);
        sortHolder.item_compon_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record is looked up at click time, so after setData the click acts on
                // whatever record now sits at this position in the new list.
                MessageList.DataBean messag=data.get(position);
                Gson gson =new Gson();
                final MsgContent msgContents = gson.fromJson(messag.getMsgContent(),MsgContent.class);
                // The skip parameters are parsed before skipUrl is checked, but only the goodsList
                // case reads them.
                final SkipParam skipParams = gson.fromJson(msgContents.getSkipParam(),SkipParam.class);
                // A skipUrl that is missing or matches no case leaves the click with no effect.
                if (msgContents.getSkipUrl() == null) {
                    return;
                }
                switch (msgContents.getSkipUrl()){
                    case "goodsList":
                        Bundle bundle=new Bundle();
                        // Each id is added only when present, so PurchaseActivity receives just
                        // the keys this message supplies; the second key is goodIds, although the
                        // getter is getGoodsIds.
                        if(skipParams.getBrandId()!= null){
                            bundle.putString("brandId", skipParams.getBrandId());
                        }
                        if(skipParams.getGoodsIds()!= null){
                            bundle.putString("goodIds",skipParams.getGoodsIds());
                        }

                        IntentUtils.startActivityWithBean(ctx, PurchaseActivity.class, bundle);
                        break;
                    // The three activity cases open the same screen and differ only in index_hint:
                    // activityTime sends 0, activityPrice 1 and activityFull 2.
                    case "activityTime":
                        Intent intentSnap = new Intent(ctx, SnapSpecialMannersActivity.class);
                        intentSnap.putExtra("index_hint",0);
                        IntentUtils.startIntentActivity(ctx, intentSnap);
                        break;
                    case "activityFull":
                        Intent intentSnaps = new Intent(ctx, SnapSpecialMannersActivity.class);
                        intentSnaps.putExtra("index_hint",2);
                        IntentUtils.startIntentActivity(ctx, intentSnaps);
                        break;
                    case "activityPrice":
                        Intent intentSnapz = new Intent(ctx, SnapSpecialMannersActivity.class);
                        intentSnapz.putExtra("index_hint",1);
                        IntentUtils.startIntentActivity(ctx, intentSnapz);
                        break;
                }

            }
        });
        return convertView;
    }

    /**
     * Caches the six views of an item_compon row, found once when the row is inflated.
     */
    class LicenseHolder {
        ImageView message_icon;
        TextView message_title;
        TextView message_time;
        TextView message_content;
        TextView message_status;
        LinearLayout item_compon_layout;
        public LicenseHolder(View v) {
            message_icon = (ImageView) v.findViewById(R.id.compon_img);
            message_title = (TextView) v.findViewById(R.id.compon_title);
            message_time = (TextView) v.findViewById(R.id.compon_time);
            message_content = (TextView) v.findViewById(R.id.compon_content);
            message_status = (TextView) v.findViewById(R.id.compon_sign);
            item_compon_layout = (LinearLayout) v.findViewById(R.id.item_compon_layout);
        }
    }
}
