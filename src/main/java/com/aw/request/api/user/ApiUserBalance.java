/*
 * Fetches a member's current balance by posting the member id and parses the JSON object reply
 * into a BalanceBean; getBalanceBean returns null until a reply has been parsed.
 */
package com.aw.request.api.user;

import android.content.Context;

import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.aw.request.bean.user.BalanceBean;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类的用处：用户余额.
 */
public class ApiUserBalance extends HttpPostJsonRequestBase {

	/**
	 * 用户id.
	 */
	private String member_id;

	/**
	 * 用户余额bean.
	 */
	private BalanceBean balanceBean;

	/**
	 * 构造方法。
	 *
	 * @param context     上下文。
	 * @param member_id 用户id.
	 */
	public ApiUserBalance(Context context, String member_id) {
		super(context);
		this.member_id = member_id;
	}

	@Override
	protected String getJsonParam() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		// Only member_id is sent; a null id leaves the body as {}.
		jsonObject.put("member_id", member_id);
		return jsonObject.toString();
	}

	@Override
	protected String getUrl() {
		return BASE_URL_ACT + "member&op=getNewPredeposit";
	}

	@Override
	protected void parseJsonResult(String result) {
		LogUtils.i("dev 0614 用户余额 查看得到的结果数据json：" + result);
		//解析
		balanceBean = gson.fromJson(result, BalanceBean.class);
		if (balanceBean != null) {
			LogUtils.i("dev 0614 用户余额 解析json：" + balanceBean.toString());
		}
	}

	public BalanceBean getBalanceBean() {
		return balanceBean;
	}
}
