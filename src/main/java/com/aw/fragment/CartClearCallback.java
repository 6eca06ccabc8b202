/*
 * Handles the reply to a cart request: on success it saves the reply text as the stored cart list
 * and then reloads the local cart. On either outcome it stops the pull-to-refresh spinner.
 */
package com.aw.fragment;

import com.aw.constants.SessionKeys;
import com.aw.net.callback.ApiCallback;
import com.aw.util.SharedPrefs;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class CartClearCallback extends ApiCallback<Object> {
    final CartFragment fragment;

    CartClearCallback(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        // The reply is stored before loadLocalCart is called.
        SharedPrefs.putString(fragment.getActivity(), SessionKeys.cartListKey, responseInfo.result.toString());
        fragment.loadLocalCart();
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(HttpException error, String message) {
        fragment.refreshLayout.setRefreshing(false);
    }
}
