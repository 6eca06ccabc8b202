package com.shop.activity;

import android.content.DialogInterface;

/**
 * Same behaviour as ExitOnClickListener: any button press finishes the owner's activity.
 */
class ExitOnClickListenerAlt implements DialogInterface.OnClickListener {
   final SuitDetailCallback owner;

   ExitOnClickListenerAlt(SuitDetailCallback paramSuitDetailCallback) {
      this.owner = paramSuitDetailCallback;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.owner.activity.finish();
   }
}
