/*
 * Posts a member id and a red envelope id to claim that envelope; the reply is only logged, so
 * callers get no parsed result from this class.
 */
package com.aw.request.api.user;

import android.content.Context;

import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类的用处：领取红包.
 */
public class ApiReceiveRedEnvelope extends HttpPostJsonRequestBase {

	/**
	 * 用户id.
	 */
	private String member_id;

	/**
	 * 红包id.
	 */
	private String redEnvelopeID;

	public ApiReceiveRedEnvelope(Context context, String member_id, String redEnvelopeID) {
		super(context);
		this.member_id = member_id;
		this.redEnvelopeID = redEnvelopeID;
	}

	@Override
	protected String getJsonParam() throws JSONException {
		// The envelope id goes out under redpacket_id; if either value is null, its key is dropped
		// from the body, since org.json put removes the mapping for null.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("member_id", member_id);
		jsonObject.put("redpacket_id", redEnvelopeID);
		return jsonObject.toString();
	}

	@Override
	protected String getUrl() {
		return BASE_URL_ACT + "redpacket&op=receive_redpacket";
	}

	@Override
	protected void parseJsonResult(String result) {
		LogUtils.i("dev 0620 领取红包 查看得到的结果数据json：" + result);
	}
}
