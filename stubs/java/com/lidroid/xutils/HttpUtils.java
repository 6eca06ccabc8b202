// Stands in for xUtils 2's com.lidroid.xutils.HttpUtils (no registry serves xUtils): the members the app calls.
// Requests run over java.net on a background thread (see HttpHandler).
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "xUtils-http");
        t.setDaemon(true);
        return t;
    });
    private int timeout = 15 * 1000;
    private int retryCount = 3;

    public HttpUtils() {
    }

    public HttpUtils(int connTimeout) {
        timeout = connTimeout;
    }

    /** Connect and read timeout, in milliseconds. */
    public HttpUtils configTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    /** No response cache is kept, so the two cache settings change nothing. */
    public HttpUtils configDefaultHttpCacheExpiry(long expiry) {
        return this;
    }

    public HttpUtils configHttpCacheSize(int size) {
        return this;
    }

    /** How often a failed GET is tried again. */
    public HttpUtils configRequestRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        callBack.onStart();
        return start(new HttpHandler<T>(method, url, params, null, false, timeout, retryCount, callBack));
    }

    /** Downloads url into the file target; with autoResume an existing file is continued (autoRename is not done). */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename, RequestCallBack<File> callBack) {
        callBack.onStart();
        return start(new HttpHandler<File>(HttpRequest.HttpMethod.GET, url, null, new File(target), autoResume, timeout, retryCount, callBack));
    }

    private <T> HttpHandler<T> start(HttpHandler<T> handler) {
        POOL.execute(handler);
        return handler;
    }
}
