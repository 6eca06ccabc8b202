/*
 * Fetches a member's gift-bag state by posting member_id and keeps the parsed GiftBagStateBean.
 * Each of the three isReceived methods compares one bean field with GiftBagEnum.RECEIVED's value.
 * They are only meaningful after parseJsonResult has filled the bean.
 */
package com.aw.request.api.gift_bag;

import android.content.Context;

import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.aw.request.bean.gift_bag.GiftBagStateBean;
import com.aw.request.bean.gift_bag.enums.GiftBagEnum;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiGiftBagState extends HttpPostJsonRequestBase {
    private String member_id;
    private GiftBagStateBean giftBagStateBean;

    public ApiGiftBagState(Context context, String member_id) {
        super(context);
        this.member_id = member_id;
    }

    public GiftBagStateBean getGiftBagStateBean() {
        return giftBagStateBean;
    }

    @Override
    protected String getJsonParam() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("member_id", member_id);
        return obj.toString();
    }

    @Override
    protected String getUrl() {
        return BASE_URL_ACT + "member&op=newmemgiftinfo";
    }

    @Override
    protected void parseJsonResult(String responseInfo) {
        // Stores whatever gson returns, replacing the bean from any earlier parse.
        giftBagStateBean = gson.fromJson(responseInfo, GiftBagStateBean.class);
        LogUtils.i("免费开通会员：json:" + responseInfo);
    }

    /**
     * 返回true代表已领过免费的一周会员
     */
    public boolean isReceivedFreeWeekVip() {
        return giftBagStateBean.getSevendaysvip_state() == GiftBagEnum.RECEIVED.getValue();
    }

    /**
     * 返回true代表已领过免费的衣服券
     */
    public boolean isReceivedClothTicket() {
        return giftBagStateBean.getAgent_newmem_amount() == GiftBagEnum.RECEIVED.getValue();
    }

    /**
     * Same check as the two methods above, applied to the agent_send_vip field.
     */
    public boolean isReceivedFreeYearVip(){
        return giftBagStateBean.getAgent_send_vip()==GiftBagEnum.RECEIVED.getValue();
    }
}
