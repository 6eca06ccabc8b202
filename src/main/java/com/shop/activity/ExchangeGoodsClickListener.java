/*
 * Opens a customer-service chat for the goods chosen for refund, building the address from the
 * store search prefix plus the goods id; clicks do nothing while no refund goods is set.
 */
package com.shop.activity;

import android.view.View;

import com.aw.util.CustomerServiceUtils;

class ExchangeGoodsClickListener implements View.OnClickListener {
    final ExchangeGoodsChoiceActivity activity;

    ExchangeGoodsClickListener(ExchangeGoodsChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.refundGoods != null) {
            CustomerServiceUtils.openChat(activity.mContext, CustomerServiceUtils.storeSearchUrl + activity.refundGoods.getGoods_id(), null);
        }
    }
}
