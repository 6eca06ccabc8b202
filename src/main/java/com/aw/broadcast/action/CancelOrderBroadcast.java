/*
 * Sends the cancel-order action; refresh and notifyChanged both call the plain send, so they emit
 * the same intent.
 */
package com.aw.broadcast.action;

/** 取消订单成功广播 */
public class CancelOrderBroadcast extends ActionBroadcast {

	public CancelOrderBroadcast() {
		super("com.aw.cancel_order");
	}

	public void refresh() {
		send();
	}

	public void notifyChanged() {
		send();
	}
}
