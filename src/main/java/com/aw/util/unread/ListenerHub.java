/*
 * Process-wide registry of IntListener objects held in one eagerly created instance that callers
 * add to and remove from.
 */
package com.aw.util.unread;

import java.util.ArrayList;

/**
 * 未读消息数监听者的单例集合
 */
public class ListenerHub {
	private static ListenerHub instance = new ListenerHub();
	/**
	 * Duplicates are allowed, and remove drops only the first equal entry; getListeners returns
	 * this list itself, so changes made through it alter the hub.
	 */
	private final ArrayList<IntListener> listeners = new ArrayList<IntListener>();

	private ListenerHub() {}

	public static ListenerHub getInstance() {
		return instance;
	}

	public void addListener(IntListener listener) {
		listeners.add(listener);
	}

	public void removeListener(IntListener listener) {
		listeners.remove(listener);
	}

	public ArrayList<IntListener> getListeners() {
		return listeners;
	}
}
