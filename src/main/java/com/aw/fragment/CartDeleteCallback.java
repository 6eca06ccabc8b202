/*
 * Asks for confirmation before a cart item is deleted. The yes button hands the tapped position to
 * CartDeleteConfirmListener, and the no button's listener does nothing.
 */
package com.aw.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.app.adapter.CartAdapter;

class CartDeleteCallback implements CartAdapter.OnCartItemClickListener {
    final CartFragment fragment;

    CartDeleteCallback(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemDelete(View view, int position) {
        new AlertDialog.Builder(fragment.context)
                .setPositiveButton("是", new CartDeleteConfirmListener(this, position))
                .setNegativeButton("否", new CartDeleteCancelListener(this))
                .setTitle("删除购物车商品？").create().show();
    }
}
