/*
 * Opens the red envelope dialog for one unreceived record: it shows a random message, lets the
 * cancel button dismiss the dialog, and wires the receive button to claim that record's id and
 * amount.
 */
package com.app.adapter;

import android.view.View;

import com.aw.R;
import com.aw.util.SloganUtil;
import com.aw.util.dialog.RedEnvelopeDialog;

class RedEnvelopeOpenClickListener implements View.OnClickListener {
    final RedEnvelopeUnreceivedAdapter adapter;
    final int position;

    RedEnvelopeOpenClickListener(RedEnvelopeUnreceivedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        final RedEnvelopeDialog dialog = new RedEnvelopeDialog(adapter.context, R.style.dialog);
        dialog.setCanceledOnTouchOutside(true);
        // Content and buttons are set after show(), and each click builds a new dialog.
        dialog.show();
        dialog.getContent().setText(SloganUtil.randomMessage());
        dialog.getCancelButton().setOnClickListener(new DialogDismissClickListener(this, dialog));
        dialog.getReceiveButton().setOnClickListener(adapter.new ReceiveClickListener(adapter.getRecord(position).getRedpacket_id(), dialog, adapter.getRecord(position).getRed_available_amount()));
    }
}
