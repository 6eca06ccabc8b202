/*
 * Opens the goods detail screen for a single item whose id was captured at construction.
 */
package com.aw.fragment;

import android.content.Intent;
import android.view.View;

import com.shop.activity.GoodsDetailActivity;

//点击进入单品
class GoodsSingleClickListener implements View.OnClickListener {
    final GoodsFragment owner;
    final String goodsId;
    GoodsSingleClickListener(GoodsFragment goodsFragment, String goodsId) {
        owner = goodsFragment;
        this.goodsId = goodsId;
    }
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), GoodsDetailActivity.class);
        intent.putExtra("goods_id", goodsId);
        // id_type goes as the string 1 and goods_single as true, the opposite flag from
        // GoodsDetailClickListener.
        intent.putExtra("id_type", "1");
        intent.putExtra("goods_single", true);
        owner.startActivity(intent);
    }

}
