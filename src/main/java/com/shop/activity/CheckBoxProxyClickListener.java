/*
 * Lets a tap on any view it is attached to act as a tap on one CheckBox.
 */
package com.shop.activity;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxProxyClickListener implements View.OnClickListener {
   final GoodsDetailActivity activity;
   final CheckBox checkBox;

   CheckBoxProxyClickListener(GoodsDetailActivity activity, CheckBox checkBox) {
      this.activity = activity;
      this.checkBox = checkBox;
   }

   @Override
   public void onClick(View arg0) {
      // performClick toggles the box and fires its listeners as a real tap would.
      this.checkBox.performClick();
   }
}
