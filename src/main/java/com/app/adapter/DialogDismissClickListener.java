/*
 * Closes the red envelope dialog when its cancel button is tapped; the opening listener is kept
 * alongside, but the click only dismisses the dialog.
 */
package com.app.adapter;

import android.view.View;

import com.aw.util.dialog.RedEnvelopeDialog;

class DialogDismissClickListener implements View.OnClickListener {
    final RedEnvelopeOpenClickListener openListener;
    final RedEnvelopeDialog dialog;

    DialogDismissClickListener(RedEnvelopeOpenClickListener openListener, RedEnvelopeDialog dialog) {
        this.openListener = openListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
