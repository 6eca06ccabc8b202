/*
 * Wraps a button listener so the caller's listener, if any, runs first and the dialog is then
 * dismissed only when dismissOnClick is true; DialogUtil puts it on the ok button.
 */
package com.aw.util;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

final class ButtonClickListener implements OnClickListener {
	final OnClickListener listener;
	final boolean dismissOnClick;
	final AlertDialog dialog;
	
	ButtonClickListener(OnClickListener listener, boolean dismissOnClick, AlertDialog dialog) {
		this.listener = listener;
		this.dismissOnClick = dismissOnClick;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		if(listener != null){
			listener.onClick(view);
		}
		if(dismissOnClick){
			dialog.dismiss();
		}
	}
	
}
