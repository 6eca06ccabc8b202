/*
 * Holds the exchange goods activity for the adapter's exchange click listener interface; it
 * declares no methods of its own.
 */
package com.shop.activity;

import com.app.adapter.ExchangeGoodsAdapter;

class ExchangeGoodsAdapterListener implements ExchangeGoodsAdapter.OnExchangeClickListener {
    final ExchangeGoodsActivity activity;

    ExchangeGoodsAdapterListener(ExchangeGoodsActivity activity) {
        this.activity = activity;
    }
}
