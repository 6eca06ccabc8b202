/*
 * After a successful cancel, marks the order at the stored position as CANCELLED and asks the
 * RecyclerView's current adapter to redraw only that item. A failure changes nothing.
 */
package com.app.adapter;

import com.aw.bean.OrderListBean;
import com.aw.bean.enums.OrderStateEnum;
import com.aw.model.OrderDialogs;

class UndoOrderCancelCallback implements OrderDialogs.OrderCancelCallback {
    final UndoOrderAdapter adapter;
    final int position;

    UndoOrderCancelCallback(UndoOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(Object data) {
        this.adapter.orders.get(this.position).setOrder_state(OrderStateEnum.CANCELLED.getValue());
        this.adapter.recyclerView.getAdapter().notifyItemChanged(this.position);
    }

    @Override
    public void onFailure(String errorMsg) {
    }
}
