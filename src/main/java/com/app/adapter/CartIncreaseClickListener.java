/*
 * Raises one cart line's quantity by one, capped at the stock in goods_storage. Logged-in users go
 * through updateQuantity. Guests have the SharedPrefs cart JSON edited directly. The picker, the
 * model and the summary follow in both cases.
 */
package com.app.adapter;

import android.view.View;

import com.aw.bean.CartBean;
import com.aw.constants.SessionKeys;
import com.aw.util.SharedPrefs;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;

class CartIncreaseClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    final CartAdapter.CartViewHolder holder;
    final int position;
    CartIncreaseClickListener(CartAdapter adapter,CartAdapter.CartViewHolder holder,int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        // The add and sub buttons are locked together and released by CartIncreaseEnableRunnable
        // after 200 ms, so taps inside that window do nothing.
        holder.addButton.setClickable(false);
        holder.subButton.setClickable(false);
        holder.addButton.postDelayed(new CartIncreaseEnableRunnable(this), 200);
        // The count only rises while it is below stock. With goods_num "4" and goods_storage "5"
        // it becomes 5, and a second tap then changes nothing. Either string failing to parse
        // throws.
        if (Integer.parseInt(adapter.carts.get(position).getGoods_num()) < Integer.parseInt(adapter.carts.get(position).getGoods_storage())) {
            if (SharedPrefs.getBoolean(adapter.context, SessionKeys.isLoginKey)) {
                adapter.updateQuantity(position, 1);

            }else {
                // For guests the stored CartBean JSON is read, given +1 for this goods_id and
                // saved back under cartListKey.
                CartBean cartBean = new Gson().fromJson(SharedPrefs.getString(adapter.context, SessionKeys.cartListKey) ,CartBean.class);
                cartBean.updateResult(adapter.carts.get(position).getGoods_id(), 1);
                String car_list = new Gson().toJson(cartBean);
                SharedPrefs.putString(adapter.context, SessionKeys.cartListKey, car_list);
            }
            // Computed from the model's old count before setGoods_num overwrites it.
            int amount = Integer.parseInt(adapter.carts.get(position).getGoods_num()) + 1;
            LogUtils.d(amount + "");
            holder.numberPicker.setSelected(String.valueOf(amount));
            adapter.carts.get(position).setGoods_num(String.valueOf(amount));
            adapter.sendSummary();
        }
    }
}
