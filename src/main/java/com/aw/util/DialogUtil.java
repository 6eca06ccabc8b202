/*
 * Builds dialogs with custom layouts on an AlertDialog styled with R.style.process_dialog. The
 * alert overloads fill in defaults and hand off down a chain to showAlertDialogFull:
 * non-cancelable, no cancel listener, no button texts and dismissOnClick true. Each builder calls
 * show() before setContentView and before looking up views in the dialog's window. Button
 * behaviour lives in small listener classes that hold the dialog.
 */
package com.aw.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aw.R;

/**
 * 显示dialog工具类
 */
public class DialogUtil {
	
	/**
	 * 显示确认框
	 * @param context
	 * @param mTitle
	 * @param mMessage
	 * @param okListener
	 */
	public static void showConfirmDialog(final Context context, String mTitle, String mMessage, OnClickListener okListener) {
		// Confirm dialogs default to non-cancelable.
		showConfirmDialogCancelable(context, false, mTitle, mMessage, okListener);
	}

	/**
	 * 显示可点击消失的confirm对话框
	 * @param context
	 * @param mTitle
	 * @param mMessage
	 * @param okListener
	 */
	public static void showConfirmDialogCancelable(final Context context,  boolean cancelable, String mTitle, String mMessage, OnClickListener okListener) {
		// The layout is set after show(), since AlertDialog builds its own content when first
		// shown and would replace a layout set before that.
		AlertDialog dialog = new AlertDialog.Builder(context, R.style.process_dialog).setCancelable(cancelable).create();
		dialog.show();
		dialog.setContentView(R.layout.my_confirmdialog);
		TextView title = (TextView) dialog.getWindow().findViewById(R.id.myConfirmDialog_tvTitle);
		TextView content = (TextView) dialog.getWindow().findViewById(R.id.myConfirmDialog_tv);
		title.setText(mTitle);
		content.setText( mMessage);
		dialog.getWindow().findViewById(R.id.myConfirmDialog_bt_ok).setOnClickListener(new ConfirmOkClickListener(okListener, dialog));	
	}
	
	/**
	 * Non-cancelable alert with the layout's button texts and no cancel listener.
	 */
	public static void showAlertDialog(Context context, String mTitle, String mMessage, String leftBtnText, OnClickListener okListener) {
		showAlertDialogCancelable(context, false, mTitle, mMessage, okListener);
	}
	
	public static void showAlertDialogCancelable(Context context,boolean cancelable, String mTitle, String mMessage, OnClickListener okListener) {
		showAlertDialogWithButtons(context, cancelable, mTitle, mMessage, okListener, null, null);
	}
	
	public static void showAlertDialogWithButtons(Context context,boolean cancelable, String mTitle, String mMessage, OnClickListener okListener, String cancelBtnText, String okBtnText) {
		showAlertDialogWithListeners(context, cancelable, mTitle, mMessage, null, okListener, cancelBtnText, okBtnText);
	}
	
	public static void showAlertDialogWithListeners(Context context,boolean cancelable, String mTitle, String mMessage, OnClickListener cancelListener, OnClickListener okListener, String cancelBtnText, String okBtnText) {
		showAlertDialogFull(context, cancelable, mTitle, mMessage, cancelListener, okListener, cancelBtnText, okBtnText, true);
	}
	
	/**
	 * Passing dismissOnClick false keeps the ok button from dismissing the dialog and also hides
	 * the close image; the update flows pass false for forced updates.
	 */
	public static void showAlertDialogFull(Context context,boolean cancelable, 
			String mTitle,
			String mMessage,
			OnClickListener cancelListener, 
			OnClickListener okListener, 
			String cancelBtnText,
			String okBtnText,
			boolean dismissOnClick) {
		// Any exception while building the dialog is printed and swallowed, so the caller gets
		// neither a dialog nor an error.
		try {
			AlertDialog dialog = new AlertDialog.Builder(context, R.style.process_dialog).setCancelable(cancelable).create();
			dialog.show();
			dialog.setContentView(R.layout.my_alertdialog);
			TextView title = (TextView) dialog.getWindow().findViewById(R.id.myAlertDialog_title);
			TextView content = (TextView) dialog.getWindow().findViewById(R.id.myAlertDialog_tv);
			TextView contentSub = (TextView) dialog.getWindow().findViewById(R.id.myAlertDialog_tvSub);
			Button cancel = (Button) dialog.getWindow().findViewById(R.id.myAlertDialog_bt_cancel);
			Button okBtn = (Button) dialog.getWindow().findViewById(R.id.myAlertDialog_bt_ok);
			ImageView close = (ImageView)dialog.getWindow().findViewById(R.id.dialog_cancel_img);
			
			// Null or empty texts leave the button labels defined in the layout.
			if(cancelBtnText!= null && !cancelBtnText.equals("")){
				cancel.setText(cancelBtnText);
			}
			
			if(okBtnText != null && !okBtnText.equals("")){
				okBtn.setText(okBtnText);
			}
			
			title.setText(mTitle);
			content.setText( mMessage);
			// The secondary text view is hidden in every dialog built here.
			contentSub.setVisibility(View.GONE);
			if(dismissOnClick==false){
				close.setVisibility(View.GONE);
			}
			dialog.getWindow().findViewById(R.id.myAlertDialog_bt_cancel).setOnClickListener(new CancelClickListener(cancelListener, dialog));	
			dialog.getWindow().findViewById(R.id.myAlertDialog_bt_ok).setOnClickListener(new ButtonClickListener(okListener, dismissOnClick, dialog));
			close.setOnClickListener(new DialogDismissListener(dialog));
		} catch (Exception e) {
			e.printStackTrace();	
		}
		
	}
	
	/**
	 * Shows a prepayment and a returned-cash amount, each prefixed with the yuan sign, e.g. prepay
	 * 99.00 shows as 先付款：￥99.00; only the delete image is wired, and it dismisses the dialog.
	 */
	public static void showReturnCashDialog(Context context,boolean cancelable,String prepay,String returnCash) {
		
		AlertDialog dialog = new AlertDialog.Builder(context, R.style.process_dialog).setCancelable(cancelable).create();
		dialog.show();
		dialog.setContentView(R.layout.dialog_return_crash);
		ImageView close = (ImageView)dialog.getWindow().findViewById(R.id.delete_img);
		TextView returnCashTv = (TextView)dialog.getWindow().findViewById(R.id.return_cash);
		TextView payCashTv = (TextView)dialog.getWindow().findViewById(R.id.pay_cash);
		payCashTv.setText("先付款：￥" + prepay);
		returnCashTv.setText("￥" + returnCash);
		close.setOnClickListener(new ReturnCashCloseListener(dialog));
	}
}
