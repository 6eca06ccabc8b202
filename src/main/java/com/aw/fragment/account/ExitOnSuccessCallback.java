/*
 * Shared response handler for a MemberDetailActivity request. On both success and failure it
 * dismisses the progress dialog and then finishes the activity 300 ms later. The finish runs in
 * the posted DelayedFinishOnSuccess or DelayedFinishOnFailure runnable.
 */
package com.aw.fragment.account;

import android.os.Handler;

import com.aw.net.callback.ApiCallback;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class ExitOnSuccessCallback extends ApiCallback<Object> {
    final MemberDetailActivity activity;

    ExitOnSuccessCallback(MemberDetailActivity memberDetailActivity) {
        this.activity = memberDetailActivity;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        this.activity.mProcessDialog.dismiss();
        // new Handler() binds to the calling thread's Looper, so the delayed finish runs on that
        // thread.
        new Handler().postDelayed(new DelayedFinishOnSuccess(this), 300);
    }

    @Override
    public void onFailure(HttpException httpException, String str) {
        this.activity.mProcessDialog.dismiss();
        // Failure takes the same path as success: the activity closes either way.
        new Handler().postDelayed(new DelayedFinishOnFailure(this), 300);
    }
}
