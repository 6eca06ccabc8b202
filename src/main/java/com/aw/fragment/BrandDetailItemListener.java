/*
 * Opens the goods detail screen for a tapped row of the owning fragment's brand goods list,
 * copying that item's identifiers and collect state into the intent extras.
 */
package com.aw.fragment;

import android.content.Intent;
import android.view.View;

import com.shop.activity.GoodsDetailActivity;
import com.app.adapter.BrandDetailAdapter;

//品牌详情
class BrandDetailItemListener implements BrandDetailAdapter.OnGoodsClickListener {
    final FashionWearFragment owner;
    BrandDetailItemListener(FashionWearFragment fashionWearFragment) {
        owner = fashionWearFragment;
    }
    /**
     * Ignores the tap when the list is null or pos is past its end, e.g. pos 5 with 5 items, so a
     * stale click never indexes out of range.
     */
    public void onItemClick(View view, int pos) {
        if (owner.brandGoods == null || pos >= owner.brandGoods.size()) {
            return;
        }
        Intent intent = new Intent(owner.context, GoodsDetailActivity.class);
        intent.putExtra("goods_id", owner.brandGoods.get(pos).getGoods_commonid());// 实际上是commonId
        intent.putExtra("id_type", owner.brandGoods.get(pos).getId_type() + "");
        intent.putExtra("is_collect", owner.brandGoods.get(pos).getIs_collected() == 1 ? true : false);
        intent.putExtra("num_collect", owner.brandGoods.get(pos).getGoods_collect());
        intent.putExtra("goods_single", owner.brandGoods.get(pos).getGoods_single().equals("0"));
        intent.putExtra("flag", "fashion_wear");
        intent.putExtra("pos", pos);
        owner.startActivity(intent);
    }
}
