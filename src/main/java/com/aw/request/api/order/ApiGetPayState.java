/*
 * Pays for an order identified by pay_sn with the member's password, optionally using points and
 * prepaid balance, then parses the order state from the reply. The constructor turns the two
 * booleans into "1" or "0" strings before they are sent. isPayFinish reports true only when the
 * parsed order_state equals PAY_FINISH.
 */
package com.aw.request.api.order;

import android.content.Context;

import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.aw.request.bean.order.PayStateBean;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看订单是否付款完成
 */
public class ApiGetPayState extends HttpPostJsonRequestBase {

    /**
     * String flags for the use_reward and use_predeposit fields: true maps to USE and false to
     * UN_USE.
     */
    private final String USE = "1";
    private final String UN_USE = "0";
    private final String PAY_FINISH = "20";    //付款完成
    private final String UN_PAY_FINISH = "10";    //未付款完成

    private String use_reward;    //是否使用积分
    private String use_predeposit;    //是否使用预存款
    private String password;
    private String pay_sn;
    private String member_id;
    PayStateBean payStateBean;

    public PayStateBean getPayStateBean() {
        return payStateBean;
    }

    public ApiGetPayState(Context context, String member_id, String password, String pay_sn, boolean use_reward, boolean use_predeposit) {
        super(context);
        this.member_id = member_id;
        this.pay_sn = pay_sn;
        this.password = password;
        // For example, use_reward true and use_predeposit false put use_reward "1" and
        // use_predeposit "0" in the body.
        if (use_reward) {
            this.use_reward = USE;
        } else {
            this.use_reward = UN_USE;
        }
        if (use_predeposit) {
            this.use_predeposit = USE;
        } else {
            this.use_predeposit = UN_USE;
        }
    }

    @Override
    protected String getJsonParam() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("member_id", member_id);
        obj.put("pay_sn", pay_sn);
        obj.put("password", password);
        obj.put("use_reward", use_reward);
        obj.put("use_predeposit", use_predeposit);
        return obj.toString();
    }

    @Override
    protected String getUrl() {
        return BASE_URL_ACT + "buy&op=order_Pay";
    }

    @Override
    protected void parseJsonResult(String responseInfo) {
        LogUtils.i("kz 0627 获取支付状态 查看得到的结果数据json：" + responseInfo);
        payStateBean = gson.fromJson(responseInfo, PayStateBean.class);
        LogUtils.i("kz 0627 获取支付状态 数据集合：" + payStateBean.toString());
    }

    /**
     * Returns false when no response has been parsed yet, and for any order_state other than
     * PAY_FINISH, including UN_PAY_FINISH and null, because equals is called on the constant.
     */
    public boolean isPayFinish() {
        boolean result = false;
        if (payStateBean != null) {
            if (PAY_FINISH.equals(payStateBean.getOrder_state())) {
                result = true;
            } else if (UN_PAY_FINISH.equals(payStateBean.getOrder_state())) {
            }
        }
        return result;
    }

}
