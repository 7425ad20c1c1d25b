/*
 * Receives a clicked tag with its position, and the selected tag views.
 */
package com.zx.basecore.utils.taggroup;

import android.util.SparseArray;
import android.view.View;

public interface OnTagClickListener {
     boolean onTagClick(int position, ITag tag);
     void onSelected(SparseArray<View> selectedTagView);
}
