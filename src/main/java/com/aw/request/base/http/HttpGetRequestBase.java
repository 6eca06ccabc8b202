/*
 * Fixes the HTTP method to GET for HttpRequestBase subclasses, which still supply the URL, the
 * parameters and the response parsing.
 */
package com.aw.request.base.http;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;

/**
 * HTTP get请求
 */
public abstract class HttpGetRequestBase extends HttpRequestBase {
    public HttpGetRequestBase(Context context) {
        super(context);
    }

    @Override
    protected HttpRequest.HttpMethod getHttpMethod() {
        return HttpRequest.HttpMethod.GET;
    }
}
