// Stands in for xUtils 2's com.lidroid.xutils.http.ResponseInfo: what a callback's onSuccess receives.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
    /** The response body as a String, or the downloaded File. */
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
