/*
 * Single-method callback that receives a new int value; ListenerHub keeps a list of them.
 */
package com.aw.util.unread;

/** 接收一个整数变化(如未读消息数) */
public interface IntListener {
	void onChanged(int value);
}
