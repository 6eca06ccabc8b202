package com.aw.request.bean.user.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * pd_type = ["redpacket_receive" => "红包奖励", "reward_pay' => '订单支付', "reward_freeze" => "布票冻结",
 * "reward_predeposit" => "布票和预存款付款", "reward_predeposit_freeze" => "布票和预存款冻结",
 * "all_order_cancel" => "取消订单", "agent_new" => "代言人关注奖励",  "agent_newmem" => "新人礼包"
 * "back_recharge" => "商家充值", "recharge" => "购买会员", "agent_receive" => "会员代言收入",
 * "dayprize_receive" => "每日领奖", "order_pay" => "订单支付", "cash_apply" => "布票提现",
 * "refund" => "商品退款", "order_cancel" => "取消订单", "return_price" => "商品返现", "order_freeze" => "余额冻结"];
 */
public class WealthType {
    private static Map<String, String> map = new HashMap<>();

    public WealthType() {
        map.put("redpacket_receive", "红包奖励");
        map.put("reward_pay", "订单支付");
        map.put("reward_freeze", "布票冻结");
        map.put("reward_predeposit", "布票和预存款付款");
        map.put("reward_predeposit_freeze", "布票和预存款冻结");
        map.put("all_order_cancel", "取消订单");
        map.put("agent_new", "代言人关注奖励");
        map.put("agent_newmem", "新人礼包");
        map.put("back_recharge", "示例商家充值");
        map.put("recharge", "购买会员");
        map.put("agent_receive", "会员代言收入");
        map.put("dayprize_receive", "每日领奖");
        map.put("order_pay", "订单支付");
        map.put("cash_apply", "布票提现");
        map.put("refund", "商品退款");
        map.put("order_cancel", "取消订单");
        map.put("return_price", "商品返现");
        map.put("order_freeze", "余额冻结");
    }

    public static String getWealthType(String typeKey, String defaultTypeValue) {
        if (typeKey == null || "".equals(typeKey) || map.get(typeKey) == null)
            return defaultTypeValue;
        return map.get(typeKey);
    }
}
