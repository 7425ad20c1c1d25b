/*
 * Binds message-center entries to card rows. Each entry's msgContent JSON is decoded into
 * MsgContent for the title, content, comment text and image, and its sendTime is formatted as a
 * date-time. Tapping a card decodes the skip parameters nested inside that content and opens
 * OrderDetailsActivity for the order. When the title contains "退", it also passes approve_no as 1.
 */
package com.evrinix.zxautopart.ui.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.zx.basecore.bean.MessageList;
import com.zx.basecore.bean.MsgContent;
import com.zx.basecore.bean.SkipParam;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.ui.order.OrderDetailsActivity;
import com.evrinix.zxautopart.utils.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 消息中心消息列表
 */
public class MessageListAdapter extends BaseAdapter {
    private Context ctx;
    private List<MessageList.DataBean> data;
    /**
     * Reassigned by every getView call; it only refers to the row currently being bound.
     */
    private ViewHolder holder;
    private BitmapUtils bitmapUtils;

    public MessageListAdapter(Context ctx, List<MessageList.DataBean> data) {
        this.ctx = ctx;
        this.data = data;
        bitmapUtils = ImageUtil.getBitmapUtils(ctx);
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void setData(List<MessageList.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must not be null; an empty list shows no rows.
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
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_message, null);
            convertView.setTag(holder = new ViewHolder(convertView));
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Decoded again on each bind, because rows are recycled and no parsed result is kept.
        MsgContent msgContent = new Gson().fromJson(data.get(position).getMsgContent(),MsgContent.class);
        holder.message_title.setText(msgContent.getTitle());
        holder.message_content.setText(msgContent.getContent());
        holder.message_status.setText(msgContent.getComment());
        // The placeholder shows while the image loads.
        Glide.with(ctx).load(msgContent.getImgUrl()).placeholder(R.mipmap.goods_img_zanwei).into(holder.message_icon);
        holder.message_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.item_message_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decodes at tap time from the current list, so it follows any data swapped in by
                // setData. skipParam is a second JSON string nested inside msgContent.
                MsgContent msgContent = new Gson().fromJson(data.get(position).getMsgContent(),MsgContent.class);
                SkipParam skipParam = new Gson().fromJson(msgContent.getSkipParam(),SkipParam.class);
                Intent intent = new Intent(ctx, OrderDetailsActivity.class);
                intent.putExtra("extra_id",skipParam.getOrderId());
                // Titles containing "退" add approve_no = 1 to the intent; other titles send only
                // extra_id.
                if(msgContent.getTitle().contains("退")){
                    intent.putExtra("approve_no",1);
                }
                ctx.startActivity(intent);
            }
        });
        // Formats in the device's default time zone. sendTime must be a Date or a Number of epoch
        // milliseconds, and a value of 0 prints as the epoch shifted to local time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String datetime = sdf.format(data.get(position).getSendTime());
        holder.message_time.setText(datetime);
        return convertView;
    }

    /**
     * Caches the row's view lookups so recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView message_icon;
        CardView item_message_card;
        TextView message_title, message_time,message_content,message_status;
        public ViewHolder(View v) {
            message_icon = v.findViewById(R.id.message_icon);
            message_title = v.findViewById(R.id.message_title);
            message_time = v.findViewById(R.id.message_time);
            message_content = v.findViewById(R.id.message_content);
            message_status = v.findViewById(R.id.message_status);
            item_message_card = v.findViewById(R.id.item_message_card);
        }
    }
}
