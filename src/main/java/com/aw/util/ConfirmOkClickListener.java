/*
 * Confirm-side twin of CancelClickListener: it calls the given listener when that is non-null and
 * then dismisses the dialog in every case.
 */
package com.aw.util;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

final class ConfirmOkClickListener implements OnClickListener {
	final OnClickListener listener;
	final AlertDialog dialog;

	ConfirmOkClickListener(OnClickListener listener, AlertDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (listener != null) {
			listener.onClick(view);
		}
		// The dialog closes even if the wrapped listener was null.
		dialog.dismiss();
	}

}
