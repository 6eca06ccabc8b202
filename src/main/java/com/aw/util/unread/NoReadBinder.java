/*
 * Shows the stored unread count on a NoReadView by reading the int under PrefKeys.aliNoRead, with
 * 0 when nothing is stored.
 */
package com.aw.util.unread;

import android.content.Context;

import com.aw.util.PrefKeys;
import com.aw.util.SharedPrefs;
import com.aw.view.NoReadView;

/**
 * 把保存的阿里消息未读数(由UnreadCountTask写入)显示到NoReadView上
 */
public class NoReadBinder {

	public static void bindUnreadCount(Context context, NoReadView view) {
		view.setNoRead(SharedPrefs.getIntOr(context, PrefKeys.aliNoRead, 0));
	}
}
