package com.zx.basecore.p.bean;

/**
 * Outcome of a permission request made through P.
 */
public class RequestPermissionResult {
    /** Every requested permission is granted. */
    public static final int STATE_GRANTED = 0;
    /** The request was interrupted before the user answered (no results came back). */
    public static final int STATE_CANCELED = 1;
    /** At least one permission was refused. */
    public static final int STATE_DENIED = 2;

    private final int state;
    private final String[] permissions;
    private final String[] deniedPermissions;

    public RequestPermissionResult(int state, String[] permissions, String[] deniedPermissions) {
        this.state = state;
        this.permissions = permissions;
        this.deniedPermissions = deniedPermissions;
    }

    public int getState() {
        return state;
    }

    /** All permissions that were asked for. */
    public String[] getPermissions() {
        return permissions;
    }

    /** The ones not granted (empty when the state is STATE_GRANTED). */
    public String[] getDeniedPermissions() {
        return deniedPermissions;
    }
}
