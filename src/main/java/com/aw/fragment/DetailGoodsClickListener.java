/*
 * A click on the goods in the text-and-image detail switches the host activity back to page 0.
 */
package com.aw.fragment;

import android.view.View;

import com.shop.activity.GoodsDetailActivity;

class DetailGoodsClickListener implements View.OnClickListener {
    final DetailFragment owner;
    DetailGoodsClickListener(DetailFragment detailFragment) {
        owner = detailFragment;
    }

    public void onClick(View v) {
        //点击图文详情的商品
        GoodsDetailActivity activity = (GoodsDetailActivity) owner
                .getActivity();
        activity.switchPage(0);
    }
}
