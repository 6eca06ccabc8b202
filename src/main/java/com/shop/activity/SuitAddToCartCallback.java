/*
 * Handles the reply to an add-to-cart request made from GoodsDetailActivity. Both outcomes show a
 * toast and close the progress dialog. Only a success also records a tracking event and merges the
 * result into the activity with false.
 */
package com.shop.activity;

import com.aw.R;
import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.aw.util.dplus.DplusTracker;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class SuitAddToCartCallback extends ApiCallback<Object> {
   final GoodsDetailActivity activity;

   SuitAddToCartCallback(GoodsDetailActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onFailure(HttpException arg0, String arg1) {
      // A failure closes the dialog without merging anything.
      ToastUtil.showToast("添加购物车失败");
      this.activity.mProcessDialog.dismiss();
   }

   @Override
   public void onSuccess(ResponseInfo<Object> result) {
      ToastUtil.showToast("添加购物车成功");
      // The tracking event name comes from a string resource and is recorded only on success.
      DplusTracker.getInstance().trackEvent2(this.activity.getString(R.string.dplus_click_add_shopping_cart_success));
      // Unlike CartListCallback, the dialog closes first and the result is then passed with
      // false.
      this.activity.mProcessDialog.dismiss();
      this.activity.mergeCartResponse(result, false);
   }
}
