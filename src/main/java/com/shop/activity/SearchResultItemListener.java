/*
 * Opens goods details for a tapped search result, sending its id, single flag, collect state and
 * collect count, plus a search_result source flag and the row position.
 */
package com.shop.activity;

import android.content.Intent;
import android.view.View;

import com.app.adapter.BrandDetailAdapter;

class SearchResultItemListener implements BrandDetailAdapter.OnGoodsClickListener {
    final SearchResultActivity activity;

    SearchResultItemListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);

        intent.putExtra("goods_id", activity.goodsList.get(position).getGoods_commonid());
        // goods_single is true only when the value is the string "0".
        intent.putExtra("goods_single",
                activity.goodsList.get(position).getGoods_single().equals("0"));
        intent.putExtra("is_collect", activity.goodsList.get(position)
                .getIs_collected() == 1);
        intent.putExtra("num_collect",
                activity.goodsList.get(position).getGoods_collect());

        intent.putExtra("flag", "search_result");
        intent.putExtra("pos", position);
        activity.startActivity(intent);
    }
}
