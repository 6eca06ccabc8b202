/*
 * Click handler for the cancel-exchange action in an order goods row; a click only shows a toast
 * and sends no request.
 */
package com.app.adapter;

import android.view.View;

import com.aw.util.ToastUtil;

class CancelExchangeClickListener implements View.OnClickListener {
    final OrderDetailGoodsAdapter adapter;

    CancelExchangeClickListener(OrderDetailGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ToastUtil.showToast("取消换货");//弹出取消换货

    }
}
