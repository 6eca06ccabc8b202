/*
 * Ends the address-edit request by dismissing the loading dialog, then pops the fragment back
 * stack on success or shows a change-failed toast on failure.
 */
package com.aw.fragment.account;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class AddressEditCallback extends ApiCallback<Object> {

    final AddAddressFragment fragment;

    AddressEditCallback(AddAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> jsonStringResponseInfo) {
        fragment.loadingDialog.dismiss();
        // Popping leaves the edit form and returns to the previous fragment; on failure the form
        // stays for another try.
        fragment.getFragmentManager().popBackStack();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        fragment.loadingDialog.dismiss();
        ToastUtil.showToast("更改失败");
    }

}
