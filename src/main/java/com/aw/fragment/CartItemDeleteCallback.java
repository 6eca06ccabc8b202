/*
 * Finishes a server-side cart item deletion and closes the progress view on both outcomes. On
 * success it removes the item at the stored position locally and from the list, re-sorts and
 * redraws the list, and refreshes totals and the empty state. On failure it logs the message and
 * shows a toast.
 */
package com.aw.fragment;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;

import java.util.Collections;

class CartItemDeleteCallback extends ApiCallback<Object> {
    final CartFragment fragment;
    final int position;

    CartItemDeleteCallback(CartFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        fragment.progressView.dismiss();
        fragment.removeLocalItem(position);
        fragment.cartItems.remove(position);
        Collections.sort(fragment.cartItems);
        fragment.cartRecyclerView.getAdapter().notifyDataSetChanged();
        fragment.cartAdapter.sendSummary();
        fragment.updateEmptyState();
    }

    @Override
    public void onFailure(HttpException error, String message) {
        // The list is left as it was; only the empty state is rechecked.
        fragment.progressView.dismiss();
        LogUtils.e(message);
        ToastUtil.showToast("删除购物车商品失败");
        fragment.updateEmptyState();
    }
}
