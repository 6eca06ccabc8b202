/*
 * Reads saved login state. getLoginBean parses the stored JSON with Gson on every call, and the
 * seven-day VIP and new-member checks read member info from that bean. The year gift check reads
 * its own stored int, and every check compares against GiftBagEnum.RECEIVED.
 */
package com.aw.util.login;

import android.content.Context;

import com.aw.bean.LoginBean;
import com.aw.constants.SessionKeys;
import com.aw.request.bean.gift_bag.enums.GiftBagEnum;
import com.aw.util.PrefKeys;
import com.aw.util.SharedPrefs;
import com.google.gson.Gson;

/**
 * 已保存的登录信息和新人礼包的领取状态
 */
public class LoginUtils {

	/** 未登录时为null */
	public static LoginBean getLoginBean(Context context) {
		// The bean is parsed again on each call, so values newly saved under the key are seen at
		// once.
		return new Gson().fromJson(SharedPrefs.getString(context, SessionKeys.loginDetailsKey), LoginBean.class);
	}

	/** 是否已领取7天会员 */
	public static boolean isSevenDaysVip(Context context) {
		LoginBean bean = getLoginBean(context);
		// A null bean short-circuits to false; a saved bean must have a result and member info,
		// since neither is checked for null.
		return bean != null && bean.getResult().getMemberInfo().getSevendaysvip_state() == GiftBagEnum.RECEIVED.getValue();
	}

	/** 是否已领取新人布券 */
	public static boolean isNewMemberGiftReceived(Context context) {
		LoginBean bean = getLoginBean(context);
		return bean != null && bean.getResult().getMemberInfo().getNewmem_amount_state() == GiftBagEnum.RECEIVED.getValue();
	}

	/** 是否已领取年度会员礼包(只存在sp中) */
	public static boolean isGiftReceived(Context context) {
		// This state has no field in the login bean, so the stored int is compared with RECEIVED's
		// value directly.
		return SharedPrefs.getInt(context, PrefKeys.giftYearVip) == GiftBagEnum.RECEIVED.getValue();
	}
}
