/*
 * Handles the server reply to a remove-from-collection request for one goods row of a
 * BrandDetailAdapter. Success only shows a toast. Failure shows a toast and resets that row's
 * count and collected flag.
 */
package com.app.adapter;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Keeps the adapter and row index, which must still point to the same goods entry when the reply
 * arrives.
 */
class RemoveCollectCallback extends ApiCallback<Object> {
    final BrandDetailAdapter adapter;
    final int position;

    RemoveCollectCallback(BrandDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        ToastUtil.showToast("删除收藏成功");

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showToast("删除收藏失败");
        //失败时恢复收藏数和收藏状态
        adapter.goodsList.get(position).setGoods_collect(String.valueOf(Long.parseLong(adapter.goodsList.get(position).getGoods_collect()) + 1));
        adapter.goodsList.get(position).setIs_collected(1);
        adapter.notifyDataSetChanged();
    }
}
