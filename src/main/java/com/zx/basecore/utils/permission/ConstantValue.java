/*
 * Constant string keys for permission lists, permission type, callback, title, message, color
 * filter, style id and animation style.
 */
package com.zx.basecore.utils.permission;

public interface ConstantValue {
    String DATA_PERMISSIONS = "data_permissions";
    String DATA_PERMISSION_TYPE = "data_permission_type";
    String DATA_CALLBACK = "data_callback";
    String DATA_TITLE = "data_title";
    String DATA_MSG = "data_msg";


    String DATA_FILTER_COLOR = "data_color_filter";
    String DATA_STYLE_ID = "data_style_id";
    String DATA_ANIM_STYLE = "data_anim_style";
}
