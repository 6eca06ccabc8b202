/*
 * Handles the reply to a cart request made by GoodsDetailActivity, closing the progress dialog in
 * both outcomes.
 */
package com.shop.activity;

import com.aw.net.callback.ApiCallback;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class CartListCallback extends ApiCallback<Object> {
   final GoodsDetailActivity activity;

   CartListCallback(GoodsDetailActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onFailure(HttpException arg0, String arg1) {
      // A failure only closes the dialog, with no message or merge.
      this.activity.mProcessDialog.dismiss();
   }

   @Override
   public void onSuccess(ResponseInfo<Object> result) {
      // The result is merged with true before the dialog is dismissed.
      this.activity.mergeCartResponse(result, true);
      this.activity.mProcessDialog.dismiss();
   }
}
