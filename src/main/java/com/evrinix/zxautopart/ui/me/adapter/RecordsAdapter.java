/*
 * Binds opinion records to a RecyclerView. Each row shows "回复：" for a reply or "我：" for the user,
 * followed by the text and a formatted creation time.
 */
package com.evrinix.zxautopart.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.basecore.bean.MyOpinion;
import com.evrinix.zxautopart.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class RecordsAdapter extends RecyclerView.Adapter<RecordsAdapter.AddressHolder> {

    /**
     * One formatter is shared by every bind. It produces year.month.day hour:minute, with dots
     * between the date parts.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    private Context context;
    private List<MyOpinion.DataBean.RecordsBean> lists;

    public RecordsAdapter(Context ctx,List<MyOpinion.DataBean.RecordsBean>list) {
        this.context=ctx;
        this.lists = list;
    }
    /**
     * Only swaps the list. The caller has to call a notify method before the RecyclerView redraws
     * with the new data.
     */
    public void setLists(List<MyOpinion.DataBean.RecordsBean> lists) {
        this.lists = lists;
    }

    @Override
    public RecordsAdapter.AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressHolder(View.inflate(context, R.layout.item_opinion_records,null));
    }

    @Override
    public void onBindViewHolder(RecordsAdapter.AddressHolder holder, int position) {
        // Records of type 1 are labelled as replies, and every other type value is labelled as the
        // user's own message.
        if (lists.get(position).getType() == 1) {
            holder.records_Type.setText("回复：");
        }else {
            holder.records_Type.setText("我：");
        }
        holder.record_opinion.setText(lists.get(position).getContent());
        // SimpleDateFormat.format accepts either a Date or a Number of epoch milliseconds, so
        // createTime must be one of these.
        holder.record_time_opinion.setText(simpleDateFormat.format(lists.get(position).getCreateTime()));
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class AddressHolder extends RecyclerView.ViewHolder {
        private TextView records_Type;
        private TextView record_opinion;
        private TextView record_time_opinion;
        private TextView record_add;

        public AddressHolder(View itemView) {
            super(itemView);
            records_Type = itemView.findViewById(R.id.records_Type);
            record_opinion = itemView.findViewById(R.id.record_opinion);
            record_time_opinion = itemView.findViewById(R.id.record_time_opinion);
            record_add = itemView.findViewById(R.id.record_add);

        }
    }
}
