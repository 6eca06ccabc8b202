/*
 * Closes the activity held by the owning SuitDetailCallback when any button of its dialog is
 * pressed.
 */
package com.shop.activity;

import android.content.DialogInterface;

class SuitLoadErrorDialogListener implements DialogInterface.OnClickListener {
   final SuitDetailCallback owner;

   SuitLoadErrorDialogListener(SuitDetailCallback owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // which is ignored, so every button finishes the activity.
      this.owner.activity.finish();
   }
}
