/*
 * Order states, each constant holding a fixed Chinese label that getValue returns unchanged.
 */
package com.aw.bean.enums;

/**
 * 订单状态枚举
 */
public enum OrderStateEnum {

    /**未知*/
    UNKNOW("未知"),
    /**已取消*/
    CANCELLED("已取消"),
    /**未付款*/
    UN_PAYMENT("未支付"),
    /**已付款*/
    PAYMENT("已支付"),
    /**已发货*/
    SHIPPED("已发货"),
    /**未发货*/
    UN_SHIPPED("未发货"),
    /**已完成*/
    COMPLETED("已完成");

    /**
     * Set once in the constructor and never reassigned.
     */
    private String state;

    OrderStateEnum(String state) {
        this.state = state;
    }

    public String getValue() {
        return state;
    }

}
