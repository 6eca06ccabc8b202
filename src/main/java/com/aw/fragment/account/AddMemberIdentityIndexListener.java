/*
 * Saves the position of the tapped identity item in a shared one-element array for the add-member
 * confirm listener to read.
 */
package com.aw.fragment.account;

import android.content.DialogInterface;

class AddMemberIdentityIndexListener implements DialogInterface.OnClickListener {

    final AddMemberActivity activity;
    final int[] selection;

    AddMemberIdentityIndexListener(AddMemberActivity activity, int[] selection) {
        this.activity = activity;
        this.selection = selection;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The single-slot array lets this listener and the confirm listener share one mutable int.
        selection[0] = which;
    }

}
