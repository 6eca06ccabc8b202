/*
 * When its dialog button is clicked, copies the text typed into the dialog's EditText into the
 * account screen's name field.
 */
package com.aw.fragment.account;

import android.content.DialogInterface;
import android.widget.EditText;

class AccountNameInputListener implements DialogInterface.OnClickListener {

    final AccountActivity activity;
    final EditText input;

    AccountNameInputListener(AccountActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Copied as is, with no trimming; an empty input clears the name field.
        activity.nameText.setText(input.getText().toString());
    }

}
