/*
 * Handles the add-to-cart reply for a suit. On success it passes the response to mergeCartResponse
 * with true, where the single-goods path passes false, and then closes the progress dialog. A
 * failure only closes the dialog.
 */
package com.shop.activity;

import com.aw.net.callback.ApiCallback;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class CartSuitCallback extends ApiCallback<Object> {
    final GoodsDetailNewPersonActivity activity;

    CartSuitCallback(GoodsDetailNewPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        this.activity.mergeCartResponse(responseInfo, true);
        this.activity.mProcessDialog.dismiss();
    }

    @Override
    public void onFailure(HttpException e, String reason) {
        this.activity.mProcessDialog.dismiss();
    }
}
