/*
 * Opens CareBabyCatagoryFlatActivity for the tapped baby category, passing that category's
 * sub-category list as the "sub_class" extra; long clicks do nothing.
 */
package com.shop.activity;

import android.content.Intent;
import android.view.View;

import com.app.adapter.CareBabyCatagoryAdapter;
import com.aw.bean.CareBabyBean;

import java.io.Serializable;

/**
 * 宝宝分类项点击监听器
 *
 */
class CareBabyCategoryClickListener implements CareBabyCatagoryAdapter.OnCatagoryItemClickListener {
    final CareBabyCatagoryActivity activity;

    CareBabyCategoryClickListener(CareBabyCatagoryActivity activity) {
        this.activity = activity;
    }

    /**
     * position is used directly as an index into activity.results, so the adapter must list
     * categories in the same order; the chosen sub-category list is also kept in
     * activity.subClasses.
     */
    @Override
    public void onItemClick(View view, int position) {
        // 获取对应的子分类数据并显示子分类页
        activity.subClasses = activity.results.get(position).getSub_class();
        Intent intent = new Intent(activity, CareBabyCatagoryFlatActivity.class);
        intent.putExtra("sub_class", (Serializable) activity.subClasses);
        activity.startActivity(intent);
    }
    @Override
    public void onItemLongClick(View view, int position) {}
}
