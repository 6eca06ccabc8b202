/*
 * Loads hot search keywords for SearchActivity. On success Gson parses the JSON result into
 * SearchActivity.KeywordResponse, stores it on the activity and shows its keywords. On failure the
 * message is only logged, and whatever keywords are already on screen stay unchanged.
 */
package com.shop.activity;

import com.aw.net.callback.ApiCallback;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.util.LogUtils;

class HotSearchCallback extends ApiCallback<Object> {

    final SearchActivity activity;

    HotSearchCallback(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<Object> responseInfo) {
        LogUtils.i("wq 0705 热搜成功 ："
                + responseInfo.result.toString());
        // The parsed object is kept in keywordResponse, so the activity holds the last successful
        // reply.
        activity.keywordResponse = new Gson().fromJson(
                responseInfo.result.toString(), SearchActivity.KeywordResponse.class);
        activity.showHotKeywords(activity.keywordResponse.getKeywords());
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.i("wq 0705 热搜失败 ：" +
                msg);
    }
}
