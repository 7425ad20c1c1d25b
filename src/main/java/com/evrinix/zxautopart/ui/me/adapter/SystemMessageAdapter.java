/*
 * Shows system messages in a ListView. Each row decodes the message's JSON content with Gson and
 * shows its text beside the send time.
 */
package com.evrinix.zxautopart.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zx.basecore.bean.MessageList;
import com.zx.basecore.bean.MsgContent;
import com.evrinix.zxautopart.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class SystemMessageAdapter extends BaseAdapter {


    private Context ctx;
    private List<MessageList.DataBean> data;
    public SystemMessageAdapter(Context ctx, List<MessageList.DataBean> data) {
        this.ctx=ctx;
        this.data=data;
    }
    /**
     * Replaces the list and calls notifyDataSetChanged, so the ListView redraws right away.
     */
    public void setData(List<MessageList.DataBean> data) {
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
    /**
     * This single holder field is reassigned on every getView call, and it only points at the row
     * currently being bound.
     */
    private LicenseHolder sortHolder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView=View.inflate(ctx, R.layout.item_system_message,null);
            convertView.setTag(sortHolder = new LicenseHolder(convertView));
        }else {
            sortHolder = (LicenseHolder) convertView.getTag();
        }
        // The msgContent string is parsed as JSON into MsgContent each time the row is bound, and
        // only its content field is shown.
        MsgContent msgContent = new Gson().fromJson(data.get(position).getMsgContent(),MsgContent.class);
        // A new formatter is made on each bind. It turns sendTime into year-month-day
        // hours:minutes:seconds.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(data.get(position).getSendTime());
        sortHolder.s_m_content.setText(msgContent.getContent());
        sortHolder.s_m_time.setText(time);
        return convertView;
    }

    class LicenseHolder {
        TextView s_m_content;
        TextView s_m_time;
        public LicenseHolder(View v) {
            s_m_content = v.findViewById(R.id.s_m_content);
            s_m_time = v.findViewById(R.id.s_m_time);
        }

    }
}
