/*
 * refresh sends the bare action with no extras, through the inherited send.
 */
package com.aw.broadcast.action;

/** 刷新红包列表广播：红包页切到已领取并刷新 */
public class RefreshRedEnvelopeBroadcast extends ActionBroadcast {

	public RefreshRedEnvelopeBroadcast() {
		super("com.aw.refresh_red_envelope");
	}

	public void refresh() {
		send();
	}
}
