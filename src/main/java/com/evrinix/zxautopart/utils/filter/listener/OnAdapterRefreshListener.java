/*
 * Callback interface that carries one BaseFilterBean through onRefresh.
 */
package com.evrinix.zxautopart.utils.filter.listener;

import com.evrinix.zxautopart.utils.filter.base.BaseFilterBean;

public interface OnAdapterRefreshListener {
    void onRefresh(BaseFilterBean baseFilterBean);
}
