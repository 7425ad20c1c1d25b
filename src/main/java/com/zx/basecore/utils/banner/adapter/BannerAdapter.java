package com.zx.basecore.utils.banner.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.basecore.utils.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Page adapter of {@link com.zx.basecore.utils.banner.Banner}. Subclasses create a holder per
 * page and bind one data item into it. With more than one item the adapter adds a copy of the
 * last item in front and of the first item at the end, so the banner can loop; onBindView always
 * gets the real position and the real item count.
 */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> mDatas = new ArrayList<>();
    private OnBannerListener onBannerListener;
    private boolean loop = true;

    public BannerAdapter(List<T> datas) {
        setDatas(datas);
    }

    /**
     * Replaces the data; call notifyDataSetChanged afterwards to show it.
     */
    public void setDatas(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.onBannerListener = listener;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public int getRealCount() {
        return mDatas.size();
    }

    /** True when the two extra loop pages are present. */
    public boolean isLooping() {
        return loop && getRealCount() > 1;
    }

    /**
     * Maps an adapter position to the position in the data list.
     */
    public int getRealPosition(int position) {
        int count = getRealCount();
        if (count == 0) {
            return 0;
        }
        if (!isLooping()) {
            return position;
        }
        return ((position - 1) % count + count) % count;
    }

    @Override
    public int getItemCount() {
        return isLooping() ? getRealCount() + 2 : getRealCount();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder = onCreateHolder(parent, viewType);
        // ViewPager2 requires every page to fill the pager.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        holder.itemView.setLayoutParams(lp);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        final int real = getRealPosition(position);
        final T data = mDatas.get(real);
        // Set before onBindView, so a subclass may install its own click handling instead.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerListener != null) {
                    onBannerListener.OnBannerClick(data, real);
                }
            }
        });
        onBindView(holder, data, real, getRealCount());
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    /**
     * @param position position of data in the data list
     * @param size     number of real items
     */
    public abstract void onBindView(VH holder, T data, int position, int size);
}
