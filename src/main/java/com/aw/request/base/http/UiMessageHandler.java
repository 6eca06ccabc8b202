/*
 * Runs on the UI thread for one HttpRequestBase. Tag 30001 leads to commonUpdateUI(true) and
 * callback.success, and tag 30002 leads to commonUpdateUI(false) and callback.fail.
 */
package com.aw.request.base.http;

import android.os.Handler;
import android.os.Message;

import com.aw.request.interfaces.ApiRequestCallback;

/**
 * UI线程更新
 */
class UiMessageHandler extends Handler{
    final HttpRequestBase requestBase;

    UiMessageHandler(HttpRequestBase httpRequestBase){
        this.requestBase = httpRequestBase;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HttpRequestBase.CallbackMessage callbackMessage = (HttpRequestBase.CallbackMessage) msg.obj;
        ApiRequestCallback callback = callbackMessage.getCallback();
        String content = callbackMessage.getContent();
        if (msg.what == 30001) {
            // commonUpdateUI runs before the callback, so shared UI work such as the validation
            // toast happens first.
            requestBase.commonUpdateUI(true);
            callback.success(content);
        } else if (msg.what == 30002) {
            requestBase.commonUpdateUI(false);
            callback.fail(content.toString());
        }
        // The dialog is dismissed for every message, including tags other than the two above.
        requestBase.dismissProgress();
    }
}
