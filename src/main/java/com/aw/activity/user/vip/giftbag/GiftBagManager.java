/*
 * Central point for the gift-bag workflow. It sends the claim and status requests through the API
 * classes, hands each response to a dedicated request callback, and writes results back into the
 * locally stored login data. Status results go from GiftStateRequestCallback to saveGiftBagState,
 * which stores each gift state in preferences and rewrites the cached login JSON only when a value
 * differs. markMemberActive separately sets the member state to 1 in three places: the login JSON,
 * the member status preference and LoginInfoUtils.
 */
package com.aw.activity.user.vip.giftbag;

import android.app.Activity;

import com.aw.application.Awu;
import com.aw.bean.LoginBean;
import com.aw.constants.SessionKeys;
import com.aw.request.api.gift_bag.ApiGiftBagState;
import com.aw.request.api.gift_bag.ApiReceiveGiftBag;
import com.aw.request.bean.gift_bag.ReceiveGiftBagResultBean;
import com.aw.util.LoginInfoUtils;
import com.aw.util.PrefKeys;
import com.aw.util.SharedPrefs;
import com.aw.util.login.LoginUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;

/**
 * 礼包管理器
 * 领取新人礼包
 * 领取周卡年卡
 * 领取礼包状态（周卡年卡布节券）
 */
public class GiftBagManager {
    /**
     * Eagerly created singleton. The private constructor leaves getInstance as the only way to
     * reach it.
     */
    private static GiftBagManager instance = new GiftBagManager();

    private GiftBagManager() {
    }

    public static GiftBagManager getInstance() {
        return instance;
    }

    public void requestReceiveGift(Activity context, boolean isShowLoading, final GiftReceiveCallback callback) {
        ApiReceiveGiftBag api = new ApiReceiveGiftBag(context, LoginInfoUtils.getMemberId());
        api.setProgressContent("正在领取免费会员");
        // Loading is switched on only when asked for; passing false leaves the API object's own
        // default in place.
        if (isShowLoading) {
            api.isNeedLoading(isShowLoading);
        }
        api.request(new ReceiveGiftRequestCallback(this, api, callback, context));
    }


    /**
     * 成为正式会员
     */
    public void markMemberActive() {
        LoginBean loginBean = LoginUtils.getLoginBean(Awu.getInstance());
        // Member state 1 is written into the stored login bean, then the same value goes to the
        // separate status key and to LoginInfoUtils so all three readers agree. AboutAWuVip treats
        // any non-zero value as a regular member.
        loginBean.getResult().getMemberInfo().setMember_state(1);

        String json = new Gson().toJson(loginBean);
        SharedPrefs.putString(Awu.getInstance(), SessionKeys.loginDetailsKey, json);
        SharedPrefs.putInt(Awu.getInstance(), SessionKeys.memberStatusKey, loginBean.getResult().getMemberInfo().getMember_state());
        LoginInfoUtils.setVipState(loginBean.getResult().getMemberInfo().getMember_state());
    }

    /**
     * 保存礼包状态
     *
     * @param weekVipState     7天周期会员
     * @param clothTicketState 新人布券
     * @param yearVipState     特殊的年度会员
     */
    public void saveGiftBagState(Integer weekVipState, Integer clothTicketState, Integer yearVipState) {
        LoginBean loginBean = LoginUtils.getLoginBean(Awu.getInstance());
        // Tracks whether the login bean changed, so the JSON is re-serialized and saved only when
        // needed.
        boolean isChanged = false;

        // A null argument leaves that state untouched. The year state goes only to preferences and
        // has no copy in the login bean.
        if (yearVipState != null) {
            SharedPrefs.putInt(Awu.getInstance(), PrefKeys.giftYearVip, yearVipState.intValue());
        }


        if (null != weekVipState) {
            SharedPrefs.putInt(Awu.getInstance(), PrefKeys.giftWeekVip, weekVipState.intValue());
            // The preference is written whenever a value is given, but the bean changes only on a
            // difference; for example, stored 0 and incoming 1 sets isChanged.
            if (weekVipState.intValue() != loginBean.getResult().getMemberInfo().getSevendaysvip_state()) {
                isChanged = true;
                LogUtils.i("wq 0804 更新领取7天会员：" + weekVipState);
                loginBean.getResult().getMemberInfo().setSevendaysvip_state(weekVipState);
            }
        }

        if (null != clothTicketState) {
            SharedPrefs.putInt(Awu.getInstance(), PrefKeys.giftCloth, clothTicketState.intValue());
            if (clothTicketState.intValue() != loginBean.getResult().getMemberInfo().getNewmem_amount_state()) {
                isChanged = true;
                LogUtils.i("wq 0804 更新领取新人布票：" + clothTicketState);
                loginBean.getResult().getMemberInfo().setNewmem_amount_state(clothTicketState);
            }
        }

        // Nothing is rewritten when both tracked values already matched the bean.
        if (isChanged) {
            String josn = new Gson().toJson(loginBean);
            SharedPrefs.putString(Awu.getInstance(), SessionKeys.loginDetailsKey, josn);
        }
    }

    /**
     * 查询礼包状态
     */
    public void queryGiftBagState(final GiftStateCallback callback) {
        LogUtils.i("wq 0728 检查礼包状态");
        ApiGiftBagState api = new ApiGiftBagState(Awu.getInstance(), LoginInfoUtils.getMemberId());
        // Runs against the application instance rather than an activity, and no loading indicator
        // is requested here.
        api.request(new GiftStateRequestCallback(this, api, callback));
    }


    public interface GiftReceiveCallback {
        void onSuccess(ReceiveGiftBagResultBean resultBean);

        void onFailed(String msg);
    }

    public interface GiftStateCallback {
        void onClothTicketState(boolean received);

        void onFreeWeekVipState(boolean received);

        void onFreeYearVipState(boolean received);

        void onError(String msg);
    }
}
