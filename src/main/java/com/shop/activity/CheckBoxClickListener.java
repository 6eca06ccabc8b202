/*
 * Click listener that forwards a click on some other view to the given CheckBox.
 */
package com.shop.activity;

import android.view.View;
import android.widget.CheckBox;

// 点击时转为勾选框的点击
class CheckBoxClickListener implements View.OnClickListener {

    final GoodsDetailNewPersonActivity activity;
    final CheckBox checkBox;

    CheckBoxClickListener(GoodsDetailNewPersonActivity goodsDetailNewPersonActivity, CheckBox checkBox) {
        activity = goodsDetailNewPersonActivity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // performClick toggles the checkbox and runs its own click listener, so tapping the outer
        // view acts like tapping the box.
        checkBox.performClick();
    }
}
