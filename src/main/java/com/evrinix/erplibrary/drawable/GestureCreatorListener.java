package com.evrinix.erplibrary.drawable;

/**
 * Interface for receiving gesture creation callbacks.
 *
 */
public interface GestureCreatorListener {

    /**
     * Callback method that occurs when a gesture was created successfully
     * 当一个手势被成功创建之后的回调方法
     * @param path newly created path
     */
    void onGestureCreated(SerializablePath path);

    /**
     * Callback method that occurs when the current gesture changes.
     * This may mean that it extended in size, or had size removed from it.
     *
     * @param path The new path
     */
    void onCurrentGestureChanged(SerializablePath path);
}
