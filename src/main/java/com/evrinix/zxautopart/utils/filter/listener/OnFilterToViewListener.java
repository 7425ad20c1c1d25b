/*
 * Passes popup results out as either one FilterResultBean or a list of them.
 */
package com.evrinix.zxautopart.utils.filter.listener;

import com.evrinix.zxautopart.utils.filter.FilterResultBean;

import java.util.List;

public interface OnFilterToViewListener {

    void onFilterToView(FilterResultBean resultBean);

    void onFilterListToView(List<FilterResultBean> resultList);
}
