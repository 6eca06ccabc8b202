/*
 * Starts payment for the order shown on the detail page. It opens PayActivity with the amount and
 * pay serial number, then closes the detail page.
 */
package com.aw.fragment.account;

import android.content.Intent;
import android.view.View;

import com.aw.bean.OrderListBean;

class PayClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity entity;

    PayClickListener(OrderDetailActivity orderDetailActivity, OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity orderListEntity) {
        this.activity = orderDetailActivity;
        this.entity = orderListEntity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, PayActivity.class);
        // orderAmount must parse as a float, or parseFloat throws NumberFormatException and
        // nothing is started.
        intent.putExtra("pay_amount", Float.parseFloat(this.activity.orderAmount));
        intent.putExtra("pay_sn", this.entity.getPay_sn());
        this.activity.startActivity(intent);
        // The detail page is finished right after launching payment, so going back does not return
        // to it.
        this.activity.finish();
    }
}
