package com.shop.activity;

import android.content.DialogInterface;

/**
 * Button of the off-shelf dialog. It leaves the detail screen.
 */
class DetailOffShelfDismissListener implements DialogInterface.OnClickListener {
    final GoodsDetailCallback2 callback;

    DetailOffShelfDismissListener(GoodsDetailCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.callback.activity.finish();
    }
}
