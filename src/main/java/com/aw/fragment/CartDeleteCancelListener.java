/*
 * Negative-button listener for the cart delete dialog; it leaves the cart untouched, and the
 * dialog simply closes.
 */
package com.aw.fragment;

import android.content.DialogInterface;

class CartDeleteCancelListener implements DialogInterface.OnClickListener {
    final CartDeleteCallback parent;

    CartDeleteCancelListener(CartDeleteCallback parent) {
        this.parent = parent;
    }

    // 取消删除时不做处理
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
