/*
 * Shows an informational dialog explaining that receipt can be confirmed only after returns are
 * completed or cancelled.
 */
package com.aw.fragment.account;

import android.view.View;

import com.aw.util.DialogUtil;

class ReturnTipClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ReturnTipClickListener(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // The null last argument means no action is attached; the dialog only informs.
        DialogUtil.showConfirmDialog(this.activity, "温馨提示", "确认收货需要您这边完成退换货\n或取消退换货后才能进行哦^_^\n", null);
    }
}
