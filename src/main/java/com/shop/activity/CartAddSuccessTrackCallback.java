/*
 * Handles an add-to-cart reply. On success it refreshes the member cart through requestMemberCart
 * and logs a tracking event; this callback does not dismiss the progress dialog itself. On failure
 * it closes the dialog and shows a toast with the server's reason appended.
 */
package com.shop.activity;

import com.aw.R;
import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.aw.util.dplus.DplusTracker;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class CartAddSuccessTrackCallback extends ApiCallback<Object> {
    final GoodsDetailNewPersonActivity activity;

    CartAddSuccessTrackCallback(GoodsDetailNewPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        this.activity.requestMemberCart();
        DplusTracker.getInstance().trackEvent2(this.activity.getString(R.string.dplus_click_add_shopping_cart_success));
    }

    @Override
    public void onFailure(HttpException e, String reason) {
        this.activity.mProcessDialog.dismiss();
        ToastUtil.showToast("呜呜,添加购物车失败了!" + reason);
    }
}
