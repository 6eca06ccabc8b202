/*
 * Close handler for the dialog from DialogUtil.showReturnCashDialog; it only dismisses that
 * dialog.
 */
package com.aw.util;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

final class ReturnCashCloseListener implements OnClickListener {
	final AlertDialog dialog;

	ReturnCashCloseListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
