/*
 * On click, opens GoodsDetailNewPersonActivity for the goods id captured at construction, starting
 * it from the new-person goods fragment.
 */
package com.aw.fragment;

import android.content.Intent;
import android.view.View;

import com.shop.activity.GoodsDetailNewPersonActivity;

class GoodsNewPersonDetailClickListener implements View.OnClickListener {
    final GoodsNewPersonFragment fragment;
    final String goodsId;

    GoodsNewPersonDetailClickListener(GoodsNewPersonFragment fragment, String goodsId) {
        this.fragment = fragment;
        this.goodsId = goodsId;
    }

    @Override
    public void onClick(View v) {
        Intent detailIntent = new Intent(fragment.getActivity(), GoodsDetailNewPersonActivity.class);
        // Sends single_good true and goods_single false, whereas
        // GoodsNewPersonSingleDetailClickListener sends goods_single true plus id_type "1" and no
        // single_good.
        detailIntent.putExtra("single_good", true);
        detailIntent.putExtra("goods_id", goodsId);
        detailIntent.putExtra("goods_single", false);
        fragment.startActivity(detailIntent);
    }
}
