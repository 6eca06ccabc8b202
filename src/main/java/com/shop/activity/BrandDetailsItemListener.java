/*
 * Opens the goods detail screen when a goods row in the brand details list is tapped. It copies
 * the tapped item's id, single flag, collect state and collect count into the intent, along with a
 * fixed id_type, a source flag and the row position.
 */
package com.shop.activity;

import android.content.Intent;
import android.view.View;

import com.app.adapter.BrandDetailAdapter;
import com.lidroid.xutils.util.LogUtils;

class BrandDetailsItemListener implements BrandDetailAdapter.OnGoodsClickListener {
    final BrandDetailsActivity activity;

    BrandDetailsItemListener(BrandDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        LogUtils.i("dev 0629 品牌馆ID："
                + activity.goodsList.get(position).getGoods_commonid());
        LogUtils.i("dev 0629 品牌馆toString："
                + activity.goodsList.get(position).toString());
        intent.putExtra("goods_id", activity.goodsList.get(position).getGoods_commonid());
        // goods_single is true only when getGoods_single() is the string "0"; any other value
        // gives false.
        intent.putExtra("goods_single",
                activity.goodsList.get(position).getGoods_single().equals("0"));
        intent.putExtra("id_type", "0");
        // is_collect is true only when getIs_collected() is 1; any other number gives false.
        intent.putExtra("is_collect", activity.goodsList.get(position)
                .getIs_collected() == 1);
        intent.putExtra("num_collect",
                activity.goodsList.get(position).getGoods_collect());

        // flag names this list as the source, and pos carries the tapped row index.
        intent.putExtra("flag", "brand_detail");
        intent.putExtra("pos", position);
        activity.startActivity(intent);
    }
}
