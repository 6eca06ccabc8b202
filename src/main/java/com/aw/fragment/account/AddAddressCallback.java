/*
 * Handles the reply to a request from the add-address form; success does nothing, while the
 * empty-data failure locks the default-address checkbox on.
 */
package com.aw.fragment.account;

import com.aw.net.callback.ApiCallback;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class AddAddressCallback extends ApiCallback<Object> {

    final AddAddressFragment fragment;

    AddAddressCallback(AddAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> jsonStringResponseInfo) {
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // Only this exact empty-data message triggers it: the box is checked and made unclickable,
        // so the user cannot untick it.
        if (s.equals("数据为空！")) {
            fragment.defaultCheckBox.setChecked(true);
            fragment.defaultCheckBox.setClickable(false);
        }
    }

}
