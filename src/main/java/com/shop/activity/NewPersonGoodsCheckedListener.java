/*
 * Same role as GoodsCheckedListener, for GoodsDetailNewPersonActivity. It writes this row's
 * checked state into selectedMap under its position and then refreshes the count in noVipMarkTv.
 */
package com.shop.activity;

import android.widget.CompoundButton;

import com.lidroid.xutils.util.LogUtils;

class NewPersonGoodsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final GoodsDetailNewPersonActivity activity;
    final int position;

    NewPersonGoodsCheckedListener(GoodsDetailNewPersonActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        // An uncheck stores false under the position rather than removing the key.
        this.activity.selectedMap.put(this.position, Boolean.valueOf(paramBoolean));
        LogUtils.i("kz 0809 查看选择的商品Map-selectGoodsMap:" + this.activity.selectedMap);
        // Runs after the map write, so the count reflects this change.
        this.activity.showSelectedCount(this.activity.noVipMarkTv);
    }
}
