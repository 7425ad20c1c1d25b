package com.zx.basecore.view.pickdatetime.view;

/**
 * Receives the wheel and the clicked item's index only; no old or new value is passed.
 */
public interface OnWheelClickedListener {
	/**
	 * Callback method to be invoked when an item is clicked
	 * 点击某一项时调用
	 *
	 */
	 void onItemClicked(WheelView wheel, int itemIndex);
}
