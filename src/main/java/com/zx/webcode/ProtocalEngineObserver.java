/*
 * Observer contract for request outcomes: success, error and logout callbacks, plus the error
 * codes that HttpError maps to messages and layout changes.
 */
package com.zx.webcode;

public interface ProtocalEngineObserver {

	int ERROR_REQUEST = 1;

	/**
	 * 网络连接错误
	 */
	int ERROR_NETWORK = 2;

	/**
	 * 解析数据错误
	 */
	int ERROR_PARSE_DATA = 4;
	int ERROR_NO_DATA = 8;
	/**
	 * 密码错误
	 */
	int ERROR_USER_PASS = 16;

	/**
	 * 其他错误
	 */
	int ERROR_OTHER = 18;

	/**
	 * 网络请求成功
	 */
	void OnProtocalSuccess(Object obj, int curId);

	/**
	 * 网络请求失败
	 */
	void OnProtocalError(int errorID, int curId, Object obj);

	/**
	 * 退出
	 */
	void OnExitLogin();

}
