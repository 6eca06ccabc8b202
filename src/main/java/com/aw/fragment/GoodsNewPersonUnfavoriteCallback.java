/*
 * Finishes a wishlist removal for GoodsNewPersonFragment. Success decrements collectCount, shows
 * it in collectCountText and broadcasts collectIntent with is_collect 0, the count as a string,
 * position and sourceFlag. Failure sets collectCheckBox back to checked.
 */
package com.aw.fragment;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class GoodsNewPersonUnfavoriteCallback extends ApiCallback<Object> {
    final GoodsNewPersonFragment fragment;

    GoodsNewPersonUnfavoriteCallback(GoodsNewPersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> objectd) {
        ToastUtil.showToast("删除收藏成功");
        // The count changes locally: for example, 5 becomes 4, and "4" is both shown and broadcast
        // as num_collect.
        --fragment.collectCount;
        fragment.collectCountText.setText(String.valueOf(fragment.collectCount));
        fragment.context.sendBroadcast(fragment.collectIntent.
                putExtra("is_collect", 0).
                putExtra("num_collect", String.valueOf(fragment.collectCount)).
                putExtra("position", fragment.position)
                .putExtra("flag", fragment.sourceFlag));
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtil.showToast("删除收藏失败");
        fragment.collectCheckBox.setChecked(true);
    }
}
