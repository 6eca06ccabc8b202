/*
 * Toggles the collect state of one goods row in BrandDetailAdapter when it is tapped. A logged-in
 * user gets an optimistic update: the shown count, the stored goods_collect string and the
 * is_collected flag all change before collectGoods or cancelCollect sends the request. A
 * logged-out user gets the heart unchecked and is sent to LoginActivity.
 */
package com.app.adapter;

import android.content.Intent;
import android.view.View;

import com.aw.activity.login.LoginActivity;
import com.aw.bean.BrandGoodsBean;
import com.aw.constants.SessionKeys;
import com.aw.util.SharedPrefs;

class BrandCollectToggleListener implements View.OnClickListener {
    final BrandDetailAdapter adapter;
    final int position;
    final BrandDetailAdapter.GoodsViewHolder holder;

    BrandCollectToggleListener(BrandDetailAdapter adapter, int position, BrandDetailAdapter.GoodsViewHolder goodsViewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = goodsViewHolder;
    }

    @Override
    public void onClick(View view) {
        if (SharedPrefs.getBoolean(this.adapter.context, SessionKeys.IS_LOGIN_KEY)) {
            // An is_collected of 0 takes the adding branch; any other value falls through to the
            // removal branch.
            if (this.adapter.goodsList.get(this.position).getIs_collected() == 0) {
                // The count is kept as a decimal string, so it is parsed as a long and written
                // back: "12" becomes "13" here, and "12" becomes "11" in the branch below.
                this.holder.numberText.setText(String.valueOf(Long.parseLong(this.adapter.goodsList.get(this.position).getGoods_collect()) + 1));
                this.adapter.goodsList.get(this.position).setGoods_collect(String.valueOf(Long.parseLong(this.adapter.goodsList.get(this.position).getGoods_collect()) + 1));
                this.adapter.goodsList.get(this.position).setIs_collected(1);
                this.adapter.collectGoods(this.adapter.goodsList.get(this.position).getGoods_commonid(), this.position);
                return;
            }
            this.holder.numberText.setText(String.valueOf(Long.parseLong(this.adapter.goodsList.get(this.position).getGoods_collect()) - 1));
            this.adapter.goodsList.get(this.position).setGoods_collect(String.valueOf(Long.parseLong(this.adapter.goodsList.get(this.position).getGoods_collect()) - 1));
            this.adapter.goodsList.get(this.position).setIs_collected(0);
            this.adapter.cancelCollect(this.adapter.goodsList.get(this.position).getGoods_commonid(), this.position);
            return;
        }
        this.holder.heartCheckBox.setChecked(false);
        this.adapter.context.startActivity(new Intent(this.adapter.context, LoginActivity.class));
    }
}
