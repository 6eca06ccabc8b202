/*
 * Applies cart values posted as messages to the cart fragment's views, keyed by msg.what. Each
 * case casts msg.obj directly, so senders must post a Float for the price codes and a Boolean for
 * the select-all code. Unknown codes are ignored.
 */
package com.aw.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.aw.R;

import java.text.DecimalFormat;

class CartUpdateHandler extends Handler {
    final CartFragment fragment;

    CartUpdateHandler(CartFragment fragment) {this.fragment = fragment;}

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        float price;
        switch (msg.what) {
            case 10: // 总金额
                price = (float) msg.obj;
                // A positive total is formatted with grouping and two decimals, so 1234.5 shows as
                // 1,234.50; it also enables checkout and is stored on the fragment. Zero or less
                // disables checkout and leaves the stored price unchanged.
                if (price > 0) {
                    fragment.totalPriceText.setText("总金额：￥" + new DecimalFormat("###,##0.00").format(price));
                    fragment.checkOutButton.setClickable(true);
                    fragment.checkOutButton.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.awu_unify_rose_red_color));
                    fragment.price = price;
                } else {
                    fragment.totalPriceText.setText("总金额：￥0");
                    fragment.checkOutButton.setClickable(false);
                    fragment.checkOutButton.setBackgroundResource(R.drawable.btn_unclickable);
                }
                break;
            case 11: // 全选状态
                fragment.checkAllBox.setChecked((Boolean) msg.obj);
                break;
            case 12: // 节省金额
                price = (float) msg.obj;
                if (price > 0) {
                    fragment.savePriceText.setText("节省:￥" + new DecimalFormat("###,##0.00").format(price));
                } else {
                    fragment.savePriceText.setText("节省:￥0");
                }
                fragment.savePriceText.setVisibility(View.GONE);
                break;
            case 3001:
                fragment.vipPrice = (float) msg.obj;
                break;
            case 3002:
                fragment.cashBack = (float) msg.obj;
                break;
        }
    }
}
