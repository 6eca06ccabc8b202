package com.shop.activity;

import android.content.DialogInterface;

/**
 * Same behaviour as SuitLoadErrorDialogListener: any button press finishes the owner's activity.
 */
class SuitRequestErrorDialogListener implements DialogInterface.OnClickListener {
   final SuitDetailCallback owner;

   SuitRequestErrorDialogListener(SuitDetailCallback owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.owner.activity.finish();
   }
}
