/*
 * Records the checked state of one goods entry by position in GoodsDetailActivity's selectedMap
 * and refreshes the selected count shown in noVipMarkTv.
 */
package com.shop.activity;

import android.widget.CompoundButton;

import com.lidroid.xutils.util.LogUtils;

class GoodsCheckedListener implements CompoundButton.OnCheckedChangeListener {
   final GoodsDetailActivity activity;
   final int position;

   GoodsCheckedListener(GoodsDetailActivity activity, int position) {
      this.activity = activity;
      this.position = position;
   }

   @Override
   public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
      // Both true and false are stored, so an unchecked entry stays in the map with false.
      this.activity.selectedMap.put(this.position, Boolean.valueOf(isChecked));
      LogUtils.i("kz 0809 查看选择的商品Map-selectGoodsMap:" + String.valueOf(this.activity.selectedMap));
      // The count is refreshed only after the map is updated, so it includes this change.
      this.activity.showSelectedCount(this.activity.noVipMarkTv);
   }
}
