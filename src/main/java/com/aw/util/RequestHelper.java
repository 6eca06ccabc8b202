/*
 * Sends an xUtils HTTP request whose body is the JSON after JsonParamModel adds its encrypt
 * parameter, returning xUtils' HttpHandler, and checks whether a network is available.
 */
package com.aw.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.aw.application.Awu;
import com.aw.net.callback.ApiCallback;
import com.aw.request.util.json.JsonParamModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.Date;

import org.apache.http.entity.StringEntity;

public class RequestHelper {

	public static <T> HttpHandler sendRequest(HttpRequest.HttpMethod method, String url, String json, ApiCallback<T> callback,
			long timeout) {
		Log.i("接口 URL = ", url);
		Log.i("接口 json = ", String.valueOf(json));
		Date currentDate = new Date();
		HttpUtils httpUtils = new HttpUtils();
		// Zero or negative timeouts keep the library default.
		if (timeout > 0) {
			httpUtils.configTimeout((int) timeout);
		}
		RequestParams requestParams = new RequestParams();
		// A null json sends the request without a body.
		if (json != null) {
            try {
                json = JsonParamModel.addEncryptParam(Awu.getInstance(), url, json);

                LogUtils.i("dev 0808 发送出去的json：" + json);
                // The body is encoded as UTF-8 to match the text/plain charset set below.
                StringEntity entity = new StringEntity(json, "UTF-8");
                requestParams.setBodyEntity(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
		String contentType = "text/plain; charset=utf-8";
		requestParams.setContentType(contentType);
		
		// Cache expiry is 5 ms and cache size 0, and failed requests are not retried.
		httpUtils.configDefaultHttpCacheExpiry(5L);
		httpUtils.configHttpCacheSize(0);
		httpUtils.configRequestRetryCount(0);
		
		// The callback receives the URL and the json value after the encryption step above.
		callback.setUrl(url);
		callback.setJson(json);
		return httpUtils.send(method, url, requestParams,
				callback);
	}


	/**
	 * 判断网络是否可用
	 */
	public static boolean isNetworkAvailable(Context ctx) {
		// Returns false for a null context or when there is no active network.
		if (ctx != null) {
			ConnectivityManager cm = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null) {
				return ni.isAvailable();
			}
		}
		return false;
	}

}
