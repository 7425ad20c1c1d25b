// Stands in for xUtils 2's HttpException (not served by the registry): a small replacement
// written from this project's callers (HomeActivity receives it in RequestCallBack.onFailure).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
