/*
 * Routes taps on the care-baby list to the magazine detail screen.
 */
package com.aw.fragment;

import android.content.Intent;
import android.view.View;

import com.shop.activity.MagzineDetailActivity;
import com.app.adapter.CareBabyAdapter;

class CareBabyItemListener implements CareBabyAdapter.OnCareBabyItemClickListener {
    final FilteredCareBabyFragment owner;
    CareBabyItemListener(FilteredCareBabyFragment filteredCareBabyFragment) {
        owner = filteredCareBabyFragment;
    }
    @Override
    public void onItemClick(View view, int position) {
        // No extras are put, so every row opens the same screen whatever its position; long clicks
        // do nothing.
        Intent i = new Intent(owner.getActivity(), MagzineDetailActivity.class);
        owner.startActivity(i);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
