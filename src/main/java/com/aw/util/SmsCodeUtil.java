/*
 * Generates numeric SMS codes and checks a typed code against the code and send time stored per
 * phone number in SharedPrefs.
 */
package com.aw.util;

import com.aw.application.Awu;
import com.lidroid.xutils.util.LogUtils;

import java.security.SecureRandom;
import java.util.Date;
import java.util.Random;

public class SmsCodeUtil {
	
	public static String generateIdentifyCode(){
		return randomDigits(4);
	}
	
	/**
	 * Each digit is 0 to 9 and appended as text, so leading zeros survive; a count of 0 or less
	 * returns an empty string.
	 */
	public static String randomDigits(int digitCount){
		String digits = "";
		Random random;
		
		for (int i = 0; i < digitCount; i++) {
			random = new SecureRandom();
			digits += random.nextInt(10);
		}
		
		return digits;
	}
	
	public static boolean verifyIdentifyCode(String phone,String identifyCode){
		String saveIdentifyCode = SharedPrefs.getString(Awu.getInstance(), "sms_guodu_phone_identify_code" + phone);
		
		// 验证码不写入日志
		LogUtils.i("dev 0701 验证验证码saveIdentifyCode："+(saveIdentifyCode == null ? "null" : "****"));
		LogUtils.i("dev 0701 验证验证码identifyCode："+(identifyCode == null ? "null" : "****"));

		// An absent or empty stored code never matches, and a null typed code fails equals.
		if(saveIdentifyCode != null && !saveIdentifyCode.isEmpty() && saveIdentifyCode.equals(identifyCode)){
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean isIdentifyCodeExpired(String phone){
		long saveTime = SharedPrefs.getLong(Awu.getInstance(), "sms_guodu_phone_identify_code_time" + phone);
		
		if(saveTime<=0){
			return true;
		}
		
		Date date = new Date();
		long currentTime = date.getTime();

		// Codes last five minutes (300,000 ms): saved at T, time T + 300,000 is still valid and T
		// + 300,001 is expired.
		if(currentTime > saveTime + 1000 * 60 * 5){
			return true;
		}else{
			return false;
		}
		
	}

}
