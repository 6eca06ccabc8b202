/*
 * Finishes a red envelope claim started by the dialog's receive button: on a response it drops the
 * envelope from the unreceived list, opens the detail screen with its amount, refreshes a
 * broadcast receiver and closes the dialog, reaching all of these through the receive listener. A
 * failed request only shows a toast with the message.
 */
package com.app.adapter;

import com.aw.activity.user.gift.RedEnvelopeDetailActivity;
import com.aw.broadcast.BroadcastManager;
import com.aw.request.api.user.ApiReceiveRedEnvelope;
import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.util.ToastUtil;

class ReceiveRedEnvelopeCallback implements ApiRequestCallback {
    final RedEnvelopeUnreceivedAdapter.ReceiveClickListener receiveListener;
    final ApiReceiveRedEnvelope request;

    ReceiveRedEnvelopeCallback(RedEnvelopeUnreceivedAdapter.ReceiveClickListener receiveListener, ApiReceiveRedEnvelope request) {
        this.receiveListener = receiveListener;
        this.request = request;
    }

    @Override
    public void success(String message) {
        // Both outcomes of isSuccessCode run the same four steps; only the comments tell them
        // apart.
        if (!request.isSuccessCode()) {
            //显示该已经领取的红包
            receiveListener.getAdapter().removeRedpacket(receiveListener.redpacketId);
            RedEnvelopeDetailActivity.start(receiveListener.getAdapter().context, receiveListener.amount);
            BroadcastManager.getInstance().receivers.sixthReceiver.refresh();
            receiveListener.dialog.dismiss();
        } else {
            //显示领取成功的红包
            receiveListener.getAdapter().removeRedpacket(receiveListener.redpacketId);
            RedEnvelopeDetailActivity.start(receiveListener.getAdapter().context, receiveListener.amount);
            BroadcastManager.getInstance().receivers.sixthReceiver.refresh();

            receiveListener.dialog.dismiss();
        }
    }

    @Override
    public void fail(String message) {
        ToastUtil.showToast((new StringBuilder("领取失败：")).append(message).toString());
    }
}
