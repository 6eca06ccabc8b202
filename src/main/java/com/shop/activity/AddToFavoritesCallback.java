/*
 * Handles the reply to an add-to-wishlist request from GoodsDetailActivity. A failure shows a
 * toast and sets the collect state to false. A success sets it to true and broadcasts the new
 * count through the activity's collectIntent.
 */
package com.shop.activity;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class AddToFavoritesCallback extends ApiCallback<Object> {
   final GoodsDetailActivity activity;

   AddToFavoritesCallback(GoodsDetailActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onFailure(HttpException arg0, String arg1) {
      ToastUtil.showToast("加入心愿单失败");
      this.activity.setCollectState(false);
   }

   @Override
   public void onSuccess(ResponseInfo<Object> arg0) {
      ToastUtil.showToast("成功加入心愿单");
      this.activity.setCollectState(true);
      this.activity.collectIntent.putExtra("is_collect", 1);
      // Pre-increment bumps the activity's count before it is sent, so a count of 5 is stored as 6
      // and broadcast as "6".
      this.activity.collectIntent.putExtra("num_collect", String.valueOf(++this.activity.numCollect));
      this.activity.collectIntent.putExtra("position", this.activity.pos);
      this.activity.collectIntent.putExtra("flag", this.activity.flag);
      this.activity.mContext.sendBroadcast(this.activity.collectIntent);
   }
}
