package com.evrinix.erplibrary.drawable;

/**
 * Interface for getting callbacks when the user scales
 *
 */
public interface ScalerListener {
    /**
     * When the scale changes do something
     * @param scale The new scale level
     */
    void onScaleChange(float scale);
}
