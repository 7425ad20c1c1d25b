/*
 * Maps numeric error codes from ProtocalEngineObserver to Chinese user messages and, for list
 * pages, switches between an error layout, an empty-data layout and the list itself. getErrorStr
 * only builds text, while getErrorList changes visibility on the two static layouts and returns
 * text only for the encryption and missing-resource codes.
 */
package com.zx.webcode;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

public class HttpError {
    /**
     * Both layouts are static, so every caller shares one pair; getErrorList reads them for the
     * network, request, parse and no-data codes, so they must refer to views before such a call.
     */
    private static RelativeLayout rlError;
    private static RelativeLayout rlNotData;

    /**
     * Unknown codes keep the default text with the code appended, e.g. getErrorStr(32) yields
     * "失败,error=32".
     */
    public static String getErrorStr(int error) {
        String errStr = "失败,error=" + error;
        switch (error) {
            case ProtocalEngineObserver.ERROR_NETWORK:
                errStr = "网络信号差，请稍后重试";
                break;
            case ProtocalEngineObserver.ERROR_PARSE_DATA:
                errStr = "数据获取null";
                break;
            case ProtocalEngineObserver.ERROR_REQUEST:
                errStr = "请求失败";
                break;
            case ProtocalEngineObserver.ERROR_NO_DATA:
                errStr = "空数据";
                break;
            case ProtocalEngineObserver.ERROR_USER_PASS:
                errStr = "加密错误";
                break;
            case ProtocalEngineObserver.ERROR_OTHER:
                errStr = "找不到目的资源";
                break;
        }
        return errStr;
    }

    /**
     * 出错空列表处理
     *
     * @param ctx 当前页面，为空时直接返回
     * @param error 错误码
     * @param listView 出错时隐藏的列表，可为空
     * @return 错误提示，无提示时为空串
     */
    public static String getErrorList(Activity ctx, int error, View listView) {
        if (ctx == null) {
            return "";
        }
        String errStr = "";
        // A code with no case here, such as 32, changes no view and returns the empty string.
        switch (error) {
            case ProtocalEngineObserver.ERROR_NETWORK:
            case ProtocalEngineObserver.ERROR_REQUEST:
                rlError.setVisibility(View.VISIBLE);
                rlNotData.setVisibility(View.GONE);
                if (listView != null) {
                    listView.setVisibility(View.GONE);
                }
                break;
            case ProtocalEngineObserver.ERROR_PARSE_DATA:
            case ProtocalEngineObserver.ERROR_NO_DATA:
                rlError.setVisibility(View.GONE);
                rlNotData.setVisibility(View.VISIBLE);
                if (listView != null) {
                    listView.setVisibility(View.GONE);
                }
                break;
            case ProtocalEngineObserver.ERROR_USER_PASS:
                errStr = "加密错误";
                break;
            case ProtocalEngineObserver.ERROR_OTHER:
                errStr = "找不到目的资源";
                break;
        }
        return errStr;
    }

}
