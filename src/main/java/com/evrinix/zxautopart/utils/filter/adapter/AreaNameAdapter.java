/*
 * Supplies rows of area names from an AreaData list to a ListView-style widget and passes a tapped
 * area to the subclass through setItemClick. getView builds each row from item_area and stores the
 * row's position as the tag of its container, so one click handler can look the item up again.
 * Subclasses must implement setItemClick, since that is the only way a tap leaves the adapter.
 */
package com.evrinix.zxautopart.utils.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.basecore.bean.AreaData;
import com.evrinix.zxautopart.R;

import java.util.List;

public abstract class AreaNameAdapter extends BaseAdapter {
    private List<AreaData> licenseModels;
    private Context ctx;
    /**
     * Holds only the views of the row built most recently; each getView call replaces it.
     */
    private LicenseHolder sortHolder;

    public AreaNameAdapter(Context ctx, List<AreaData> licenseModels) {
        this.ctx = ctx;
        this.licenseModels = licenseModels;
    }

    @Override
    public int getCount() {
        // The list must be non-null here, because size() is called on it directly.
        return licenseModels.size();
    }

    @Override
    public Object getItem(int position) {
        return licenseModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh row is inflated on every call, so rows are never
        // recycled and each one costs a full inflate and lookup.
        View item = View.inflate(ctx, R.layout.item_area, null);
        sortHolder = new LicenseHolder(item);

        sortHolder.tvName.setText(licenseModels.get(position).getName());
        sortHolder.ll_item_brand.setTag(position);
        sortHolder.ll_item_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is turned back into a position by parsing its string form, so a tag of 3
                // reads licenseModels.get(3); the list must still hold that index when the tap
                // happens.
                int poInt = Integer.parseInt(v.getTag().toString());
                setItemClick(licenseModels.get(poInt));
            }
        });
        return item;
    }

    /**
     * Receives the AreaData of the tapped row; what counts as a selection is left to the subclass.
     */
    public abstract void setItemClick(AreaData data);


    class LicenseHolder {
        TextView tvName;
        LinearLayout ll_item_brand;

        public LicenseHolder(View item) {
            tvName = (TextView) item.findViewById(R.id.name);
            ll_item_brand = (LinearLayout) item.findViewById(R.id.ll_item_brand);

        }
    }




}
