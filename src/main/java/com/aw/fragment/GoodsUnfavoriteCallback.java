/*
 * Finishes a wishlist removal for GoodsFragment. Success decrements collectCount, shows it in
 * collectCountTv and broadcasts updateCollectIntent with is_collect 0, the count as a string, pos
 * and flag. Failure sets the collect checkbox back to checked.
 */
package com.aw.fragment;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class GoodsUnfavoriteCallback extends ApiCallback<Object> {
    final GoodsFragment fragment;

    GoodsUnfavoriteCallback(GoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> objectd) {
        ToastUtil.showToast("删除收藏成功");
        // The count changes locally: for example, 3 becomes 2, and "2" is both displayed and sent
        // as num_collect.
        --fragment.collectCount;
        fragment.collectCountTv.setText(String.valueOf(fragment.collectCount));
        fragment.context.sendBroadcast(fragment.updateCollectIntent.
                putExtra("is_collect", 0).
                putExtra("num_collect", String.valueOf(fragment.collectCount)).
                putExtra("position", fragment.pos).
                putExtra("flag", fragment.flag));
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtil.showToast("删除收藏失败");
        fragment.collectCheckBox.setChecked(true);
    }
}
