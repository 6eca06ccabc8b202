/*
 * Sends a request through xUtils HttpUtils using the URL, method and parameters a subclass
 * supplies, and reports the outcome to the caller's ApiRequestCallback. HttpResponseHandler
 * receives the network result, and ParseDataTask runs parseData on a worker thread. Both post a
 * CallbackMessage through callbackUI to UiMessageHandler, which runs commonUpdateUI, then the
 * callback, then dismissProgress.
 */
package com.aw.request.base.http;

import android.content.Context;
import android.os.Handler;

import com.aw.request.base.RequestBase;
import com.aw.request.interfaces.ApiRequestCallback;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

/**
 * http的请求基类
 */
public abstract class HttpRequestBase extends RequestBase {

    /**
     * 接口路径
     */
    private final String BASE_URL;
    protected final String BASE_URL_ACT;
    private HttpUtils http;
    private final int TAG_SUCCESS;
    private final int TAG_FAIL;
    Handler uiHandler;

    /**
     * 获取客户端中请求的URL
     */
    protected abstract String getUrl();

    /**
     * 接口请求方式
     */
    protected abstract HttpRequest.HttpMethod getHttpMethod();

    /**
     * 获取客户端中请求的参数
     */
    protected abstract RequestParams getParam();

    /**
     * HTTP请求
     */
    public HttpRequestBase(Context context) {
        super(context);

        // isDebug is read right after RequestBase's constructor, before any subclass initializer
        // runs. In the other branch the shop.server system property, when set, replaces the
        // default host.
        if(isDebug){
            BASE_URL = "https://test.service.example";
        }else{
            BASE_URL = System.getProperty("shop.server", "https://console.service.example");
        }
        BASE_URL_ACT = BASE_URL + "/api/index.php?act=";
        // Timeout of 60 * 1000 = 60000 milliseconds, one minute.
        http = new HttpUtils(60 * 1000);
        // These values match the literals 30001 and 30002 that HttpResponseHandler, ParseDataTask
        // and UiMessageHandler use for success and failure.
        TAG_SUCCESS = 30001;
        TAG_FAIL = 30002;
        // Handler's no-argument constructor binds to the current thread's Looper, so this object
        // must be built on the UI thread for the callbacks to run there.
        uiHandler = new UiMessageHandler(this);
    }

    @Override
    public void request(ApiRequestCallback callback) {
        showProgress();
        LogUtils.i("dev 0718 访问的URL：" + getUrl());
        http.send(getHttpMethod(), getUrl(), getParam(),
                new HttpResponseHandler(this, callback));
    }

    /**
     * 请求完毕更新UI线程中所需要执行的通用任务
     *
     * @param isSuccess 是否成功
     */
    protected void commonUpdateUI(boolean isSuccess) {
    }

    /**
     * 回调UI线程
     */
    final void callbackUI(int tag, CallbackMessage callbackMessage) {
        // obtainMessage stores the tag in what and the CallbackMessage in obj, and
        // UiMessageHandler casts obj back.
        uiHandler.sendMessage(uiHandler.obtainMessage(tag, callbackMessage));
    }

    //发送给UI线程的数据
    class CallbackMessage {
        private ApiRequestCallback callback;
        private String content;

        public CallbackMessage(String content, ApiRequestCallback callback) {
            this.callback = callback;
            this.content = content;
        }

        public ApiRequestCallback getCallback() {
            return callback;
        }

        public String getContent() {
            return content;
        }
    }


}
