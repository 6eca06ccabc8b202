/*
 * Ends the add-address submit by closing the loading dialog, then returns to the previous screen
 * on success or toasts the error message on failure.
 */
package com.aw.fragment.account;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class AddAddressSubmitCallback extends ApiCallback<Object> {

    final AddAddressFragment fragment;

    AddAddressSubmitCallback(AddAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
        // Dismissed first on both paths so the dialog never stays up; fragment.activity is then
        // cast to AddressActivity, so the form must be hosted there or a ClassCastException
        // follows.
        fragment.loadingDialog.dismiss();
        ((AddressActivity) fragment.activity).backFragment();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        fragment.loadingDialog.dismiss();
        ToastUtil.showToast(s);
    }

}
