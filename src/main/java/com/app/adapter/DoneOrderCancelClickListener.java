/*
 * Handles the cancel button of a DoneOrderAdapter row. It first records a tracking event named by
 * the cancel-order string, then opens the contact-service dialog rather than sending a
 * cancellation.
 */
package com.app.adapter;

import android.view.View;

import com.aw.R;
import com.aw.model.OrderDialogs;
import com.aw.util.dplus.DplusTracker;

class DoneOrderCancelClickListener implements View.OnClickListener {
    final DoneOrderAdapter adapter;
    DoneOrderCancelClickListener(DoneOrderAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        DplusTracker.getInstance().trackEvent2(adapter.context.getString(R.string.dplus_click_cancel_order));
        OrderDialogs.showContactServiceDialog(adapter.context);
    }
}
