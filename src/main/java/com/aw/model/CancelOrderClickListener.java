/*
 * Click handler for the cancel-order dialog: gives the supplied POST request a progress message
 * and a loading indicator, then sends it with CancelOrderRequestCallback handling the result.
 */
package com.aw.model;

import android.content.Context;
import android.view.View;

import com.aw.request.base.http.HttpPostJsonRequestBase;

final class CancelOrderClickListener implements View.OnClickListener {

    final HttpPostJsonRequestBase request;
    final Context context;
    final OrderDialogs.OrderCancelCallback callback;

    CancelOrderClickListener(HttpPostJsonRequestBase request, Context context, OrderDialogs.OrderCancelCallback callback) {
        this.request = request;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The progress text and loading flag are set before request() so they apply to this call.
        request.setProgressContent("正在取消订单...");
        request.isNeedLoading(true);
        request.request(new CancelOrderRequestCallback(this));
    }

}
