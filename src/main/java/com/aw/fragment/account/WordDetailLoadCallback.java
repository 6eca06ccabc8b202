/*
 * Passes a successful comment response to WordDetailActivity.handleComments.
 */
package com.aw.fragment.account;

import com.aw.net.callback.ApiCallback;
import com.lidroid.xutils.exception.HttpException;

class WordDetailLoadCallback extends ApiCallback<Object> {

    final WordDetailActivity activity;

    WordDetailLoadCallback(WordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<Object> responseInfo) {
        // The whole ResponseInfo is handed over, and parsing happens in the activity.
        activity.handleComments(responseInfo);
    }

    /**
     * The body is empty, so a failed load changes nothing on screen.
     */
    @Override
    public void onFailure(HttpException error, String msg) {

    }
}
