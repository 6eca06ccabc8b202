/*
 * Sends a click on the detail screen's collect checkbox to toggleCollect, which may set the box
 * back.
 */
package com.shop.activity;

import android.view.View;

/**
 * A click toggles the goods' collect state.
 */
class CollectToggleClickListener implements View.OnClickListener {
   final GoodsDetailActivity activity;

   CollectToggleClickListener(GoodsDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.toggleCollect();
   }
}
