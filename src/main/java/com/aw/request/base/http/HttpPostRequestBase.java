/*
 * Fixes the HTTP method to POST for HttpRequestBase subclasses, which still supply the URL, the
 * parameters and the response parsing.
 */
package com.aw.request.base.http;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;

/**
 * HTTP post请求
 */
public abstract class HttpPostRequestBase extends HttpRequestBase {
    public HttpPostRequestBase(Context context) {
        super(context);
    }

    @Override
    protected HttpRequest.HttpMethod getHttpMethod() {
        return HttpRequest.HttpMethod.POST;
    }
}
