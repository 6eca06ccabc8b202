/*
 * Handles the delete response for a completed-order row. On success it records a tracking event,
 * removes the order from the adapter's list and redraws the RecyclerView. On failure it shows a
 * toast and leaves the list unchanged.
 */
package com.app.adapter;

import com.aw.R;
import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.aw.util.dplus.DplusTracker;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class DeleteCompletedOrderRequestCallback extends ApiCallback<Object>{

    final DeleteCompletedOrderConfirmListener parentListener;
    /**
     * The order is captured when the request is built. It is typed as Object so that the remove
     * call matches the list element itself rather than an index.
     */
    private final Object order;

    DeleteCompletedOrderRequestCallback(DeleteCompletedOrderConfirmListener parentListener){
        this.parentListener = parentListener;
        this.order = parentListener.parentListener.adapter.orders.get(parentListener.parentListener.position);
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo){
        DplusTracker.getInstance().trackEvent(parentListener.parentListener.adapter.context.getString(R.string.dplus_delete_order_success));
        // Removes the entry captured when the request was sent; the order is dropped locally only
        // after the server reports success.
        parentListener.parentListener.adapter.orders.remove(order);
        parentListener.parentListener.adapter.recyclerView.getAdapter().notifyDataSetChanged();
        ToastUtil.showToast("删除订单成功");
    }

    @Override
    public void onFailure(HttpException e, String s){
        ToastUtil.showToast("删除订单失败");
    }
}
