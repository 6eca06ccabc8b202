package com.app.adapter;

import android.view.View;

import com.aw.R;
import com.aw.util.DialogUtil;
import com.aw.util.dplus.DplusTracker;

/**
 * Shows a confirm dialog; the delete request itself is sent by the DeleteCompletedOrderConfirmListener
 * handed to the dialog.
 */
class DeleteCompletedOrderClickListener implements View.OnClickListener{

    final DoneOrderAdapter adapter;
    final int position;

    DeleteCompletedOrderClickListener(DoneOrderAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view){
        DplusTracker.getInstance().trackEvent(adapter.context.getString(R.string.dplus_click_delete_order_button));
        DialogUtil.showAlertDialog(adapter.context, "删除订单", "您确定要删除订单？", "", new DeleteCompletedOrderConfirmListener(this));
    }
}
