/*
 * Handles the new-phone response for NewPhoneFragment. On success it saves the number under
 * SessionKeys.phoneNumKey and finishes the activity; on failure it shows the server message.
 */
package com.aw.fragment.account;

import com.aw.constants.SessionKeys;
import com.aw.net.callback.ApiCallback;
import com.aw.util.SharedPrefs;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import android.widget.Toast;

class NewPhoneCallback extends ApiCallback<Object> {
    final NewPhoneFragment fragment;

    NewPhoneCallback(NewPhoneFragment newPhoneFragment) {
        this.fragment = newPhoneFragment;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        // The saved number is read from phoneInput when the response arrives, not when the request
        // was sent.
        SharedPrefs.putString(this.fragment.context, SessionKeys.phoneNumKey, this.fragment.phoneInput.getText().toString());
        this.fragment.getActivity().finish();
    }

    @Override
    public void onFailure(HttpException httpException, String str) {
        // The raw failure string goes straight into a short Toast, without any prefix.
        Toast.makeText(this.fragment.context, str, Toast.LENGTH_SHORT).show();
    }
}
