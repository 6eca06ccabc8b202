/*
 * Submits a withdrawal request that carries the member id, payout account, payment password,
 * amount and real name as one JSON body; the reply is only logged, so nothing parsed is kept.
 */
package com.aw.request.api.user;

import android.content.Context;

import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类的用处：提现.
 */
public class ApiWithdraw extends HttpPostJsonRequestBase {

	/**
	 * 用户id.
	 */
	private String member_id;

	/**
	 * 支付宝账户.
	 */
	private String aliAccount;

	/**
	 * 支付密码.
	 */
	private String password;

	/**
	 * 提现金额.
	 */
	private String withdrawMoney;

	/**
	 * 真实姓名.
	 */
	private String name;

	/**
	 * 构造方法。
	 *
	 * @param context       上下文。
	 * @param member_id     用户id.
	 * @param password      支付密码.
	 * @param aliAccount    支付宝账户.
	 * @param withdrawMoney 提现金额.
	 * @param name          真实姓名.
	 */
	public ApiWithdraw(Context context, String member_id,
	                   String password, String aliAccount, String withdrawMoney, String name) {
		// The constructor takes the password before the account, unlike the field declarations, so
		// swapped arguments would send each value under the other key.
		super(context);
		this.member_id = member_id;
		this.password = password;
		this.aliAccount = aliAccount;
		this.withdrawMoney = withdrawMoney;
		this.name = name;
	}

	@Override
	protected String getJsonParam() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("member_id", member_id);
		jsonObject.put("alipay_account", aliAccount);
		jsonObject.put("password", password);
		// The amount stays a string, so "12.50" is sent as the JSON string "12.50" and not as a
		// number; any null argument drops its key from the body.
		jsonObject.put("pdc_amount", withdrawMoney);
		jsonObject.put("realname", name);
		return jsonObject.toString();
	}

	@Override
	protected String getUrl() {
		return BASE_URL_ACT + "member&op=pd_cash_add";
	}

	@Override
	protected void parseJsonResult(String result) {
		LogUtils.i("dev 0622 提现 查看得到的结果数据json：" + result);
	}
}
