// Stands in for xUtils 2's com.lidroid.xutils.http.callback.RequestCallBack: the callback HttpUtils calls on the main
// thread. HttpHandler hands the result to b(...), which passes it on to onSuccess/onFailure; ApiCallback overrides
// b(...) under those obfuscated names, because it keeps onSuccess/onFailure as hooks of its own for its subclasses.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {
    public void onStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public void onCancelled() {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);

    public void b(ResponseInfo<T> responseInfo) {
        onSuccess(responseInfo);
    }

    public void b(HttpException error, String msg) {
        onFailure(error, msg);
    }
}
