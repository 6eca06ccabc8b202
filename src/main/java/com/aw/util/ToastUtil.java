/*
 * Shows short toasts through one reused Toast on the application context taken at class load; a
 * new call replaces the text instead of queueing another toast.
 */
package com.aw.util;

import android.content.Context;
import android.widget.Toast;

import com.aw.application.Awu;

public abstract class ToastUtil {
	private final static Context appContext = Awu.getInstance().getApplicationContext();
	private static Toast toast = null;
	
	public static void showToast(Object text){
		if(appContext != null){
			if (toast == null) {
				toast = Toast.makeText(appContext, text + "", Toast.LENGTH_SHORT);
			}else{
				toast.setText(text + "");
			}
			toast.show();
		}
	}

}
