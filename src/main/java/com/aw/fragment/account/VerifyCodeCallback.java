/*
 * Handles the verification-code response for NewPhoneFragment. It stores the returned code in
 * SharedPrefs, or shows the server message on failure.
 */
package com.aw.fragment.account;

import com.aw.bean.VerifyBean;
import com.aw.constants.SessionKeys;
import com.aw.net.callback.ApiCallback;
import com.aw.util.SharedPrefs;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import android.widget.Toast;

class VerifyCodeCallback extends ApiCallback<Object> {
    final NewPhoneFragment fragment;

    VerifyCodeCallback(NewPhoneFragment newPhoneFragment) {
        this.fragment = newPhoneFragment;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        // Gson maps the body onto VerifyBean, and only result.content is kept.
        String content = new Gson().fromJson(responseInfo.result.toString(), VerifyBean.class).getResult().getContent();
        // The code is saved under SessionKeys.verifyCodeRegKey, and each success overwrites the
        // earlier value.
        SharedPrefs.putString(this.fragment.context, SessionKeys.verifyCodeRegKey, content);
    }

    @Override
    public void onFailure(HttpException httpException, String str) {
        // The raw failure string is shown unchanged in a short toast.
        Toast.makeText(this.fragment.context, str, Toast.LENGTH_SHORT).show();
    }
}
