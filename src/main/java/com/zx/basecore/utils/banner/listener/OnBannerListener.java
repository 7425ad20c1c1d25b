package com.zx.basecore.utils.banner.listener;

/**
 * Told when a banner page is tapped, with that page's data item and its position in the data
 * list (fake loop pages already mapped to the real position).
 */
public interface OnBannerListener {
    void OnBannerClick(Object data, int position);
}
