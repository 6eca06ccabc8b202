/*
 * Requests one page of a member's balance income and spending entries and parses the JSON array
 * reply into IncomeSpendingBean objects; getIncomeSpendingBeans returns null before parsing or
 * when the reply is empty.
 */
package com.aw.request.api.user;

import android.content.Context;

import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.aw.request.bean.user.IncomeSpendingBean;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类的用处：收支明细.
 */
public class ApiIncomeSpendingDetail extends HttpPostJsonRequestBase {

	/**
	 * 用户id.
	 */
	private String member_id;

	/**
	 * 页数.
	 */
	private int page;

	/**
	 * 页容量.
	 */
	private int pageSize;

	/**
	 * 收支明细list.
	 */
	private IncomeSpendingBean[] incomeSpendingBeans;

	public ApiIncomeSpendingDetail(Context context, String member_id, int page, int pageSize) {
		super(context);
		this.member_id = member_id;
		this.page = page;
		this.pageSize = pageSize;
	}

	@Override
	protected String getJsonParam() throws JSONException {
		// The body has the same shape as in ApiClothTicketList but with amount_type "2"; page and
		// pageSize are not checked, so zero or negative values reach the server as given.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("member_id", member_id);
		jsonObject.put("m_index", page);
		jsonObject.put("m_size", pageSize);
		//明细类型，1为布票2为余额。
		jsonObject.put("amount_type", "2");
		return jsonObject.toString();
	}

	@Override
	protected String getUrl() {
		return BASE_URL_ACT + "member&op=pd_log_list";
	}

	@Override
	protected void parseJsonResult(String result) {
		LogUtils.i("dev 0614 收支明细 查看得到的结果数据json：" + result);
		//解析
		incomeSpendingBeans = gson.fromJson(result, IncomeSpendingBean[].class);
		if (incomeSpendingBeans != null) {
			LogUtils.i("dev 0614 收支明细 解析json--IncomeSpendingBean.size()：" + incomeSpendingBeans.length);
			for (IncomeSpendingBean bean : incomeSpendingBeans) {
				LogUtils.i("dev 0614 收支明细 解析json--bean：" + bean.toString());
			}
		}

	}

	public IncomeSpendingBean[] getIncomeSpendingBeans() {
		return incomeSpendingBeans;
	}
}
