package com.evrinix.erp.utils.capture.camera;

import android.content.Context;

import com.evrinix.zxautopart.utils.capture.camera.CameraManager;

/**
 * The camera manager of the ERP scan screens; the same camera handling as the mall's
 * {@link CameraManager}.
 */
public class ErpCameraManager extends CameraManager {

    public ErpCameraManager(Context context, boolean needExposure, boolean needFullScreen) {
        super(context, needExposure, needFullScreen);
    }
}
