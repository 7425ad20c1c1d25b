/*
 * Callback with no arguments, fired through onDismiss.
 */
package com.evrinix.zxautopart.utils.filter.listener;

public interface OnPopupDismissListener {
    void onDismiss();
}
