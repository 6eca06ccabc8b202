/*
 * Keeps the position of the last tapped sex option in a one-element array shared with the
 * add-member confirm listener.
 */
package com.aw.fragment.account;

import android.content.DialogInterface;

class AddMemberSexIndexListener implements DialogInterface.OnClickListener {

    final AddMemberActivity activity;
    final int[] selection;

    AddMemberSexIndexListener(AddMemberActivity activity, int[] selection) {
        this.activity = activity;
        this.selection = selection;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Overwritten on every tap; nothing is shown until confirmation.
        selection[0] = which;
    }

}
