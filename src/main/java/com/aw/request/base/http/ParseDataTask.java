/*
 * Worker-thread step that runs parseData on the raw response text and then posts tag 30001 to the
 * UI handler with that same text.
 */
package com.aw.request.base.http;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;

/**
 * 解析长时间处理
 */
class ParseDataTask implements Runnable {
    final HttpResponseHandler responseHandler;
    final ResponseInfo<String> responseInfo;

    ParseDataTask(HttpResponseHandler responseHandler, ResponseInfo<String> responseInfo) {
        this.responseHandler = responseHandler;
        this.responseInfo = responseInfo;
    }

    @Override
    public void run() {
        LogUtils.i("dev 0803 查看数据responseInfo.result:"+responseInfo.result);
        HttpRequestBase.CallbackMessage callbackMessage = responseHandler.requestBase.new CallbackMessage(responseInfo.result, responseHandler.callback);
        responseHandler.requestBase.parseData(responseInfo.result);
        // This is posted only after parseData returns, so the callback can read the parsed state.
        // parseData reports no outcome, so tag 30001 is sent whatever status code the response
        // carried.
        responseHandler.requestBase.callbackUI(30001, callbackMessage);
    }
}
