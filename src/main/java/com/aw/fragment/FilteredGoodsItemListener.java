/*
 * Opens the goods detail screen for a tapped goods row, passing the item's title as suite_name.
 */
package com.aw.fragment;

import android.content.Intent;
import android.view.View;

import com.shop.activity.GoodsDetailActivity;
import com.app.adapter.GoodsListAdapter;

class FilteredGoodsItemListener implements GoodsListAdapter.OnGoodsClickListener {
    final FilteredGoodsFragment owner;
    FilteredGoodsItemListener(FilteredGoodsFragment filteredGoodsFragment) {
        owner = filteredGoodsFragment;
    }
    public void onItemClick(View view, int pos) {
        Intent intent = new Intent(owner.getActivity(), GoodsDetailActivity.class);
        // Only the title is passed, with no id; pos indexes the fragment's goods list directly,
        // and long clicks are ignored.
        intent.putExtra("suite_name", owner.goods.get(pos).getTitle());
        owner.startActivity(intent);
    }

    public void onItemLongClick(View view, int pos) {

    }
}
