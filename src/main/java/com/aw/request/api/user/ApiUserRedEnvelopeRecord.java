/*
 * Requests one page of a member's red envelope records, filtered by RedEnvelopeType, and parses
 * the JSON array reply into RedEnvelopeRecordBean objects. Unlike the other list requests, it does
 * not log the parsed entries.
 */
package com.aw.request.api.user;

import android.content.Context;

import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.aw.request.bean.user.RedEnvelopeRecordBean;
import com.aw.request.bean.user.enums.RedEnvelopeType;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类的用处：用户红包记录.
 */
public class ApiUserRedEnvelopeRecord extends HttpPostJsonRequestBase {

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
	 * 红包类型.
	 */
	private RedEnvelopeType type;

	/**
	 * 红包记录.
	 */
	private RedEnvelopeRecordBean[] redEnvelopeRecordBeans;

	/**
	 * 构造方法。
	 *
	 * @param context     上下文。
	 * @param member_id   用户id.
	 * @param type        红包类型
	 * @param page        页数.
	 * @param pageSize    页容量.
	 */
	public ApiUserRedEnvelopeRecord(Context context, String member_id,
	                                RedEnvelopeType type, int page, int pageSize) {
		super(context);
		this.member_id = member_id;
		this.page = page;
		this.pageSize = pageSize;
		this.type = type;
	}

	@Override
	protected String getJsonParam() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("member_id", member_id);
		// The type's value is sent as a string, so if getValue returns 2 the state field is "2";
		// type must not be null, because getValue is called on it while the body is built.
		jsonObject.put("state", "" + type.getValue());
		jsonObject.put("m_index", page);
		jsonObject.put("m_size", pageSize);
		return jsonObject.toString();
	}

	@Override
	protected String getUrl() {
		return BASE_URL_ACT + "redpacket&op=redpacket_list";
	}

	@Override
	protected void parseJsonResult(String result) {
		LogUtils.i("dev 0620 红包记录 查看得到的结果数据json：" + result);
		//解析
		redEnvelopeRecordBeans = gson.fromJson(result, RedEnvelopeRecordBean[].class);
	}

	public RedEnvelopeRecordBean[] getRedEnvelopeRecordBeans() {
		return redEnvelopeRecordBeans;
	}
}
