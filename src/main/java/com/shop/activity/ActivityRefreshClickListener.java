package com.shop.activity;

import android.view.View;

/**
 * Despite the name, a click only toggles the goods' collect state.
 */
class ActivityRefreshClickListener implements View.OnClickListener {
   final GoodsDetailActivity activity;

   ActivityRefreshClickListener(GoodsDetailActivity paramGoodsDetailActivity) {
      this.activity = paramGoodsDetailActivity;
   }

   @Override
   public void onClick(View v) {
      this.activity.toggleCollect();
   }
}
