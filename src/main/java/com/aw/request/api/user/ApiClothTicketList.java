/*
 * Requests one page of a member's cloth-ticket ledger as JSON and parses the reply into
 * ClothTicketBean entries; getClothTicketBeans returns null until a reply has been parsed.
 */
package com.aw.request.api.user;

import android.content.Context;

import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.aw.request.bean.user.ClothTicketBean;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类的用处：布票明细.
 */
public class ApiClothTicketList extends HttpPostJsonRequestBase {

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
	 * 布票明细list.
	 */
	private ClothTicketBean[] clothTicketBeans;


	public ApiClothTicketList(Context context, String member_id, int page, int pageSize) {
		super(context);
		this.member_id = member_id;
		this.page = page;
		this.pageSize = pageSize;
	}

	@Override
	protected String getJsonParam() throws JSONException {
		// page and pageSize are sent unchecked as JSON numbers under m_index and m_size; a null
		// member_id drops its key, because org.json put removes the mapping for a null value.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("member_id", member_id);
		jsonObject.put("m_index", page);
		jsonObject.put("m_size", pageSize);
		//明细类型，1为布票2为余额。
		jsonObject.put("amount_type", "1");
		return jsonObject.toString();
	}

	@Override
	protected String getUrl() {
		// Same endpoint as ApiIncomeSpendingDetail; only amount_type tells the two requests apart.
		return BASE_URL_ACT + "member&op=pd_log_list";
	}

	@Override
	protected void parseJsonResult(String result) {
		LogUtils.i("dev 0614 布票明细 查看得到的结果数据json：" + result);
		//解析
		clothTicketBeans = gson.fromJson(result, ClothTicketBean[].class);
		if (clothTicketBeans != null) {
			LogUtils.i("dev 0614 布票明细 解析json--clothTicketBeans.size()：" + clothTicketBeans.length);
			for (ClothTicketBean bean : clothTicketBeans) {
				LogUtils.i("dev 0614 布票明细 解析json--bean：" + bean.toString());
			}
		}
	}

	public ClothTicketBean[] getClothTicketBeans() {
		return clothTicketBeans;
	}
}
