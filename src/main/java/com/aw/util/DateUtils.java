/*
 * Converts between epoch times and date strings using java.sql.Date, with each method putting a
 * new SimpleDateFormat into the shared static field before using it.
 */
package com.aw.util;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateUtils {
	private static SimpleDateFormat sf = null;

	/** 获取当前 日期 时间 */
	public static String getCurrentDate() {
		Date d = new Date(System.currentTimeMillis());
		sf = new SimpleDateFormat("yyyy-MM-dd");
		return sf.format(d);
	}

	/** 日期时间 - 将长整型数字转换为日期格式的字符串 */
	public static String getDateToString(long time) {
		// Input is in seconds and is multiplied to milliseconds; for example, 86400 becomes
		// 86400000 ms.
		Date d = new Date(time * 1000);
		sf = new SimpleDateFormat("yyyy-MM-dd");
		return sf.format(d);
	}

	/** 日期时间 - 将长整型数字转换为日期格式的字符串 */
	public static String getDateToString2(long time) {
		Date d = new Date(time * 1000);
		sf = new SimpleDateFormat("MM/dd");
		return sf.format(d);
	}

	/** 日期时间 - 将“yyyy-MM-dd”型字符串转换为长整型数字 */
	public static long getStringToDate(String time) {
		sf = new SimpleDateFormat("yyyy-MM-dd");
		// On a parse error the date stays at epoch 0, so 0 is returned; the result is in
		// milliseconds, unlike the seconds the formatters take.
		Date date = new Date(0);
		try {
			date = new Date(sf.parse(time).getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}
}
