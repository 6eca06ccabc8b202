/*
 * Positive-button handler for a text-entry dialog. It copies the EditText content into the
 * activity's name label.
 */
package com.aw.fragment.account;

import android.content.DialogInterface;
import android.widget.EditText;

class ConfirmTextClickListener implements DialogInterface.OnClickListener {
    final MemberDetailActivity activity;
    final EditText input;

    ConfirmTextClickListener(MemberDetailActivity memberDetailActivity, EditText editText) {
        this.activity = memberDetailActivity;
        this.input = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only the displayed label changes here; no request is sent.
        this.activity.nameText.setText(this.input.getText().toString());
    }
}
