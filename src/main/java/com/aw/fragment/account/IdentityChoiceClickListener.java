package com.aw.fragment.account;

import android.content.DialogInterface;

/**
 * Writes the chosen identity into the member detail's identifyText when the dialog is confirmed.
 */
class IdentityChoiceClickListener implements DialogInterface.OnClickListener {
    final MemberDetailActivity activity;
    final String[] options;
    final int[] selected;

    IdentityChoiceClickListener(MemberDetailActivity memberDetailActivity, String[] options, int[] selected) {
        this.activity = memberDetailActivity;
        this.options = options;
        this.selected = selected;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The clicked index i is ignored and selected[0] is read at click time, so another
        // listener can update it after construction; an out-of-range value throws.
        this.activity.identifyText.setText(this.options[this.selected[0]]);
    }
}
