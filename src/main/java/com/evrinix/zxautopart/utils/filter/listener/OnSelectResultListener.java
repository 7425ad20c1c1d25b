/*
 * Reports a selection as one FilterResultBean or as a list, in the same shape as
 * OnFilterToViewListener.
 */
package com.evrinix.zxautopart.utils.filter.listener;

import com.evrinix.zxautopart.utils.filter.FilterResultBean;

import java.util.List;

public interface OnSelectResultListener {

    void onSelectResult(FilterResultBean resultBean);

    void onSelectResultList(List<FilterResultBean> resultList);
}
