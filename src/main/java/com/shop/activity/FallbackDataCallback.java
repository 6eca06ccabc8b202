/*
 * Stores the result of a request in shared preferences under SessionKeys.cartListKey, so the key
 * is written whether the request succeeds or fails. On success the raw response text is saved. On
 * failure a fixed JSON body with statusCode 200 and an empty result array is saved instead.
 */
package com.shop.activity;

import com.aw.constants.SessionKeys;
import com.aw.net.callback.ApiCallback;
import com.aw.util.SharedPrefs;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class FallbackDataCallback extends ApiCallback<Object> {

    final MainTabsActivity activity;

    FallbackDataCallback(MainTabsActivity mainTabsActivity) {
        activity = mainTabsActivity;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> response) {
        // 异步回调，保存数据
        SharedPrefs.putString(activity, SessionKeys.cartListKey,
                response.result.toString());
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Overwrites any earlier value under the key, so after a failed request readers find an
        // empty result list instead of old data.
        String errorData = "{\"statusCode\":200,\"statusMsg\":\"\\u6570\\u636e\\u4e3a\\u7a7a\\uff01\",\"result\":[]}";
        SharedPrefs.putString(activity, SessionKeys.cartListKey, errorData);
    }
}
