/*
 * Click listener for the NewGoodsDetailsActivity goods list. The tapped position indexes
 * activity.goods, and that entry's fields become extras of an intent that opens
 * GoodsDetailActivity.
 */
package com.shop.activity;

import android.content.Intent;
import android.view.View;

import com.app.adapter.BrandDetailAdapter;

// 条目点击监听
class NewGoodsItemClickListener implements BrandDetailAdapter.OnGoodsClickListener {

    final NewGoodsDetailsActivity activity;

    NewGoodsItemClickListener(NewGoodsDetailsActivity newGoodsDetailsActivity) {
        activity = newGoodsDetailsActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent4 = new Intent(activity, GoodsDetailActivity.class);
        intent4.putExtra("goods_id", activity.goods.get(position)
                .getGoods_commonid());
        // goods_single is true only when the string equals "0".
        intent4.putExtra("goods_single",
                activity.goods.get(position).getGoods_single()
                        .equals("0"));
        intent4.putExtra("id_type", "0");
        // is_collect is true only when getIs_collected() returns 1.
        intent4.putExtra("is_collect",
                activity.goods.get(position).getIs_collected() == 1);
        intent4.putExtra("num_collect",
                activity.goods.get(position).getGoods_collect());
        intent4.putExtra("flag", "brand_detail");
        // pos is the raw adapter position, e.g. 3 for the fourth item.
        intent4.putExtra("pos", position);

        activity.startActivity(intent4);
    }
}
