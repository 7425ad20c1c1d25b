/*
 * Reports grant or denial per permission and position, plus close and finish events; extends
 * Serializable.
 */
package com.zx.basecore.utils.permission;

import java.io.Serializable;

public interface PermissionCallback extends Serializable {
    //授权
    void onGuarantee(String permission, int position);

    //禁止
    void onDeny(String permission, int position);

    void onClose();
    void onFinish();

}
