/*
 * Gives BaseLetterAdapter goods-brand groups: each group's letter is its getOther, and its rows
 * are listed by the inner SortNameAdapter over getSortModels. Each row is inflated from item_area
 * and shows its model's name; a tap passes that SortModel to the abstract setItemClick, which the
 * owner implements. SortNameAdapter is a non-static inner class, so it reaches mContext and
 * setItemClick through the enclosing adapter.
 */
package com.evrinix.zxautopart.utils.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.utils.filter.base.BaseFilterBean;
import com.evrinix.zxautopart.utils.filter.base.SortModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods brands grouped by letter (each group's getOther letter and getSortModels entries). A
 * tapped entry goes to setItemClick.
 */
public abstract class SortAdapter extends BaseLetterAdapter<BaseFilterBean> {

    public SortAdapter(Context context, List<BaseFilterBean> data) {
        super(context, data);
    }

    @Override
    protected String getLetter(BaseFilterBean group) {
        return group.getOther();
    }

    @Override
    protected ListAdapter createItemAdapter(BaseFilterBean group) {
        // getSortModels returns a raw List, so this unchecked assignment relies on the group
        // holding SortModel rows.
        List<SortModel> models = group.getSortModels();
        // A null list is replaced by an empty one, so SortNameAdapter's getCount can call size
        // without a check.
        return new SortNameAdapter(models == null ? new ArrayList<SortModel>() : models);
    }

    public abstract void setItemClick(SortModel o);

    /**
     * Name rows of one group, in the same row layout as the area names.
     */
    private class SortNameAdapter extends BaseAdapter {
        private final List<SortModel> models;

        SortNameAdapter(List<SortModel> models) {
            this.models = models;
        }

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public Object getItem(int position) {
            return models.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when one is given, but its name view and row are looked up
            // again on every bind, because no holder is cached.
            View item = convertView != null ? convertView : View.inflate(mContext, R.layout.item_area, null);
            TextView tvName = item.findViewById(R.id.name);
            View row = item.findViewById(R.id.ll_item_brand);
            final SortModel model = models.get(position);
            tvName.setText(model.getName());
            // A fresh listener on each bind captures this position's model, so a recycled row
            // reports the entry it now shows.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setItemClick(model);
                }
            });
            return item;
        }
    }
}
