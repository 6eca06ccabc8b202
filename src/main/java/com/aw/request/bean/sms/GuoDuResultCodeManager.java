/*
 * Static tables for result codes: successCode lists "00", "01" and "03" as success codes, and
 * codeInfo maps thirteen codes to messages. The static block fills both once, when the class is
 * first initialized.
 */
package com.aw.request.bean.sms;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GuoDuResultCodeManager {

	/**
	 * Checked with contains, so codes must match exactly; "0" does not match "00".
	 */
	public static ArrayList<String> successCode = new ArrayList<>();

	/**
	 * Public and non-final; get returns null for any code not listed, such as "12".
	 */
	public static Map<String, String> codeInfo ;

	static {
		successCode.add("00");
		successCode.add("01");
		successCode.add("03");
		codeInfo = new HashMap<>();
		codeInfo.put("00", "批量短信提交成功" );
		codeInfo.put("01", "个性化短信提交成功" );
		codeInfo.put("02", "IP限制");
		codeInfo.put("03", "单条短信提交成功");
		codeInfo.put("04", "用户名错误");
		codeInfo.put("05", "密码错误");
		codeInfo.put("06", "个性化短信格式错误");
		codeInfo.put("07", "发送时间有误");
		codeInfo.put("08", "内容为空");
		codeInfo.put("09", "手机号码为空");
		codeInfo.put("10", "扩展号格式错误");
		codeInfo.put("11", "余额不足");
		codeInfo.put("-1", "服务器内部错误");
	}

}
