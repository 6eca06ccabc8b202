/*
 * Receives the HttpUtils result for one HttpRequestBase and routes it. A success goes to a new
 * ParseDataTask thread, while a failure goes straight to the UI handler with tag 30002 and the
 * error text.
 */
package com.aw.request.base.http;

import com.aw.request.interfaces.ApiRequestCallback;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

/**
 * 网络请求回调
 */
class HttpResponseHandler extends RequestCallBack<String> {
    final HttpRequestBase requestBase;
    final ApiRequestCallback callback;

    HttpResponseHandler(HttpRequestBase httpRequestBase, ApiRequestCallback callback) {
        this.requestBase = httpRequestBase;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Parsing runs on its own thread so that parseData does not block the thread delivering
        // this callback. A new thread is started for each response.
        Thread thread = new Thread(new ParseDataTask(this, responseInfo));
        thread.start();
        if(requestBase.getUrl().contains("system&op=get_app_version_android")){
            LogUtils.i("dev 0816 检查接口："+responseInfo.result);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        e.printStackTrace();
        // The error string s becomes the content passed to callback.fail, and parseData is not
        // called on failure.
        HttpRequestBase.CallbackMessage callbackMessage = requestBase.new CallbackMessage(s, callback);
        requestBase.callbackUI(30002, callbackMessage);
        if(requestBase.getUrl().contains("system&op=get_app_version_android")){
            LogUtils.i("dev 0816 检查接口1："+s);
        }
    }

}
