/*
 * Masks the digits at indexes 3 to 6; the input needs at least 11 characters or substring throws,
 * and anything past index 10 is dropped.
 */
package com.aw.util;

public class MaskUtil {

	/** 隐藏手机号中间四位，如 138****5678 */
	public static String maskPhone(String phone) {
		return phone.substring(0, 3) + "****" + phone.substring(7, 11);
	}
}
