/*
 * Each subclass fixes one action in its constructor, and send turns that action into an Intent for
 * Awu's sendBroadcast.
 */
package com.aw.broadcast.action;

import android.content.Intent;

import com.aw.application.Awu;

/**
 * 应用内广播：以action区分，BaseActivity按BroadcastManager.receivers.actions注册接收
 */
public class ActionBroadcast {
	private final String action;

	ActionBroadcast(String action) {
		this.action = action;
	}

	public String getAction() {
		return action;
	}

	/** 发出本广播 */
	public void send() {
		send(new Intent(action));
	}

	/**
	 * Package-private so a subclass can attach extras before sending, as ConfirmReceiveBroadcast
	 * does with the order id.
	 */
	void send(Intent intent) {
		Awu.getInstance().sendBroadcast(intent);
	}
}
