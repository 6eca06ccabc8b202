/*
 * Posts a caller-supplied JSON string unchanged as the request body to a fixed test endpoint, and
 * only logs the response string it is given.
 */
package com.aw.request.api.rsa;

import android.content.Context;

import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;

/**
 * 类的用处：测试rsa加密解密.
 */
public class ApiTestRsa extends HttpPostJsonRequestBase {

	/**
	 * 加密json数据
	 */
	private String content;

	/**
	 * 构造方法。
	 *
	 * @param context 上下文。
	 * @param content json.
	 */
	public ApiTestRsa(Context context, String content) {
		super(context);
		this.content = content;
	}

	@Override
	protected String getJsonParam() throws JSONException {
		// Returned as is, with no JSON built here, so the caller must pass the finished body; a
		// null content is passed straight through.
		return content;
	}

	@Override
	protected String getUrl() {
		return "http://console.example/api/index.php?act=test&op=android_rsa";
	}

	@Override
	protected void parseJsonResult(String result) {
		LogUtils.i("dev 0602 查看加密串得到的结果数据json：" + result);
	}
}
