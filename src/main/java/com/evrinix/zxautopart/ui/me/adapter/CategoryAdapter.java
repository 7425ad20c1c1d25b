/*
 * Lists collection categories, each with its name and its count in parentheses. Row clicks go to
 * the abstract itemOnClick with the row's position, so a subclass decides what a click does.
 */
package com.evrinix.zxautopart.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.basecore.bean.CollectionCategoryData;
import com.evrinix.zxautopart.R;

import java.util.List;

public abstract class CategoryAdapter extends BaseAdapter {
    private Context context;
    private List<CollectionCategoryData> categorys;
    /**
     * A reused holder reference that is valid only during the current getView call.
     */
    private CatHolder catHolder;

    public CategoryAdapter(Context context, List<CollectionCategoryData> list) {
        this.context = context;
        this.categorys = list;
    }

    /**
     * Only the list reference is replaced; the rows change only once the adapter is notified.
     */
    public void setCategorys(List<CollectionCategoryData> categorys) {
        this.categorys = categorys;
    }

    @Override
    public int getCount() {
        return categorys.size();
    }

    @Override
    public Object getItem(int position) {
        return categorys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_collection_category, null);
            catHolder = new CatHolder(convertView);
            convertView.setTag(catHolder);
        } else catHolder = (CatHolder) convertView.getTag();

        catHolder.tvValue.setText(categorys.get(position).getCategoryName());
        // A count of 5 shows as (5).
        catHolder.tvCount.setText("(" + categorys.get(position).getCount() + ")");
        // The position is stored in the tag and parsed back on click, so the handler reports the
        // row that the view is currently bound to.
        catHolder.llItem.setTag(position);
        catHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = Integer.parseInt(v.getTag().toString());
                itemOnClick(position);
            }
        });
        return convertView;
    }

    private class CatHolder {
        LinearLayout llItem;
        TextView tvValue, tvCount;

        public CatHolder(View view) {
            llItem = (LinearLayout) view.findViewById(R.id.ll_item_category);
            tvValue = (TextView) view.findViewById(R.id.tv_category_value);
            tvCount = (TextView) view.findViewById(R.id.tv_category_count);
        }
    }

    /**
     * Receives a position in the current categorys list; getItem with the same position returns
     * the clicked entry.
     */
    protected abstract void itemOnClick(int position);
}
