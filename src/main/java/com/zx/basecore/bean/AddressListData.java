package com.zx.basecore.bean;

/**
 * A delivery address of the address list; adds the picker's selection mark.
 */
public class AddressListData extends DefaultAddressData {

    /**
     * Set by the app: the address currently picked in the order screen.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
