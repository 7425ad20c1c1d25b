// Stands in for xUtils 2's ResponseInfo (not served by the registry): a small replacement written
// from this project's callers (HomeActivity's download callback); result is the downloaded file.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
