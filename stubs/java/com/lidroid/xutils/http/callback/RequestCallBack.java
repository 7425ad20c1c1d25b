// Stands in for xUtils 2's RequestCallBack (not served by the registry): a small replacement
// written from this project's callers (HomeActivity's download). Every method runs on the main
// thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    /**
     * total is -1 when the server sends no length.
     */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
