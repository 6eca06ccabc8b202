/*
 * Handles the reply to adding the goods to the wish list. On success it shows a toast, marks the
 * screen as collected and broadcasts collectIntent with is_collect 1, the count, the item position
 * and the item flag. On failure it shows a toast and puts the state back to not collected.
 */
package com.shop.activity;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class CollectAddCallback extends ApiCallback<Object> {
    final GoodsDetailNewPersonActivity activity;

    CollectAddCallback(GoodsDetailNewPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        ToastUtil.showToast("成功加入心愿单");
        this.activity.setCollectState(true);
        GoodsDetailNewPersonActivity goodsDetailNewPersonActivity = this.activity;
        // collectIntent is an activity field that every broadcast reuses, so each putExtra
        // overwrites the value left under the same key. Building the extra also increments
        // collectNum.
        goodsDetailNewPersonActivity.mContext.sendBroadcast(this.activity.collectIntent.putExtra("is_collect", 1).putExtra("num_collect", String.valueOf(this.activity.collectNum++)).putExtra("position", this.activity.itemPosition).putExtra("flag", this.activity.itemFlag));
    }

    @Override
    public void onFailure(HttpException e, String reason) {
        ToastUtil.showToast("加入心愿单失败");
        this.activity.setCollectState(false);
    }
}
