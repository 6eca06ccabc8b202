/*
 * Receives the address list reply, stores its JSON text in shared preferences under the address
 * list key, and rebuilds the fragment's list from that same text. On the empty-data failure, one
 * fixed literal replaces both the stored copy and the shown list.
 */
package com.aw.fragment.account;

import com.aw.constants.SessionKeys;
import com.aw.net.callback.ApiCallback;
import com.aw.util.SharedPrefs;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class AddressLoadCallback extends ApiCallback<Object> {

    final AddressFragment fragment;

    AddressLoadCallback(AddressFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> jsonStringResponseInfo) {
        // Storing before display keeps the saved copy equal to what setupAddressList is given.
        SharedPrefs.putString(fragment.context, SessionKeys.addressListKey, jsonStringResponseInfo.result.toString());
        fragment.setupAddressList(jsonStringResponseInfo.result.toString());
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // Only an empty-data failure overwrites the cache and the list with an empty result;
        // other failures keep the cached list on screen.
        if (s.equals("数据为空！")) {
            // The literal is written as a response body with statusCode, statusMsg and an empty
            // result array, and the same text goes to both calls.
            SharedPrefs.putString(fragment.context, SessionKeys.addressListKey,
                    "{\"statusCode\":400,\"statusMsg\":\"\\u6570\\u636e\\u4e3a\\u7a7a\\uff01\",\"result\":[]}");
            fragment.setupAddressList(
                    "{\"statusCode\":400,\"statusMsg\":\"\\u6570\\u636e\\u4e3a\\u7a7a\\uff01\",\"result\":[]}");
        }
    }

}
