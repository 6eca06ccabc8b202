/*
 * Handles the order-statistics response for UserBalanceActivity by making its prompt view visible
 * when the unpaid count is above zero. A failure, a zero count or an unparsable count leaves the
 * prompt as it was.
 */
package com.aw.activity.user;

import android.view.View;

import com.aw.request.api.order.ApiStatisticalOrder;
import com.aw.request.interfaces.ApiRequestCallback;

class StatisticalOrderCallback implements ApiRequestCallback {

    final UserBalanceActivity activity;
    final ApiStatisticalOrder apiStatisticalOrder;

    StatisticalOrderCallback(UserBalanceActivity activity, ApiStatisticalOrder apiStatisticalOrder) {
        this.activity = activity;
        this.apiStatisticalOrder = apiStatisticalOrder;
    }

    @Override
    public void success(String successMsg) {
        if (null != apiStatisticalOrder.getStatisticalOrder()) {
            String orderN = apiStatisticalOrder.getStatisticalOrder().getUnPay();
            try {
                // Integer.valueOf throws NumberFormatException for a null or non-numeric count
                // such as "3a"; the catch swallows it. The prompt is never hidden here, only
                // shown.
                if (Integer.valueOf(orderN) > 0)
                    activity.promptView.setVisibility(View.VISIBLE);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void fail(String failMsg) {

    }
}
