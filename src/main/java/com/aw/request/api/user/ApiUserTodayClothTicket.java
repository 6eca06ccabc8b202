/*
 * Fetches the cloth tickets a member has obtained today and parses the JSON object reply into a
 * TodayClothTicket; getTodayClothTicket returns it once parseJsonResult has run and null before
 * that.
 */
package com.aw.request.api.user;

import android.content.Context;

import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.aw.request.bean.user.TodayClothTicket;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类的用处：用户每日布票获取.
 */
public class ApiUserTodayClothTicket extends HttpPostJsonRequestBase {

	/**
	 * 用户id.
	 */
	private String member_id;

	/**
	 * 用户布票实体.
	 */
	private TodayClothTicket todayClothTicket;

	/**
	 * 构造方法。
	 *
	 * @param context     上下文。
	 * @param member_id 用户id.
	 */
	public ApiUserTodayClothTicket(Context context, String member_id) {
		super(context);
		this.member_id = member_id;
	}

	@Override
	protected String getJsonParam() throws JSONException {
		// The body carries only member_id, for example {"member_id":"12"} for the id 12.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("member_id", member_id);
		return jsonObject.toString();
	}

	@Override
	protected String getUrl() {
		return BASE_URL_ACT + "reward&op=todayamount";
	}

	@Override
	protected void parseJsonResult(String result) {
		LogUtils.i("dev 0614 今日布票信息 查看得到的结果数据json：" + result);
		//解析
		todayClothTicket = gson.fromJson(result, TodayClothTicket.class);
		if (todayClothTicket != null) {
			LogUtils.i("dev 0614 今日布票信息 解析json：" + todayClothTicket.toString());
		}
	}

	public TodayClothTicket getTodayClothTicket() {
		return todayClothTicket;
	}
}
