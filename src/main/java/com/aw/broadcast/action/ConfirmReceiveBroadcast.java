/*
 * Sends the confirm-receive action with the order id under the key order_id, and getOrderId reads
 * that key back, returning null if the intent lacks it.
 */
package com.aw.broadcast.action;

import android.content.Intent;

/** 确认收货成功广播，带订单号 */
public class ConfirmReceiveBroadcast extends ActionBroadcast {

	public ConfirmReceiveBroadcast() {
		super("com.aw.confirm_receive");
	}

	public void onReceiptConfirmed(String orderId) {
		send(new Intent(getAction()).putExtra("order_id", orderId));
	}

	public String getOrderId(Intent intent) {
		return intent.getStringExtra("order_id");
	}
}
