/*
 * Lowers one cart line's quantity by one. Logged-in users go through the adapter's updateQuantity.
 * Guests have the cart JSON kept in SharedPrefs changed directly. In both cases the picker, the
 * model and the summary are then updated.
 */
package com.app.adapter;

import android.view.View;

import com.aw.bean.CartBean;
import com.aw.constants.SessionKeys;
import com.aw.util.SharedPrefs;
import com.google.gson.Gson;

class CartDecreaseClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    final CartAdapter.CartViewHolder holder;
    final int position;
    CartDecreaseClickListener(CartAdapter adapter,CartAdapter.CartViewHolder holder,int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        // Both quantity buttons stay unclickable until CartDecreaseEnableRunnable runs 200 ms
        // later, so further taps in that window are ignored.
        holder.subButton.setClickable(false);
        holder.addButton.setClickable(false);
        holder.subButton.postDelayed(new CartDecreaseEnableRunnable(this), 200);
        // The floor is 1. A line at "3" drops to "2", but a line at "1" stays as it is and only
        // gets the brief lock. A non-numeric goods_num throws here.
        if (Integer.parseInt(adapter.carts.get(position).getGoods_num()) > 1) {
            if (SharedPrefs.getBoolean(adapter.context, SessionKeys.isLoginKey)) {
                adapter.updateQuantity(position,-1);
            }else {
                // The guest cart is stored as CartBean JSON under cartListKey. It is read,
                // adjusted by -1 for this goods_id and written back.
                CartBean cartBean = new Gson().fromJson(SharedPrefs.getString(adapter.context, SessionKeys.cartListKey) ,CartBean.class);
                cartBean.updateResult(adapter.carts.get(position).getGoods_id(), -1);
                String car_list = new Gson().toJson(cartBean);
                SharedPrefs.putString(adapter.context, SessionKeys.cartListKey, car_list);
            }
            // The model still holds the old count at this point, so the new amount is derived from
            // it before setGoods_num stores the result.
            int amount = Integer.parseInt(adapter.carts.get(position).getGoods_num()) - 1;
            holder.numberPicker.setSelected(String.valueOf(amount));
            adapter.carts.get(position).setGoods_num(String.valueOf(amount));
            adapter.sendSummary();
        }
    }
}
