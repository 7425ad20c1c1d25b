// Stands in for com.contrarywind.view.WheelView of the Android-PickerView library (not served by
// the registry). The wheel itself is the app's com.zx.basecore.view.pickdatetime.view.WheelView;
// this class only feeds it from a WheelAdapter, showing each item's toString().
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;

import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends com.zx.basecore.view.pickdatetime.view.WheelView {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(final WheelAdapter adapter) {
        if (adapter == null) {
            setItemSource(null);
            return;
        }
        setItemSource(new ItemSource() {
            @Override
            public int getItemsCount() {
                return adapter.getItemsCount();
            }

            @Override
            public CharSequence getItemText(int index) {
                Object item = adapter.getItem(index);
                return item == null ? "" : item.toString();
            }
        });
    }
}
