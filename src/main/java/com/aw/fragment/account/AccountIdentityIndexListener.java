/*
 * Records the position of the tapped identity item in a one-element array shared with the confirm
 * listener, so the pick is kept until confirmation.
 */
package com.aw.fragment.account;

import android.content.DialogInterface;

class AccountIdentityIndexListener implements DialogInterface.OnClickListener {

    final AccountActivity activity;
    final int[] selection;

    AccountIdentityIndexListener(AccountActivity activity, int[] selection) {
        this.activity = activity;
        this.selection = selection;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only stores the index; no text changes until the confirm listener reads it.
        selection[0] = which;
    }

}
