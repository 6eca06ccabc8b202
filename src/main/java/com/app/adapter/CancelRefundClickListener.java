/*
 * Click handler for the cancel-return action in an order goods row; a click only shows a toast and
 * sends no request.
 */
package com.app.adapter;

import android.view.View;

import com.aw.util.ToastUtil;

class CancelRefundClickListener implements View.OnClickListener {
    final OrderDetailGoodsAdapter adapter;

    CancelRefundClickListener(OrderDetailGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ToastUtil.showToast("取消退货");//弹出取消退货
    }
}
