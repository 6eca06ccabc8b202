/*
 * Handles the reply to an add-to-cart request from the goods detail screen. On success it shows a
 * toast, logs a tracking event, closes the progress dialog and passes the response to
 * mergeCartResponse with false. On failure it shows a toast and closes the dialog.
 */
package com.shop.activity;

import com.aw.R;
import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.aw.util.dplus.DplusTracker;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class CartAddCallback extends ApiCallback<Object> {
    final GoodsDetailNewPersonActivity activity;

    CartAddCallback(GoodsDetailNewPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        ToastUtil.showToast("添加购物车成功");
        DplusTracker.getInstance().trackEvent2(this.activity.getString(R.string.dplus_click_add_shopping_cart_success));
        this.activity.mProcessDialog.dismiss();
        // false is the flag for the single-goods path. CartSuitCallback passes true for suits.
        this.activity.mergeCartResponse(responseInfo, false);
    }

    @Override
    public void onFailure(HttpException e, String reason) {
        ToastUtil.showToast("添加购物车失败");
        this.activity.mProcessDialog.dismiss();
    }
}
