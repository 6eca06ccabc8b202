/*
 * Result handler for publishing a comment: it shows a toast and hides the progress dialog in both
 * cases, and closes the activity only on success.
 */
package com.aw.fragment.account;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class PublishCallback extends ApiCallback<Object> {

    final CommentActivity activity;

    PublishCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {

        ToastUtil.showToast("发表成功");
        activity.mProcessDialog.dismissSafely();
        // Finishing only on success keeps the activity open after a failed publish.
        activity.finish();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showToast("发表失败");
        activity.mProcessDialog.dismissSafely();
    }
}
