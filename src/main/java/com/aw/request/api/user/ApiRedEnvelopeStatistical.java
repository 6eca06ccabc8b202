/*
 * Fetches a member's red envelope totals and parses the JSON object reply into a
 * RedEnvelopeStatisticalBean, which getStatisticalBean returns after parseJsonResult has run.
 */
package com.aw.request.api.user;

import android.content.Context;

import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.aw.request.bean.user.RedEnvelopeStatisticalBean;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类的用处：红包统计.
 */
public class ApiRedEnvelopeStatistical extends HttpPostJsonRequestBase {

	/**
	 * 用户id.
	 */
	private String member_id;

	/**
	 * 统计数据.
	 */
	private RedEnvelopeStatisticalBean statisticalBean;


	public ApiRedEnvelopeStatistical(Context context, String member_id) {
		super(context);
		this.member_id = member_id;
	}

	@Override
	protected String getJsonParam() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("member_id", member_id);
		return jsonObject.toString();
	}

	@Override
	protected String getUrl() {
		// The endpoint suffix is appended to the inherited BASE_URL_ACT prefix.
		return BASE_URL_ACT + "redpacket&op=redpacketcount";
	}

	@Override
	protected void parseJsonResult(String result) {
		LogUtils.i("dev 0622 红包统计 查看得到的结果数据json：" + result);
		//解析
		statisticalBean = gson.fromJson(result, RedEnvelopeStatisticalBean.class);
		if (statisticalBean != null) {
			LogUtils.i("dev 0622 红包统计 解析json：" + statisticalBean.toString());
		}
	}

	public RedEnvelopeStatisticalBean getStatisticalBean() {
		return statisticalBean;
	}
}
