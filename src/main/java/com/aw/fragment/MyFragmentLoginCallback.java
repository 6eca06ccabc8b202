/*
 * Handles the personal-details request for MyFragment. Success caches the raw result under
 * myPersonDetailsKey, sets firstInMyPersonKey to false and applies the result to the fragment.
 * Either outcome then signals the optional completion callback.
 */
package com.aw.fragment;

import com.aw.constants.SessionKeys;
import com.aw.net.callback.ApiCallback;
import com.aw.util.SharedPrefs;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class MyFragmentLoginCallback extends ApiCallback<Object> {
    final MyFragment.Callback callback;
    final MyFragment fragment;

    MyFragmentLoginCallback(MyFragment fragment, MyFragment.Callback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> objectd) {
        // The result is cached before applyPersonInfo runs, so the stored copy is already saved if
        // applying it throws.
        SharedPrefs.putString(fragment.context,SessionKeys.myPersonDetailsKey, objectd.result.toString());
        SharedPrefs.putBoolean(fragment.context,SessionKeys.firstInMyPersonKey, false);
        fragment.applyPersonInfo(objectd.result.toString());
        if (callback != null)
            callback.onDone();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        if (callback != null)
            callback.onDone();
    }
}
