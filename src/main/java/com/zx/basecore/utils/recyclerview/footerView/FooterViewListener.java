/*
 * Callbacks for a list footer's states: connectivity change, loading more, no more data, and an
 * error with text.
 */
package com.zx.basecore.utils.recyclerview.footerView;

public interface FooterViewListener {
    /**
     * 网络类型变化
     */
    void onNetChange(boolean isConnected);
    /**
     * 正在获取更多数据
     */
    void onLoadingMore();

    /**
     * 没有更多数据
     */
    void onNoMore(CharSequence text);

    /**
     * 提示错误
     */
     void onError(CharSequence text);
}
