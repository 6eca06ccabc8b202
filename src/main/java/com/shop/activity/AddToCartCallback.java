/*
 * Handles the reply to an add-to-cart request from the goods detail screen. On success it asks the
 * activity to reload the member's cart and records a tracking event. On failure it closes the
 * progress dialog and appends the server message to a failure toast.
 */
package com.shop.activity;

import com.aw.R;
import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.aw.util.dplus.DplusTracker;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class AddToCartCallback extends ApiCallback<Object> {
    final GoodsDetailActivity activity;

    AddToCartCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        activity.requestMemberCart();
        DplusTracker.getInstance().trackEvent(activity.getString(R.string.dplus_click_add_shopping_cart_success));
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        activity.mProcessDialog.dismiss();
        ToastUtil.showToast("呜呜,添加购物车失败了!" + msg);
    }
}
