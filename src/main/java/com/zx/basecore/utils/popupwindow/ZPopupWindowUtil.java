package com.zx.basecore.utils.popupwindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the ZPopupWindows that are showing, so that only one of them is open at a time. A popup
 * registers when shown and leaves when dismissed.
 */
public class ZPopupWindowUtil {

    private static ZPopupWindowUtil instance;

    private final List<ZPopupWindow> windows = new ArrayList<>();

    private ZPopupWindowUtil() {
    }

    public static synchronized ZPopupWindowUtil getInstance() {
        if (instance == null) {
            instance = new ZPopupWindowUtil();
        }
        return instance;
    }

    /**
     * Registers window and closes every other registered window still showing.
     */
    public void addZPopupWindow(ZPopupWindow window) {
        List<ZPopupWindow> others = new ArrayList<>(windows);
        windows.clear();
        for (ZPopupWindow other : others) {
            if (other != window && other.isShowing()) {
                other.dismiss();
            }
        }
        windows.add(window);
    }

    public void removeZPopupWindow(ZPopupWindow window) {
        windows.remove(window);
    }
}
