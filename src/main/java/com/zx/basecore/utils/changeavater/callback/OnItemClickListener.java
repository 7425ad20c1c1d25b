package com.zx.basecore.utils.changeavater.callback;

/**
 * Told which entry of an AlertView was chosen: o is the AlertView, position the index of the
 * entry (destructive entries first, then the others), or -1 for cancel.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
