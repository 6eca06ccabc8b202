/*
 * On a dialog button click, shows the choice stored in selectedIndex[0] in the activity's sex text
 * field.
 */
package com.aw.fragment.account;

import android.content.DialogInterface;

class AccountSexChoiceListener implements DialogInterface.OnClickListener {

    final AccountActivity activity;
    final String[] choices;
    final int[] selectedIndex;

    AccountSexChoiceListener(AccountActivity activity, String[] choices, int[] selectedIndex) {
        this.activity = activity;
        this.choices = choices;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The clicked button's which is ignored; selectedIndex[0] must be a valid index into
        // choices.
        activity.sexText.setText(choices[selectedIndex[0]]);
    }

}
