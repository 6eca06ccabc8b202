/*
 * Shows short toasts through a single shared Toast built on the application context.
 */
package com.aw.util;

import android.content.Context;
import android.widget.Toast;

import com.aw.application.Awu;

/** 
 * @Description 类描述：提示的工具类
 */
public abstract class ShowToast {
	private static Toast toast = null;

	/**
	 * Captured once, when the class first loads, from the Awu application instance.
	 */
	private static final  Context context = Awu.getInstance().getApplicationContext();

	// 复用同一个toast对象，避免同时产生多个
	public static void shortTime(Object text) {
		if (context != null) {
			if (toast == null) {
				// Concatenating with "" turns any object into text, so null shows as "null".
				toast = Toast.makeText(context, "" + text, Toast.LENGTH_SHORT);
			} else {
				// Reusing the toast replaces the message in place. Rapid calls update one toast
				// instead of queuing several.
				toast.setText("" + text);
			}
			toast.show();
		}
	}
}
