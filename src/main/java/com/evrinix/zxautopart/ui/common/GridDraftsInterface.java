/*
 * Declares one callback asking its implementer to delete the photo at a position.
 */
package com.evrinix.zxautopart.ui.common;

public interface GridDraftsInterface {
    /**
     * 删除图片
     *
     * @param position
     */
    void delPhoto(int position);
}
