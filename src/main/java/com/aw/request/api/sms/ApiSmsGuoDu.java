/*
 * Sends a verification-code text message through an HTTP SMS gateway and, on a success reply,
 * stores the code and reply details for that phone number. The constructor fills a fixed message
 * template with the code. getParam builds the form body from the operator credentials, the number
 * and the GBK-encoded text. parseData matches the reply prefix against
 * GuoDuResultCodeManager.successCode, and isSuccessCode only means something after parseData has
 * run.
 */
package com.aw.request.api.sms;

import android.content.Context;

import com.aw.request.base.http.HttpPostRequestBase;
import com.aw.request.bean.sms.GuoDuResultCodeManager;
import com.aw.util.SharedPrefs;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

/**
 * 类的用处：国都短信接口.
 */
public class ApiSmsGuoDu extends HttpPostRequestBase {

	/**
	 * 企业ID.
	 */
	private String KEY_OperID = "OperID";

	/**
	 * 企业密码.
	 */
	private String KEY_OperPass = "OperPass";

	/**
	 * 电话号码.
	 */
	private String KEY_DesMobile = "DesMobile";

	/**
	 * 提交信息.
	 */
	private String KEY_Content = "Content";

	/**
	 * 企业ID.
	 */
	private String operID = "YOUR_OPER_ID";

	/**
	 * 企业ID对应的密码.
	 */
	private String operPass = "YOUR_OPER_PASS";

	/**
	 * 手机号码.
	 */
	private String desMobile;

	/**
	 * 短信内容.
	 */
	private String content;

	/**
	 * 验证码
	 */
	private String identifyCode;

	/**
	 * 是否是成功的code
	 */
	private boolean isSuccessCode;

	public ApiSmsGuoDu(Context context, String desMobile, String identifyCode) {
		super(context);
		this.desMobile = desMobile;
		content = String.format("【示例商城】验证码是%s,您正在示例商城使用短信验证,5分钟内有效，请及时处理。", identifyCode);
		LogUtils.i("dev 0704 发送验证内容content：" + content);
		this.identifyCode = identifyCode;
	}

	@Override
	protected String getUrl() {
		// The gateway host comes from the shop.sms system property when it is set, else from the
		// built-in address; the path is appended either way.
		return System.getProperty("shop.sms", "http://203.0.113.10:9008") + "/HttpQuickProcess/submitMessageAll";
	}

	@Override
	protected RequestParams getParam() {
		RequestParams params = new RequestParams();
		params.setContentType("text/plain; charset=utf-8");
		params.addBodyParameter(KEY_OperID, operID);
		params.addBodyParameter(KEY_OperPass, operPass);
		params.addBodyParameter(KEY_DesMobile, desMobile);
		LogUtils.i("dev 0701 发送短信的参数 operID：" + operID);
		LogUtils.i("dev 0701 发送短信的参数 desMobile：" + desMobile);
		String encodeContent = null;
		try {
			// The text is percent-encoded from GBK bytes, so each common Chinese character becomes
			// two %XX pairs; if the charset lookup fails, encodeContent stays null.
			encodeContent = URLEncoder.encode(content, "GBK");
			LogUtils.i("dev 0701 发送短信的参数 content：" + encodeContent);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.addBodyParameter(KEY_Content, encodeContent);
		return params;
	}

	@Override
	public void parseData(String data) {
		LogUtils.i("dev 0701 国都短信得到的信息：" + data);
		if (data != null) {
			String dataStr = data.toString();
			// Each miss resets the flag, and the first prefix match sets it and stops the loop, so
			// afterwards it says whether any success code prefixes the reply; an empty code list
			// leaves the previous value.
			for (String successCode : GuoDuResultCodeManager.successCode) {
				if (dataStr.startsWith(successCode)) {
					isSuccessCode = true;
					break;
				} else {
					isSuccessCode = false;
				}
			}
			if (isSuccessCode) {
				// The reply is read as comma-separated fields: for a reply "X,Y", resultCode is
				// "X" and responseID is "Y".
				String resultCode = dataStr.split(",")[0];
				String responseID = dataStr.split(",")[1];
				LogUtils.i("dev 0701 保存验证码identifyCode：" + identifyCode);
				LogUtils.i("dev 0701 保存验证码resultCode：" + resultCode);
				LogUtils.i("dev 0701 保存验证码responseID：" + responseID);
				// Every key ends with the phone number, so each number keeps its own code, send
				// time in epoch milliseconds, result code and response ID, and a later success for
				// the same number overwrites them.
				SharedPrefs.putString(context, "sms_guodu_phone_identify_code" + desMobile, identifyCode);
				//记录msTime
				SharedPrefs.putLong(context, "sms_guodu_phone_identify_code_time" + desMobile, new Date().getTime());
				SharedPrefs.putString(context, "sms_guodu_phone_result_code" + desMobile, resultCode);
				SharedPrefs.putString(context, "sms_guodu_phone_response_id" + desMobile, responseID);
			}
		}
	}

	public boolean isSuccessCode() {
		return isSuccessCode;
	}
}
