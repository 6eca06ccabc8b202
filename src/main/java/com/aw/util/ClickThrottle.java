/*
 * Reports whether a call comes within 500 ms of the previous one; every call resets the reference
 * time, whether or not it was rapid.
 */
package com.aw.util;

public class ClickThrottle {
	private static long lastClickTime = 0;

	public synchronized static boolean isRapidClick(){
		long nowTime = System.currentTimeMillis();
		boolean result;
		result = nowTime - lastClickTime <= 500;
		lastClickTime = nowTime;
		return result;
	}
}
