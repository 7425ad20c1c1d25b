package com.zx.basecore.view.pickdatetime;

import java.util.Date;

/**
 * Told the date confirmed in a {@link DatePickDialog}.
 */
public interface OnSureListener {
    void onSure(Date date);
}
