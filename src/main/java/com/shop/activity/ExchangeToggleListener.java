/*
 * Switches the exchange choice screen in and out of refund mode when the toggle changes. Checked
 * shows the choose layout and sets refundMode; unchecked hides it and clears refundMode.
 */
package com.shop.activity;

import android.view.View;
import android.widget.CompoundButton;

class ExchangeToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ExchangeGoodsChoiceActivity activity;

    ExchangeToggleListener(ExchangeGoodsChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.chooseLayout.setVisibility(View.VISIBLE);
            // The dialer layout is hidden in both branches.
            activity.dialerLayout.setVisibility(View.GONE);
            activity.refundMode = true;
        } else {
            activity.chooseLayout.setVisibility(View.GONE);
            activity.dialerLayout.setVisibility(View.GONE);
            activity.refundMode = false;
        }
    }
}
