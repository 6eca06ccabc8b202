/*
 * Asks the server whether the graphical verification step is required and keeps the answer in
 * isNeed, which stays false until parseJsonResult runs.
 */
package com.aw.request.api.user;

import android.content.Context;

import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类的用处：控制geetest.
 */
public class ApiControlGeetest extends HttpPostJsonRequestBase {

	public boolean isNeed;

	/**
	 * 构造方法。
	 *
	 * @param context 上下文。
	 */
	public ApiControlGeetest(Context context) {
		super(context);
	}

	public boolean isNeed() {
		return isNeed;
	}

	@Override
	protected String getJsonParam() throws JSONException {
		// No parameters are sent; the body is the empty object {}.
		return new JSONObject().toString();
	}

	@Override
	protected String getUrl() {
		return BASE_URL_ACT + "system&op=graph_validate_power";
	}

	@Override
	protected void parseJsonResult(String result) {
		LogUtils.i("dev 0804 控制geetest : result:" + result);
		// This is an exact, case-sensitive match: only the string true sets the flag, so "TRUE", "
		// true" or null all give false.
		isNeed = "true".equals(result);
		LogUtils.i("dev 0804 isNeed:" + isNeed);
	}
}
