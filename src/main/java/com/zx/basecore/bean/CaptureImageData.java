/*
 * Pairs a photo's file path with its Android Bitmap; the two are set independently, so nothing
 * keeps the bitmap in step with the path.
 */
package com.zx.basecore.bean;

import android.graphics.Bitmap;

public class CaptureImageData {

    private String capPath;//照片路径

    private Bitmap capBitmap;//照片

    public String getCapPath() {
        return capPath;
    }

    public void setCapPath(String capPath) {
        this.capPath = capPath;
    }

    public Bitmap getCapBitmap() {
        return capBitmap;
    }

    public void setCapBitmap(Bitmap capBitmap) {
        this.capBitmap = capBitmap;
    }
}
