/*
 * Opens the brand details screen for the tapped brand. It forwards the brandbean extra this
 * activity was started with, plus the tapped brand's picture url and id.
 */
package com.shop.activity;

import android.content.Intent;
import android.view.View;

import com.app.adapter.BrandListAdapter;
import com.aw.bean.BrandDetailBean;

class BrandListItemListener implements BrandListAdapter.OnBrandClickListener {
    final BrandListActivity activity;

    BrandListItemListener(BrandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(activity, BrandDetailsActivity.class);
        // If the incoming intent has no brandbean extra, getSerializableExtra returns null and
        // null is forwarded.
        intent.putExtra("brandbean", (BrandDetailBean) activity.getIntent().getSerializableExtra("brandbean"));
        intent.putExtra("url", activity.brands.get(position).getBrand_pic());
        intent.putExtra("b_id", activity.brands.get(position).getBrand_id());
        activity.startActivity(intent);
    }
}
