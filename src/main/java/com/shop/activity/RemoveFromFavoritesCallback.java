/*
 * Handles the reply to a remove-from-wishlist request from GoodsDetailActivity. A failure restores
 * the collect state to true. A success sets it to false and broadcasts the lowered count through
 * collectIntent.
 */
package com.shop.activity;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class RemoveFromFavoritesCallback extends ApiCallback<Object> {
   final GoodsDetailActivity activity;

   RemoveFromFavoritesCallback(GoodsDetailActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onFailure(HttpException arg0, String arg1) {
      ToastUtil.showToast("取消心愿单失败");
      this.activity.setCollectState(true);
   }

   @Override
   public void onSuccess(ResponseInfo<Object> arg0) {
      ToastUtil.showToast("取消心愿单成功");
      this.activity.setCollectState(false);
      this.activity.collectIntent.putExtra("is_collect", 0);
      // Pre-decrement lowers the activity's count before sending, so a count of 6 is stored as 5
      // and broadcast as "5".
      this.activity.collectIntent.putExtra("num_collect", String.valueOf(--this.activity.numCollect));
      this.activity.collectIntent.putExtra("position", this.activity.pos);
      this.activity.collectIntent.putExtra("flag", this.activity.flag);
      this.activity.mContext.sendBroadcast(this.activity.collectIntent);
   }
}
