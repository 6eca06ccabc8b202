/*
 * Deletes one cart item after the user confirms. Logged-in users go through the server via
 * deleteCartItem. For guests, the item is removed from the local store and from the list, which is
 * then re-sorted and redrawn.
 */
package com.aw.fragment;

import android.content.DialogInterface;

import com.aw.constants.SessionKeys;
import com.aw.util.SharedPrefs;

import java.util.Collections;

class CartDeleteConfirmListener implements DialogInterface.OnClickListener {
    final CartDeleteCallback parent;
    final int position;

    CartDeleteConfirmListener(CartDeleteCallback parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 已登录时通过服务器删除，否则只删除本地购物车
        if (SharedPrefs.getBoolean(parent.fragment.context, SessionKeys.isLoginKey)) {
            parent.fragment.deleteCartItem(parent.fragment.cartItems.get(position).getCart_id(), position);
            return;
        }
        // removeLocalItem runs before the list removal, while index position still points at the
        // deleted item in cartItems; CartItemDeleteCallback repeats these same steps after a
        // server delete succeeds.
        parent.fragment.removeLocalItem(position);
        parent.fragment.cartItems.remove(position);
        Collections.sort(parent.fragment.cartItems);
        // The sort can move any item, so the whole adapter is refreshed before the totals and the
        // empty view are updated.
        parent.fragment.cartRecyclerView.getAdapter().notifyDataSetChanged();
        parent.fragment.cartAdapter.sendSummary();
        parent.fragment.updateEmptyState();
    }
}
