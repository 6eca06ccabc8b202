/*
 * Finishes an add-to-wishlist request for GoodsFragment. Success increments collectCount, shows it
 * in collectCountTv and broadcasts updateCollectIntent with is_collect 1, the count as a string,
 * pos and flag. Failure unchecks the collect checkbox.
 */
package com.aw.fragment;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class GoodsFavoriteCallback extends ApiCallback<Object> {
    final GoodsFragment fragment;

    GoodsFavoriteCallback(GoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> objectd) {
        ToastUtil.showToast("成功加入心愿单");
        ++fragment.collectCount;
        fragment.collectCountTv.setText(String.valueOf(fragment.collectCount));
        // The fragment's single intent is reused, so each putExtra replaces the value left by the
        // previous broadcast instead of adding a second one.
        fragment.context.sendBroadcast(fragment.updateCollectIntent.
                putExtra("is_collect", 1).
                putExtra("num_collect", String.valueOf(fragment.collectCount)).
                putExtra("position", fragment.pos).
                putExtra("flag", fragment.flag));
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtil.showToast("加入心愿单失败");
        fragment.collectCheckBox.setChecked(false);
    }
}
