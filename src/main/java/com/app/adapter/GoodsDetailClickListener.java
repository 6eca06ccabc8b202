/*
 * Opens the goods detail screen for one item of an order detail, after logging the item's goods id
 * and its string form.
 */
package com.app.adapter;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.shop.activity.GoodsDetailActivity;

class GoodsDetailClickListener implements View.OnClickListener {
    final OrderDetailGoodsAdapter adapter;
    final int position;

    GoodsDetailClickListener(OrderDetailGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String goodsId = adapter.goods.get(position).getGoods_id();
        LogUtils.i("dev 0629 查看goods_id:" + goodsId);
        LogUtils.i("dev 0629 查看list.get(position):" + adapter.goods.get(position).toString());
        Intent intent = new Intent(adapter.context, GoodsDetailActivity.class);
        // Both single_good and goods_single are set to true, with id_type fixed to 1, alongside
        // the goods id read from the item.
        intent.putExtra("single_good", true);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("id_type", "1");
        intent.putExtra("goods_single", true);
        adapter.context.startActivity(intent);
    }
}
