/*
 * Backs a photo grid. getView inflates a cell or reuses one through the Holder stored as its tag.
 * A non-null Attachment gets its picture loaded by Glide and a delete icon that reports its
 * position to the GridDraftsInterface. A null entry gets the add icon with no delete icon. The
 * list is held by reference, so after changing it the caller must call setData or notify the
 * adapter.
 */
package com.evrinix.zxautopart.ui.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zx.basecore.bean.Attachment;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.ui.common.GridDraftsInterface;

import java.util.List;

/**
 * Photo grid. Each Attachment shows its picture (attach_url, a local path or a URL) with a
 * delete button; a null entry is the "add picture" cell, which the caller handles on item click.
 */
public class GridPhotoAdapter extends BaseAdapter {

    private Context ctx;
    private List<Attachment> list;
    private GridDraftsInterface gridInterface;

    public GridPhotoAdapter(Context ctx, List<Attachment> list) {
        this.ctx = ctx;
        this.list = list;
    }

    /**
     * Receives the delete taps.
     */
    public void setGridInterface(GridDraftsInterface gridInterface) {
        this.gridInterface = gridInterface;
    }

    /**
     * Replaces the list and redraws.
     */
    public void setData(List<Attachment> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero items. getItem and getView index the list directly, so they
        // are only called while the count is above zero.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift when an entry before it is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_grid_photo, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Attachment attachment = list.get(position);
        if (attachment == null) {
            // Clearing the Glide request first stops a pending load for a reused cell from later
            // painting over the add icon.
            Glide.with(ctx).clear(holder.imgPhoto);
            holder.imgPhoto.setImageResource(R.mipmap.tianjiangya);
            holder.imgDel.setVisibility(View.GONE);
            // The listener is removed as well as hidden, so a reused cell keeps no stale delete
            // callback.
            holder.imgDel.setOnClickListener(null);
        } else {
            Glide.with(ctx).load(attachment.getAttach_url()).centerCrop().into(holder.imgPhoto);
            holder.imgDel.setVisibility(View.VISIBLE);
            // The position is captured at bind time. Until the grid redraws after a list change, a
            // tap reports the position from the last getView call.
            holder.imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gridInterface != null) {
                        // With no interface set, delete taps do nothing.
                        gridInterface.delPhoto(position);
                    }
                }
            });
        }
        return convertView;
    }

    static class Holder {
        ImageView imgPhoto, imgDel;

        Holder(View v) {
            imgPhoto = (ImageView) v.findViewById(R.id.img_grid_photo);
            imgDel = (ImageView) v.findViewById(R.id.img_grid_photo_del);
            // The delete icon never changes, so it is set once per inflated cell rather than on
            // each bind.
            imgDel.setImageResource(R.mipmap.shanchuguanbi_icon);
        }
    }
}
