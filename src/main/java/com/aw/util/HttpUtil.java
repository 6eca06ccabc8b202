/*
 * Sends HTTP requests in two ways: asynchronously through xUtils HttpUtils with an
 * HttpRequestCallBack, or as a blocking Apache HttpClient JSON POST. Both sendJsonRequest
 * overloads build a new HttpUtils, apply an optional timeout, set cache size and retries to zero
 * and return the library's handler. They differ only in the body: one takes a raw string and the
 * other name-value pairs. isNetworkConnected is shared: postUrl uses it to skip the network when
 * offline, and HttpRequestCallBack uses it for its toast and failure message.
 */
package com.aw.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.aw.application.Awu;
import com.aw.http.callback.HttpRequestCallBack;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpUtil {

    /**
     * 发送Json请求
     * @param method 请求方式
     * @param RequestUrl 地址
     * @param json 参数
     * @param callBack 请求回调
     * @param connection_timeout 连接超时
     */
    public static <T> HttpHandler sendJsonRequest(HttpRequest.HttpMethod method, String RequestUrl, String json,
                                              HttpRequestCallBack<T> callBack, long connection_timeout) {

        Log.i("接口 URL = ", RequestUrl);
        Log.i("接口 json = ", String.valueOf(json));
        HttpUtils http = new HttpUtils();
        // Zero or a negative value keeps the library default; larger values are cast to int, so a
        // value above Integer.MAX_VALUE wraps.
        if (connection_timeout > 0) {
            http.configTimeout((int) connection_timeout);
        }
        RequestParams params = new RequestParams();
        if (json != null) {
            try {
                // The string body is sent UTF-8 encoded; a null json sends no body.
                params.setBodyEntity(new StringEntity(json, "UTF-8"));
            } catch (java.nio.charset.UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        params.setContentType("text/plain; charset=utf-8");
        http.configDefaultHttpCacheExpiry(5);
        http.configHttpCacheSize(0);
        // With zero retries, a failure reaches the callback after the first attempt.
        http.configRequestRetryCount(0);

        // Returns the library's handler for the running request; the outcome arrives through
        // callBack's onStart, onSuccess, onFailure or onCancelled.
        return http.send(method, RequestUrl, params, callBack);
    }

    /**
     * 发送Json请求
     * @param method 请求方式
     * @param RequestUrl 地址
     * @param body 参数
     * @param callBack 请求回调
     * @param connection_timeout 连接超时
     */
    public static <T> HttpHandler sendJsonRequest(HttpRequest.HttpMethod method, String RequestUrl, List<NameValuePair> body,
                                                  HttpRequestCallBack<T> callBack, long connection_timeout) {

        Log.i("接口 URL = ", RequestUrl);
        Log.i("接口 json = ", String.valueOf(body));
        HttpUtils http = new HttpUtils();
        if (connection_timeout > 0) {
            http.configTimeout((int) connection_timeout);
        }
        RequestParams params = new RequestParams();
        if (body != null) {
            try {
                // Pairs are added as body parameters; if adding them throws, the trace is printed
                // and the request still goes out.
                params.addBodyParameter(body);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Labelled application/json, although the library builds the body from the name-value
        // pairs.
        params.setContentType("application/json");
        http.configDefaultHttpCacheExpiry(5);
        http.configHttpCacheSize(0);
        http.configRequestRetryCount(0);

        return http.send(method, RequestUrl, params, callBack);
    }

    /**
     * 以流的方式提交Json，网络不可用时返回null
     * @param url     POST的地址
     * @param content POST的参数
     * @param code    编码
     * @param timeout 超时时间
     * @throws ClientProtocolException
     * @throws IOException
     * @throws TimeoutException
     * @return: String 返回值类型
     */
    public static String postUrl(String url, String content, String code,
                                 Object timeout) throws ClientProtocolException, IOException,
            TimeoutException {
        String result=null;
        // When offline this returns null without touching the network; when online, errors from
        // execute propagate as the declared exceptions.
        if(isNetworkConnected(Awu.getInstance())){
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            StringBuffer result1 = new StringBuffer();
            HttpPost hp = new HttpPost(url);
            hp.addHeader("Content-Type", "application/json");
            StringEntity s = new StringEntity(content, code);
            hp.setEntity(s);
            HttpClient hc = new DefaultHttpClient();
            // The same timeout object sets both the connect and the read timeout; Apache
            // HttpClient reads these parameters as an Integer number of milliseconds.
            hc.getParams().setParameter("http.connection.timeout", timeout);
            hc.getParams().setParameter("http.socket.timeout", timeout);
            HttpResponse hr = hc.execute(hp);
            result = EntityUtils.toString(hr.getEntity());
        }

        return result;
    }

    /****
     * 检测网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context, no active network or an unavailable network each give false.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

}
