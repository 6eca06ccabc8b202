/*
 * Handles the reply to removing the goods from the wish list. On success it shows a toast, marks
 * the screen as not collected and broadcasts collectIntent with is_collect 0, the count, the
 * position and the flag. On failure it shows a toast and puts the state back to collected.
 */
package com.shop.activity;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class CollectRemoveCallback extends ApiCallback<Object> {
    final GoodsDetailNewPersonActivity activity;

    CollectRemoveCallback(GoodsDetailNewPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        ToastUtil.showToast("取消心愿单成功");
        this.activity.setCollectState(false);
        GoodsDetailNewPersonActivity goodsDetailNewPersonActivity = this.activity;
        // Building the extra also decrements collectNum. The shared collectIntent overwrites the
        // extras an earlier add or remove broadcast left under the same keys.
        goodsDetailNewPersonActivity.mContext.sendBroadcast(this.activity.collectIntent.putExtra("is_collect", 0).putExtra("num_collect", String.valueOf(this.activity.collectNum--)).putExtra("position", this.activity.itemPosition).putExtra("flag", this.activity.itemFlag));
    }

    @Override
    public void onFailure(HttpException e, String reason) {
        ToastUtil.showToast("取消心愿单失败");
        this.activity.setCollectState(true);
    }
}
