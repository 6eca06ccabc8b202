/*
 * When the dialog's confirm button is clicked, copies into the account screen's identity field the
 * choice whose index sits in a one-element array shared with the item listener.
 */
package com.aw.fragment.account;

import android.content.DialogInterface;

class AccountIdentityChoiceListener implements DialogInterface.OnClickListener {

    final AccountActivity activity;
    final String[] choices;
    final int[] selectedIndex;

    AccountIdentityChoiceListener(AccountActivity activity, String[] choices, int[] selectedIndex) {
        this.activity = activity;
        this.choices = choices;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reads selectedIndex[0] rather than which, so the text follows the last tapped item; the
        // stored index must lie within choices.
        activity.identifyText.setText(choices[selectedIndex[0]]);
    }

}
