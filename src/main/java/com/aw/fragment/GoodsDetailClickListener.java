/*
 * Opens the goods detail screen for a fixed goods id captured at construction.
 */
package com.aw.fragment;

import android.content.Intent;
import android.view.View;

import com.shop.activity.GoodsDetailActivity;

//点击进入单品
class GoodsDetailClickListener implements View.OnClickListener {
    final GoodsFragment owner;
    final String goodsId;
    GoodsDetailClickListener(GoodsFragment goodsFragment, String goodsId) {
        owner = goodsFragment;
        this.goodsId = goodsId;
    }
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), GoodsDetailActivity.class);
        // This path sends single_good true with goods_single false, whereas
        // GoodsSingleClickListener sends goods_single true and id_type 1.
        intent.putExtra("single_good", true);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("goods_single", false);
        owner.startActivity(intent);
    }

}
