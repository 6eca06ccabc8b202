/*
 * Records the dialog item the user tapped into a shared one-element array.
 */
package com.aw.fragment.account;

import android.content.DialogInterface;

class IndexPickListener implements DialogInterface.OnClickListener {
    final MemberDetailActivity activity;
    /**
     * One-element array used as a mutable holder, so the code that built the dialog can read the
     * chosen index later.
     */
    final int[] index;

    IndexPickListener(MemberDetailActivity memberDetailActivity, int[] index) {
        this.activity = memberDetailActivity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Each tap overwrites the slot, so only the last choice is kept.
        this.index[0] = i;
    }
}
