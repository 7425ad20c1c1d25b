package com.zx.basecore.view.swiperecyclerview;

import android.view.View;

/**
 * item 点击事件
 */
public interface SwipeItemClickListener {
    /**
     * 点击 item 时调用。
     *
     * @param itemView   view
     * @param adapterPosition 适配器中的位置
     */
    void onItemClick(View itemView, int adapterPosition);
}
