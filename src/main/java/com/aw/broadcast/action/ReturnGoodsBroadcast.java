/*
 * refresh sends the bare return-goods action without extras.
 */
package com.aw.broadcast.action;

/** 发起退货申请成功广播 */
public class ReturnGoodsBroadcast extends ActionBroadcast {

	public ReturnGoodsBroadcast() {
		super("com.aw.return_goods");
	}

	public void refresh() {
		send();
	}
}
