/*
 * Handles the server reply to an add-to-wishlist request for one goods row of a
 * BrandDetailAdapter. Success only shows a toast. Failure shows a toast and resets that row's
 * collect count and collected flag.
 */
package com.app.adapter;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Keeps the adapter and row index so a late failure can still edit the same goods entry. The
 * position must still point to that item when the reply arrives.
 */
class AddCollectCallback extends ApiCallback<Object> {
    final BrandDetailAdapter adapter;
    final int position;

    AddCollectCallback(BrandDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        ToastUtil.showToast("成功加入心愿单");
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showToast("加入心愿单失败");
        //失败时恢复收藏数和收藏状态
        adapter.goodsList.get(position).setGoods_collect(String.valueOf(Long.parseLong(adapter.goodsList.get(position).getGoods_collect()) - 1));
        adapter.goodsList.get(position).setIs_collected(0);
        adapter.notifyDataSetChanged();
    }
}
