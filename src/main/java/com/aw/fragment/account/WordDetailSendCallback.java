/*
 * On a successful send, shows a toast and empties commentInput for the next entry; a failure
 * leaves the input as typed.
 */
package com.aw.fragment.account;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class WordDetailSendCallback extends ApiCallback<Object> {

    final WordDetailActivity activity;

    WordDetailSendCallback(WordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<Object> responseInfo) {
        ToastUtil.showToast("发送成功");
        activity.commentInput.setText("");
    }

    /**
     * The body is empty, so no message is shown on failure.
     */
    @Override
    public void onFailure(HttpException error, String msg) {

    }
}
