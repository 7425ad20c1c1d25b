/*
 * Callback that reports a chosen position as an int.
 */
package com.evrinix.zxautopart.utils.filter.listener;

public interface OnSelectFilterNameListener {

    void onSelectFilterName(int position);
}
