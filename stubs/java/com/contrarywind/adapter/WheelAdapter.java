// Stands in for com.contrarywind.adapter.WheelAdapter of the Android-PickerView library (not
// served by the registry): the items a com.contrarywind.view.WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter {

    int getItemsCount();

    Object getItem(int index);

    int indexOf(Object o);
}
