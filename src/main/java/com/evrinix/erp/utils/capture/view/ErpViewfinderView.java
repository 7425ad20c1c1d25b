package com.evrinix.erp.utils.capture.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evrinix.zxautopart.utils.capture.view.ViewfinderView;

/**
 * The scan-frame overlay of the ERP scan screens; the same drawing as the mall's
 * {@link ViewfinderView}.
 */
public class ErpViewfinderView extends ViewfinderView {

    public ErpViewfinderView(Context context) {
        super(context);
    }

    public ErpViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
