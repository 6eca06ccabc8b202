/*
 * Offers three method names for one check; the two aliases delegate to isValidPhone.
 */
package com.aw.util;

/**
 * 手机号校验：11位，以1开头
 */
public class PhoneUtils {

	public static boolean isValidPhone(String phone) {
		// matches requires the whole string to fit, so exactly "1" followed by ten digits; null
		// gives false.
		return phone != null && phone.matches("1\\d{10}");
	}

	public static boolean isPhoneValid(String phone) {
		return isValidPhone(phone);
	}

	public static boolean isMobile(String phone) {
		return isValidPhone(phone);
	}
}
