/*
 * Builds and shows a loading dialog whose window content is replaced by a custom layout with a
 * message line. Dismiss does nothing before show, and it prints any exception rather than throwing
 * it.
 */
package com.aw.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aw.R;

public class ProcessDialog extends AlertDialog.Builder {
	private String message = "正在加载...";

	private AlertDialog alertDialog;
	private View contentView;
	private TextView titleText;
	private Context ownerContext;
	public ProcessDialog(Context context) {
		super(context, R.style.process_dialog);
		ownerContext = context;
	}

	/**
	 * Takes effect only if called before show, because show is where the text is applied.
	 */
	public ProcessDialog setMessage(String message) {
		this.message = message;
		return this;
	}

	public void dismissSafely() {
		try {
			if (null != alertDialog && alertDialog.isShowing()) {
				alertDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
}
	}

	public void dismiss() {
		dismissSafely();
	}

	@Override
	public AlertDialog show() {
		alertDialog = super.show();
		contentView = LayoutInflater.from(ownerContext).inflate(R.layout.process_dialog_layout, null);
		titleText = (TextView) contentView.findViewById(R.id.tv_process_title);

		// super.show() has already created the window, so its content can now be swapped for the
		// inflated layout.
		alertDialog.getWindow().setContentView(contentView);
		alertDialog.setCancelable(true);
		titleText.setText(message + "...");
		return null;
	}
}
