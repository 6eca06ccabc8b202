/*
 * On click, opens GoodsDetailNewPersonActivity for a single goods id captured at construction,
 * starting it from the new-person goods fragment.
 */
package com.aw.fragment;

import android.content.Intent;
import android.view.View;

import com.shop.activity.GoodsDetailNewPersonActivity;

class GoodsNewPersonSingleDetailClickListener implements View.OnClickListener {
    final GoodsNewPersonFragment fragment;
    final String goodsId;

    GoodsNewPersonSingleDetailClickListener(GoodsNewPersonFragment fragment, String goodsId) {
        this.fragment = fragment;
        this.goodsId = goodsId;
    }

    @Override
    public void onClick(View v) {//跳转到新人专享的详情页
        // 跳转到详情页
        Intent intent = new Intent(fragment.getActivity(), GoodsDetailNewPersonActivity.class);
        intent.putExtra("goods_id", goodsId);
        // Marks the request as single goods with id_type "1". Unlike
        // GoodsNewPersonDetailClickListener, this listener sends no single_good extra.
        intent.putExtra("id_type", "1");
        intent.putExtra("goods_single", true);
        fragment.startActivity(intent);
    }
}
