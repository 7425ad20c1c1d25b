package com.zx.basecore.view.pickdatetime.view;

/**
 * Start and finish come as a pair, so work begun when scrolling starts can be ended when it
 * finishes.
 */
public interface OnWheelScrollListener {
	/**
	 * 滚动的开始
	 *callback method to start scrolling
	 * @param wheel
	 *            the wheel view whose state has changed
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 *end of scrolling
	 * 滚动的末尾
	 * @param wheel
	 *            the wheel view whose state has changed
	 */
	void onScrollingFinished(WheelView wheel);
}
