package com.zx.basecore.utils;

/**
 * Answers from the edit and select popups of {@link PopupWindowUtil}: the confirmed text with the
 * position the popup was opened for, or a cancel.
 */
public interface PopupInterface {

    void popupConfirm(String content, int position);

    void popupCancel();
}
