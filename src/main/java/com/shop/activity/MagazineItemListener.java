/*
 * Item listener for the MagzineListActivity list: a tap opens MagzineDetailActivity, and a long
 * press does nothing.
 */
package com.shop.activity;

import android.content.Intent;
import android.view.View;

import com.app.adapter.MagzineAdapter;

// 条目点击事件
class MagazineItemListener implements MagzineAdapter.OnMagzineItemListener {

    final MagzineListActivity activity;

    MagazineItemListener(MagzineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // 跳转到杂志详情页面
        Intent intent = new Intent(activity, MagzineDetailActivity.class);
        // The intent carries no extras, so the tapped position changes neither which screen opens
        // nor what it receives.
        activity.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
