/*
 * Stores the position of the tapped sex option in a one-element array, so another listener can
 * read the latest selection later.
 */
package com.aw.fragment.account;

import android.content.DialogInterface;

class AccountSexIndexListener implements DialogInterface.OnClickListener {

    final AccountActivity activity;
    final int[] selection;

    AccountSexIndexListener(AccountActivity activity, int[] selection) {
        this.activity = activity;
        this.selection = selection;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each tap overwrites the previous index, so only the last tap counts.
        selection[0] = which;
    }

}
