/*
 * Click handler that shows the return-cash dialog on the hosting activity with the title and
 * content captured when the listener was built.
 */
package com.aw.fragment;

import android.view.View;

import com.aw.util.DialogUtil;

class GoodsShareClickListener implements View.OnClickListener {
    final GoodsFragment owner;
    final String title;
    final String content;
    GoodsShareClickListener(GoodsFragment goodsFragment, String title, String content) {
        owner = goodsFragment;
        this.title = title;
        this.content = content;
    }

    public void onClick(View v) {
        DialogUtil.showReturnCashDialog(owner.getActivity(), true,
                title, content);
    }
}
