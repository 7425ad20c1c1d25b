/*
 * Lists service menu entries for the collection editor, each with an icon loaded by Glide, a
 * label, and a corner button. The isAdd flag picks the button image: in add mode, entries not yet
 * collected show an add icon and collected ones show a white fill; otherwise every entry shows a
 * remove icon. A button tap passes the row position to the subclass's updateTypeEdit. The adapter
 * redraws only when that method returns true.
 */
package com.evrinix.zxautopart.ui.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.BitmapUtils;
import com.zx.basecore.bean.Menu;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.ImageUtil;

import java.util.List;

/**
 * 我的收藏编辑里面的常用服务
 */
public abstract class CollEditServiceAdapter extends BaseAdapter {

    private Context ctx;
    private List<Menu.DataBean> data;
    private BitmapUtils bitmapUtils;
    /**
     * Fixed at construction; it decides which button image every row shows.
     */
    private boolean isAdd;

    public CollEditServiceAdapter(Context ctx, List<Menu.DataBean> data, boolean isAdd) {
        this.ctx = ctx;
        this.data = data;
        this.isAdd = isAdd;
        bitmapUtils = ImageUtil.getBitmapUtils(ctx);
    }

    /**
     * Replaces the list without notifying the view, so the caller must call notifyDataSetChanged
     * afterwards.
     */
    public void setData(List<Menu.DataBean> data) {
        this.data = data;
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
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_conllection_edit_service, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        if (isAdd) {
            if (!data.get(position).isColl()) {
                holder.imgDel.setImageResource(R.mipmap.tianjia02_icon);
            } else {
                holder.imgDel.setImageResource(R.color.white);
            }
        } else {
            holder.imgDel.setImageResource(R.mipmap.shanchuguanbi_icon);
        }
        // The position is stored on the button at each bind, so a recycled row reports the entry
        // it currently shows, not the one it first showed.
        holder.imgDel.setTag(position);
        holder.imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = Integer.parseInt(view.getTag().toString());
                boolean is = updateTypeEdit(i);
                if (is) {
                    notifyDataSetChanged();
                }
            }
        });
        Glide.with(ctx).load(data.get(position).getIconUrl()).into(holder.imgColl);
        // The label text comes from the entry's flag field.
        holder.tvColl.setText(data.get(position).getFlag());
        return convertView;
    }

    /**
     * The subclass applies the add or remove for this position and returns true only when the list
     * changed and needs redrawing.
     */
    public abstract boolean updateTypeEdit(int position);

    class Holder {

        ImageView imgColl, imgDel;
        TextView tvColl;

        public Holder(View v) {
            imgColl = (ImageView) v.findViewById(R.id.img_edit_conllection);
            imgDel = (ImageView) v.findViewById(R.id.img_edit_del);
            tvColl = (TextView) v.findViewById(R.id.tv_edit_collection);
        }
    }


}
