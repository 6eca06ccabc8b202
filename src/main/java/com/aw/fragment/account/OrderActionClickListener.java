/*
 * Button handler on the order detail page that opens the confirm-receipt dialog for one order
 * entity.
 */
package com.aw.fragment.account;

import android.view.View;

import com.aw.bean.OrderListBean;
import com.aw.model.OrderDialogs;

class OrderActionClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    /**
     * The order this button belongs to; its order id is passed to the dialog.
     */
    final OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity entity;

    OrderActionClickListener(OrderDetailActivity orderDetailActivity, OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity orderListEntity) {
        this.activity = orderDetailActivity;
        this.entity = orderListEntity;
    }

    @Override
    public void onClick(View view) {
        // OrderDialogs handles the confirmation itself; this listener only opens the dialog.
        OrderDialogs.showConfirmReceiptDialog(this.activity, this.entity.getOrder_id());
    }
}
