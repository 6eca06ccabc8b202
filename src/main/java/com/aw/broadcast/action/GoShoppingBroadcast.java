/*
 * Adds nothing but its action, so callers use the inherited send.
 */
package com.aw.broadcast.action;

/** 带我去逛逛广播：主页切到首页 */
public class GoShoppingBroadcast extends ActionBroadcast {

	public GoShoppingBroadcast() {
		super("com.aw.go_shopping");
	}
}
