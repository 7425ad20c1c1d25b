package com.zx.basecore.utils.taggroup;

import android.util.SparseArray;
import android.view.View;

/**
 * {@link OnTagClickListener} that splits clicks into append-tag and normal-tag clicks and lets
 * the group handle selection. Override only what is needed.
 */
public class SimpleTagListener implements OnTagClickListener {

    /**
     * Returns false, so a normal tag is then selected or deselected by the group.
     */
    @Override
    public boolean onTagClick(int position, ITag tag) {
        if (tag.isAppendTag()) {
            onAppendTagClick(position, tag);
        } else {
            onNormalTagClick(position, tag);
        }
        return false;
    }

    public void onAppendTagClick(int position, ITag tag) {
    }

    public void onNormalTagClick(int position, ITag tag) {
    }

    @Override
    public void onSelected(SparseArray<View> selectedTagView) {
    }
}
