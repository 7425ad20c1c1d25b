/*
 * Adapts a list of ModelDetailData to ListView rows. Each row shows the factory name and one tag
 * per series in that entry's series list. Rows are recycled through a ModelHolder stored as the
 * view tag, and each tag group is cleared and rebuilt on every bind.
 */
package com.evrinix.zxautopart.ui.purchase.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zx.basecore.bean.ModelDetailData;
import com.zx.basecore.bean.SeriesData;
import com.zx.basecore.utils.taggroup.ITagBean;
import com.zx.basecore.utils.taggroup.SuperTagGroup;
import com.zx.basecore.utils.taggroup.SuperTagUtil;
import com.evrinix.zxautopart.R;

import java.util.List;

/**
 * 车型详情
 */
public class ModelDetailsAdapter extends BaseAdapter {
    private List<ModelDetailData> moList;
    private Context ctx;

    public ModelDetailsAdapter(Context ctx, List<ModelDetailData> moList) {
        this.ctx = ctx;
        this.moList = moList;
    }

    @Override
    public int getCount() {
        return moList.size();
    }

    @Override
    public Object getItem(int position) {
        return moList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shared field that getView reassigns on every call. It only holds the holder of the row
     * currently being bound.
     */
    private ModelHolder holder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the root layout parameters in item_model_details are
            // not applied.
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_model_details, null);
            holder = new ModelHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ModelHolder) convertView.getTag();
        }

        holder.tvModelName.setText(moList.get(position).getCarFactory());
        // A recycled row still holds the previous entry's tags. Without clearing, tags from
        // several entries would pile up in one row.
        holder.tagGroup.removeAllViews();
        for (int i = 0; i < moList.get(position).getCarSeriesList().size(); i++) {
            ITagBean iTagBean = new ITagBean.Builder()
                    .setTag(((SeriesData) moList.get(position).getCarSeriesList().get(i)).getCarSeries())
                    .setCornerRadius(SuperTagUtil.dp2px(ctx, 7))
                    .setHorizontalPadding(SuperTagUtil.dp2px(ctx, 10))
                    .setBgColor(Color.parseColor("#f5f5f5"))
                    .setBorderColor(Color.parseColor("#f5f5f5"))
                    .setAppendTag(true)
                    .create();

            holder.tagGroup.appendTag(iTagBean);

        }

        return convertView;
    }

    class ModelHolder {
        TextView tvModelName;
        SuperTagGroup tagGroup;

        public ModelHolder(View v) {
            tvModelName = v.findViewById(R.id.tv_model_name);
            tagGroup = v.findViewById(R.id.tag_group);
        }
    }
}
