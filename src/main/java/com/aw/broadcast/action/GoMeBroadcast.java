/*
 * Its refresh only calls send, emitting the bare go_me action.
 */
package com.aw.broadcast.action;

/** 我的广播：主页切到"我的" */
public class GoMeBroadcast extends ActionBroadcast {

	public GoMeBroadcast() {
		super("com.aw.go_me");
	}

	public void refresh() {
		send();
	}
}
