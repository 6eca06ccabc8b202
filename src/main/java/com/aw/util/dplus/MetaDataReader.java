/*
 * Reads a string from the application's manifest meta-data through PackageManager. It returns null
 * when the context or name is missing, or when the entry cannot be read.
 */
package com.aw.util.dplus;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;

public class MetaDataReader
{
	
	/**
	 * 封装的AndroidManifest.xml读取Application metaData元素的工具方法.
	 *
	 * @param context
	 *            上下文
	 * @param metaName
	 *            android:name属性
	 * @return data metaData元素的值
	 */
	public static String getMetaData(Context context, String metaName) {

		String resultData = null;
		// TextUtils.isEmpty rejects both null and empty names before any package lookup.
		if (context != null && !TextUtils.isEmpty(metaName)) {
			try {
				PackageManager packageManager = context.getPackageManager();
				if (packageManager != null) {
					ApplicationInfo applicationInfo = packageManager
							.getApplicationInfo(context.getPackageName(),
									PackageManager.GET_META_DATA);
					if (applicationInfo != null) {
						if (applicationInfo.metaData != null) {
							// Bundle.getString returns null for an absent key or for a value that
							// is not a String, such as numeric meta-data.
							resultData = applicationInfo.metaData
									.getString(metaName);

							LogUtils.i("wq 0810 resultData："+resultData);
						}
					}


				}

			} catch (PackageManager.NameNotFoundException e) {
				// A failed lookup is logged and swallowed, so callers only see null.
				LogUtils.i("");
				e.printStackTrace();
			}

		}

		return resultData;
	}



}
