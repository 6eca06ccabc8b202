/*
 * Dismisses the given dialog; DialogUtil attaches it to the close image of the alert dialog.
 */
package com.aw.util;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

final class DialogDismissListener implements OnClickListener {

	final AlertDialog dialog;
	
	DialogDismissListener(AlertDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
