/*
 * Static wrapper over the app's default SharedPreferences. The first call loads the instance from
 * the Context it is given into a static field, and every later call reuses it whatever Context is
 * passed. Getters without a default hand off to the Or variants with -1, false or an empty string.
 * Writes use commit(), so each put, remove or clear writes synchronously before returning.
 */
package com.aw.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * sharedPreferences工具类
 */
public class SharedPrefs {
	/** sharedPreferences对象 */
	private static SharedPreferences sp = null;

	/**
	 * 获取sp对象
	 */
	private static void getSPInstance(Context ctx) {
		// No locking is used around this check.
		if (sp == null) {
			sp = PreferenceManager.getDefaultSharedPreferences(ctx);
		}
	}
	
	/**
	 * <br>保存int值
	 */
	public static void putInt(Context ctx, String key, int value) {
		if (sp == null) {
			getSPInstance(ctx);
		}
		// The boolean result of commit() is ignored, so a failed write goes unreported.
		sp.edit().putInt(key, value).commit();
	}

	/**
	 * 读取int值
	 * 
	 * @return int值,key不存在时为-1
	 */
	public static int getInt(Context ctx, String key) {
		if (sp == null) {
			getSPInstance(ctx);
		}
		// A stored -1 cannot be told apart from a missing key.
		return getIntOr(ctx, key, -1);
	}

	/**
	 * 读取int值,可设置默认值
	 * 
	 * @param defValue
	 *            key不存在时的默认值
	 * @return int值
	 */
	public static int getIntOr(Context ctx, String key, int defValue) {
		if (sp == null) {
			getSPInstance(ctx);
		}
		// A key stored with another type makes getInt throw ClassCastException.
		return sp.getInt(key, defValue);
	}

	/**
	 * <br>保存long值
	 */
	public static void putLong(Context ctx, String key, long value) {
		if (sp == null) {
			getSPInstance(ctx);
		}
		sp.edit().putLong(key, value).commit();
	}

	/**
	 * 读取long值
	 * 
	 * @return long值,key不存在时为-1
	 */
	public static long getLong(Context ctx, String key) {
		if (sp == null) {
			getSPInstance(ctx);
		}
		return getLongOr(ctx, key, -1l);
	}

	/**
	 * 读取long值,可设置默认值
	 * 
	 * @param defValue
	 *            key不存在时的默认值
	 * @return long值
	 */
	public static long getLongOr(Context ctx, String key, long defValue) {
		if (sp == null) {
			getSPInstance(ctx);
		}
		return sp.getLong(key, defValue);
	}

	/**
	 * <br>保存boolean值
	 */
	public static void putBoolean(Context ctx, String key, boolean value) {
		if (sp == null) {
			getSPInstance(ctx);
		}
		sp.edit().putBoolean(key, value).commit();
	}

	/**
	 * 读取boolean值
	 * 
	 * @return boolean值,key不存在时为false
	 */
	public static boolean getBoolean(Context ctx, String key) {
		if (sp == null) {
			getSPInstance(ctx);
		}
		return getBooleanOr(ctx, key, false);
	}

	/**
	 * 读取boolean值,可设置默认值
	 * 
	 * @param defValue
	 *            key不存在时的默认值
	 * @return boolean值
	 */
	public static boolean getBooleanOr(Context ctx, String key, boolean defValue) {
		if (sp == null) {
			getSPInstance(ctx);
		}
		return sp.getBoolean(key, defValue);
	}

	/**
	 * <br>保存String值
	 */
	public static void putString(Context ctx, String key, String value) {
		if (sp == null) {
			getSPInstance(ctx);
		}
		sp.edit().putString(key, value).commit();
	}

	/**
	 * 读取String值
	 * 
	 * @return String值,key不存在时为空字符串
	 */
	public static String getString(Context ctx, String key) {
		if (sp == null) {
			getSPInstance(ctx);
		}
		// An empty string also stands for a missing key.
		return getStringOr(ctx, key, "");
	}

	/**
	 * 读取String值,可设置默认值
	 * 
	 * @param defValue
	 *            key不存在时的默认值
	 * @return String值
	 */
	public static String getStringOr(Context ctx, String key, String defValue) {
		if (sp == null) {
			getSPInstance(ctx);
		}
		return sp.getString(key, defValue);
	}

	/**
	 * <br>删除对应key的值
	 */
	public static void remove(Context ctx, String key) {
		if (sp == null) {
			getSPInstance(ctx);
		}
		sp.edit().remove(key).commit();
	}

	/**
	 * <br>清空数据
	 */
	public static void clear(Context ctx) {
		if (sp == null) {
			getSPInstance(ctx);
		}
		// Removes every key in the default preferences file, including keys written without this
		// class.
		sp.edit().clear().commit();
	}

}
