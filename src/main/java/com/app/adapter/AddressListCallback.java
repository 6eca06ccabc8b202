/*
 * Handles the reply to an address-list request for AddressAdapter. Success replaces the adapter's
 * addresses with the parsed result and caches the raw JSON under ADDRESS_LIST. One specific
 * failure message caches a fixed body instead, with statusCode 400 and an empty result array.
 */
package com.app.adapter;

import com.aw.bean.AddressListBean;
import com.aw.constants.SessionKeys;
import com.aw.net.callback.ApiCallback;
import com.aw.util.SharedPrefs;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class AddressListCallback extends ApiCallback<Object> {
    final AddressAdapter adapter;

    AddressListCallback(AddressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        AddressListBean addressListBean = new Gson().fromJson(responseInfo.result.toString(), AddressListBean.class);
        // Clearing first makes the list match the latest reply, instead of appending to rows left
        // from earlier fetches.
        this.adapter.addresses.clear();
        this.adapter.addresses.addAll(addressListBean.getResult());
        this.adapter.moveDefaultToTop();
        this.adapter.notifyDataSetChanged();
        SharedPrefs.putString(this.adapter.context, SessionKeys.ADDRESS_LIST, responseInfo.result.toString());
    }

    @Override
    public void onFailure(HttpException e, String s) {
        if (s.equals("数据为空！")) {
            SharedPrefs.putString(this.adapter.context, SessionKeys.ADDRESS_LIST, "{\"statusCode\":400,\"statusMsg\":\"\\u6570\\u636e\\u4e3a\\u7a7a\\uff01\",\"result\":[]}");
        }
    }
}
