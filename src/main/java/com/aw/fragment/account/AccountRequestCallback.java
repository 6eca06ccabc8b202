/*
 * Handles the response of an account request for AccountActivity in one of two modes chosen by
 * saveToken. With saveToken true, a successful response is shown and cached in shared preferences,
 * and failures are ignored. With it false, the progress dialog is closed and the activity is
 * finished 300 ms later, on success and failure alike.
 */
package com.aw.fragment.account;

import android.os.Handler;

import com.aw.constants.SessionKeys;
import com.aw.net.callback.ApiCallback;
import com.aw.util.SharedPrefs;
import com.lidroid.xutils.exception.HttpException;

/**
 * Request callback of {@link AccountActivity}.
 */
class AccountRequestCallback extends ApiCallback<Object> {

    final AccountActivity activity;
    /**
     * Unboxed in both callbacks, so it must not be null.
     */
    final Boolean saveToken;

    AccountRequestCallback(AccountActivity activity, Boolean saveToken) {
        this.activity = activity;
        this.saveToken = saveToken;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<Object> responseInfo) {

        if (saveToken) {
            activity.showPersonInfo(responseInfo.result.toString());
            SharedPrefs.putString(activity.mContext, SessionKeys.personDetailsKey, responseInfo.result.toString()); // 保存个人详情
            SharedPrefs.putBoolean(activity.mContext, SessionKeys.firstInPersonKey, false);
        } else {
            activity.mProcessDialog.dismiss();
            new Handler()
                    .postDelayed(new FinishActivityRunnable(this), 300);

        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        if (!saveToken) {
            activity.mProcessDialog.dismiss();
            new Handler()
                    .postDelayed(new ActivityFinisher(this), 300);
        }
    }
}
