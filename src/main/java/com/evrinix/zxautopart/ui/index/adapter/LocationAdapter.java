/*
 * Builds the city picker as a RecyclerView of letter groups. Each row holds a letter tag and a
 * nested, non-scrolling list of cities backed by a new CityAdapter. Only the first row shows the
 * header with the saved city and the located city, which is set from outside through
 * setLocationCity. Tapping a city finds the group from the nested list's tag and passes the
 * AreaData to setItemClick. Tapping the empty location text shows a placeholder and calls
 * setLocationClick.
 */
package com.evrinix.zxautopart.ui.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.basecore.bean.AreaData;
import com.zx.basecore.bean.AreaLetterData;
import com.zx.basecore.view.NoScroolListView;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;

import java.util.List;

public abstract class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<AreaLetterData> mData;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * An empty string means no located city yet; isEmpty is called on it, so it must never be set
     * to null.
     */
    private String locationCity = "";

    public LocationAdapter(Context context, List<AreaLetterData> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
        mContext = context;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    @Override
    public LocationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_license, parent,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tvTag = (TextView) view.findViewById(R.id.tag);
        viewHolder.listItem = (NoScroolListView) view.findViewById(R.id.list_sort_item);
        viewHolder.llLicense = (LinearLayout) view.findViewById(R.id.ll_license);
        viewHolder.tvHistoryCity = (TextView) view.findViewById(R.id.tv_history_city);
        viewHolder.tv_location = (TextView) view.findViewById(R.id.tv_location);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final LocationAdapter.ViewHolder holder, final int position) {
        //将分组位置保存在listItem的Tag中，以便点击城市时获取
        holder.tvTag.setText(mData.get(position).getIn());
        holder.listItem.setTag(position);
        holder.listItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                int j = Integer.parseInt(adapterView.getTag().toString());
                // j is the group index read from the tag and i is the city index within that
                // group; for example, group 2 and city 3 give mData.get(2).getData().get(3).
                setItemClick(mData.get(j).getData().get(i));
            }
        });
        // A new CityAdapter is created on every bind, so a recycled row always shows the cities of
        // its current group.
        CityAdapter sortItem = new CityAdapter(mContext, mData.get(position).getData());
        holder.listItem.setAdapter(sortItem);

        // Only the first group shows the header block; every other row hides it.
        if (position == 0) {
            holder.llLicense.setVisibility(View.VISIBLE);
            // The history line is hidden only when there is neither a saved area name nor a
            // located city.
            if (AppLoader.getAreaData().getName() == null && locationCity.isEmpty()) {
                holder.tvHistoryCity.setVisibility(View.GONE);
            } else {
                holder.tvHistoryCity.setVisibility(View.VISIBLE);
            }
            // The saved area name wins over the located city for the history text.
            if (AppLoader.getAreaData().getName() != null) {
                holder.tvHistoryCity.setText(AppLoader.getAreaData().getName());
            } else if (!locationCity.isEmpty()) {
                holder.tvHistoryCity.setText(locationCity);
            }
            if (!locationCity.isEmpty()) {
                holder.tv_location.setText(locationCity);
            }
        } else {
            holder.llLicense.setVisibility(View.GONE);
        }
        holder.tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Location is only requested while the text is empty; the placeholder and any
                // located city make later taps do nothing.
                if (holder.tv_location.getText().toString().isEmpty()){
                    holder.tv_location.setText("定位中...");
                    setLocationClick();
                }
            }
        });
    }

    public abstract void setLocationClick();

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mData != null ? mData.size() : 0;
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTag;
        NoScroolListView listItem;
        LinearLayout llLicense;
        TextView tvHistoryCity;
        TextView tv_location;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Returns the index of the first group whose uppercased first letter equals the section's
     * character code, or -1 when there is none; for example, section 66 matches a group starting
     * with "b" or "B".
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getIn();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The subclass receives the city that was tapped in any group.
     */
    public abstract void setItemClick(AreaData data);

}
