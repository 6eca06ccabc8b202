/*
 * When confirmed, writes the sex option at the shared stored index into the add-member screen's
 * sex field, working with the listener that records taps.
 */
package com.aw.fragment.account;

import android.content.DialogInterface;

class AddMemberSexChoiceListener implements DialogInterface.OnClickListener {

    final AddMemberActivity activity;
    final String[] choices;
    final int[] selectedIndex;

    AddMemberSexChoiceListener(AddMemberActivity activity, String[] choices, int[] selectedIndex) {
        this.activity = activity;
        this.choices = choices;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stored index must fall within choices, or an ArrayIndexOutOfBoundsException is
        // thrown.
        activity.sexText.setText(choices[selectedIndex[0]]);
    }

}
