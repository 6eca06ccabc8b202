/*
 * Dialog that inflates its own red envelope layout in onCreate and exposes the text view and the
 * two image buttons, so callers can set the message and attach click listeners.
 */
package com.aw.util.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.aw.R;

public class RedEnvelopeDialog extends AlertDialog {

    TextView content;
    ImageView receiveButton;
    ImageView cancelButton;

    public RedEnvelopeDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_redenvelope);
        // These lookups run only when the dialog is first created, on show or create, so the
        // getters return null before that and callers must wire views afterwards.
        content = (TextView) findViewById(R.id.reenvelope_content);
        receiveButton = (ImageView) findViewById(R.id.receive_button);
        cancelButton = (ImageView) findViewById(R.id.dialog_cancel);
    }

    public TextView getContent() {
        return content;
    }

    public ImageView getReceiveButton() {
        return receiveButton;
    }

    public ImageView getCancelButton() {
        return cancelButton;
    }
}
