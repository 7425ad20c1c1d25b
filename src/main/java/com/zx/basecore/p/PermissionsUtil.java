package com.zx.basecore.p;

import android.content.Context;

import com.zx.basecore.p.bean.RequestPermissionResult;

public class PermissionsUtil {

    /**
     * Checks the permissions and asks for the missing ones (context must belong to an Activity to
     * be able to ask); the listener hears granted at once when nothing is missing.
     */
    public static void requestPermission(Context context, final PermissionListener listener, String... permissions) {
        new P.Builder(context)
                .requestPermissions(permissions)
                .onRequestPermissionCallback(new P.OnRequestPermissionCallback() {
                    @Override
                    public void onRequestPermissionResult(RequestPermissionResult result) {
                        if (result.getState() == RequestPermissionResult.STATE_GRANTED) {
                            listener.permissionGranted(result.getPermissions());
                        } else {
                            listener.permissionDenied(result.getDeniedPermissions());
                        }
                    }
                })
                .show();
    }
}
