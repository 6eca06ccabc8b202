/*
 * Builds custom non-cancelable alert dialogs from app layouts: a one-button confirm dialog and a
 * two-button select dialog. Both follow the same sequence: create the dialog with the
 * process_dialog style, show it, then swap in the layout and fill its views. The caller's listener
 * runs before the dialog is dismissed.
 */
package com.aw.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.aw.R;

/**
 * @Description 类描述：显示提示对话框的工具类
 */
public class ShowDialog {
    /**
     * 确定的对话框
     * @param context
     * @param title
     * @param message
     * @param myListener
     */
    public static void showConfirmDialog(Context context, String title, String message, View.OnClickListener myListener) {
        final View.OnClickListener thisListener = myListener;
        // setCancelable(false) means back presses and outside taps do nothing, so the buttons are
        // the only way to close the dialog.
        final AlertDialog myAlertDialog = new AlertDialog.Builder(context,
                R.style.process_dialog)
                .setCancelable(false)
                .create();

        // show() must come first, because setContentView on the dialog after showing replaces the
        // default AlertDialog content. The findViewById calls below only find the custom views
        // once that layout is installed.
        myAlertDialog.show();
        myAlertDialog.setContentView(R.layout.my_confirmdialog);
        TextView titleTextView = (TextView) myAlertDialog.getWindow().findViewById(R.id.myConfirmDialog_tvTitle);
        TextView messageTextView = (TextView) myAlertDialog.getWindow().findViewById(R.id.myConfirmDialog_tv);
        titleTextView.setText(title);
        messageTextView.setText(message);
        myAlertDialog.getWindow().findViewById(R.id.myConfirmDialog_bt_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The listener gets the OK button as its view, and the dialog closes even if the
                // listener starts another screen.
                thisListener.onClick(view);
                myAlertDialog.dismiss();

            }
        });
    }

    /**
     * 选择性对话框
     *
     * @param context
     * @param title
     * @param message
     * @param msgSub
     * @param myListener
     */
    public static void showSelectDialog(Context context, String title, String message, String msgSub, View.OnClickListener myListener) {
        final View.OnClickListener thisListener = myListener;
        final AlertDialog myAlertDialog = new AlertDialog.Builder(context,
                R.style.process_dialog)
                .setCancelable(false)
                .create();

        myAlertDialog.show();
        // Same show-then-setContentView order as the confirm dialog, here with the two-button
        // layout.
        myAlertDialog.setContentView(R.layout.my_alertdialog);
        TextView titleTextView = (TextView) myAlertDialog.getWindow().findViewById(R.id.myAlertDialog_title);
        TextView messageTextView = (TextView) myAlertDialog.getWindow().findViewById(R.id.myAlertDialog_tv);
        TextView messageTextSub = (TextView) myAlertDialog.getWindow().findViewById(R.id.myAlertDialog_tvSub);
        titleTextView.setText(title);
        messageTextView.setText(message);
        messageTextSub.setText(msgSub);
        // msgSub must not be null, since equals is called on it. An empty string hides the
        // secondary line entirely instead of leaving a blank gap.
        if (msgSub.equals("")) {
            messageTextSub.setVisibility(View.GONE);
        }
        myAlertDialog.getWindow().findViewById(R.id.myAlertDialog_bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses. The caller's listener is never told about it.
                myAlertDialog.dismiss();
            }
        });

        myAlertDialog.getWindow().findViewById(R.id.myAlertDialog_bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only OK reaches the caller's listener, followed by dismissal.
                thisListener.onClick(v);
                myAlertDialog.dismiss();
            }
        });

    }
}
