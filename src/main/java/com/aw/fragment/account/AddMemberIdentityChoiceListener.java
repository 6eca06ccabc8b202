/*
 * When the confirm button is clicked, shows in the add-member identity field the choice at the
 * index kept in a one-element array that the item listener fills.
 */
package com.aw.fragment.account;

import android.content.DialogInterface;

class AddMemberIdentityChoiceListener implements DialogInterface.OnClickListener {

    final AddMemberActivity activity;
    final String[] choices;
    final int[] selectedIndex;

    AddMemberIdentityChoiceListener(AddMemberActivity activity, String[] choices, int[] selectedIndex) {
        this.activity = activity;
        this.choices = choices;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uses the stored index, not which; if no item was tapped, the value the array was created
        // with decides the text.
        activity.identifyText.setText(choices[selectedIndex[0]]);
    }

}
