package com.aw.fragment.account;

import android.content.Intent;
import android.view.View;

import com.shop.activity.GoodsDetailActivity;
import com.app.adapter.BrandDetailAdapter;
import com.aw.util.ToastUtil;

class WishItemClickListener implements BrandDetailAdapter.OnGoodsClickListener {

    final WishFragment fragment;

    WishItemClickListener(WishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(fragment.context, GoodsDetailActivity.class);
        intent.putExtra("goods_id",
                fragment.goodsList.get(position)
                                  .getGoods_commonid());
        // Without goods_single the detail page is not opened, because the extra below depends on
        // it.
        if (fragment.goodsList.get(position)
                              .getGoods_single() == null) {
            ToastUtil.showToast("后端返回的数据里没有goods_single字段,先禁止点开");
        } else {
            // Sends true only when goods_single is exactly "0". Any other value, such as "1",
            // sends false.
            intent.putExtra("goods_single",
                    fragment.goodsList.get(position)
                                      .getGoods_single()
                                      .equals("0"));
            fragment.startActivity(intent);
        }
    }
}
