/*
 * Claims the new-member gift bag for member_id, parses the reply into a ReceiveGiftBagResultBean
 * and passes the outcome to the GiftBagManager singleton. Parsing overwrites the bean's message,
 * marks the member active when the week VIP came back as received, and saves both gift states. The
 * isReceived methods read the stored bean, so they depend on a completed parse.
 */
package com.aw.request.api.gift_bag;

import android.content.Context;

import com.aw.activity.user.vip.giftbag.GiftBagManager;
import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.aw.request.bean.gift_bag.ReceiveGiftBagResultBean;
import com.aw.request.bean.gift_bag.enums.GiftBagEnum;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiReceiveGiftBag extends HttpPostJsonRequestBase {
    private String member_id;
    private ReceiveGiftBagResultBean resultBean;

    public ReceiveGiftBagResultBean getResultBean() {
        return resultBean;
    }

    public ApiReceiveGiftBag(Context context, String member_id) {
        super(context);
        this.member_id = member_id;
    }

    @Override
    protected String getJsonParam() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("member_id", member_id);
        return obj.toString();
    }

    @Override
    protected String getUrl() {
        return BASE_URL_ACT + "member&op=newmemgift";
    }

    @Override
    protected void parseJsonResult(String responseInfo) {
        LogUtils.i("领取大礼包：json:" + responseInfo);
        resultBean = gson.fromJson(responseInfo, ReceiveGiftBagResultBean.class);
        int get_sevendaysvip = resultBean.getGet_sevendaysvip();
        int get_newmem_amount = resultBean.getGet_newmem_amount();
        // Overwrites the bean's msg with getStatusMsg() from the base class, so callers read that
        // text instead of the parsed one.
        resultBean.setMsg(getStatusMsg());
        if (get_sevendaysvip == GiftBagEnum.RECEIVED.getValue()) {
            //改写礼包会员状态
            GiftBagManager.getInstance().markMemberActive();
        }
        // Each flag is inverted: a value of 0 becomes 1 and any other value becomes 0. For
        // example, get_sevendaysvip 0 saves 1 and get_sevendaysvip 1 saves 0.
        int isReceiveFreeVip = get_sevendaysvip == 0 ? 1 : 0;
        int isReceiveClothTicket = get_newmem_amount == 0 ? 1 : 0;

        //保存领取礼包的状态
        GiftBagManager.getInstance().saveGiftBagState(isReceiveFreeVip, isReceiveClothTicket, null);
    }

    /**
     * 返回true代表已领过免费的一周会员
     */
    public boolean isReceivedFreeWeekVip() {
        return resultBean.getGet_sevendaysvip() == GiftBagEnum.RECEIVED.getValue();
    }

    /**
     * 返回true代表已领过免费的衣服券
     */
    public boolean isReceivedClothTicket() {
        return resultBean.getGet_newmem_amount() == GiftBagEnum.RECEIVED.getValue();
    }
}
