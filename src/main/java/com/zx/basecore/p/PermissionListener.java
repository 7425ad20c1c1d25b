package com.zx.basecore.p;

/**
 * Answer of PermissionsUtil.requestPermission.
 */
public interface PermissionListener {
    /** All requested permissions are granted. */
    void permissionGranted(String[] permissions);

    /** Some were refused; these are the refused ones. */
    void permissionDenied(String[] permissions);
}
