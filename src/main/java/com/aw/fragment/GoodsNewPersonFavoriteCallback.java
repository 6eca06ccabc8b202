/*
 * Finishes an add-to-wishlist request for GoodsNewPersonFragment. Success increments collectCount,
 * shows it in collectCountText and broadcasts collectIntent with is_collect 1, the count as a
 * string, position and sourceFlag. Failure unchecks collectCheckBox.
 */
package com.aw.fragment;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class GoodsNewPersonFavoriteCallback extends ApiCallback<Object> {
    final GoodsNewPersonFragment fragment;

    GoodsNewPersonFavoriteCallback(GoodsNewPersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> objectd) {
        ToastUtil.showToast("成功加入心愿单");
        // The count changes locally instead of being fetched again: for example, 4 becomes 5, and
        // "5" is both displayed and sent as num_collect.
        ++fragment.collectCount;
        fragment.collectCountText.setText(String.valueOf(fragment.collectCount));
        fragment.context.sendBroadcast(fragment.collectIntent.
                putExtra("is_collect", 1).
                putExtra("num_collect", String.valueOf(fragment.collectCount)).
                putExtra("position", fragment.position)
                .putExtra("flag", fragment.sourceFlag));
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtil.showToast("加入心愿单失败");
        fragment.collectCheckBox.setChecked(false);
    }
}
