/*
 * Holds the result of a payment-state query as six strings: the order price, serial number, order
 * state, remaining price, and reward and predeposit amounts. Values are stored as given and
 * nothing parses the amounts, so callers must convert them before doing arithmetic.
 */
package com.aw.request.bean.order;

/**
 * 支付后，请求支付状态的请求
 *
 */

public class PayStateBean {

    /**
     * Not part of the toString output, so logs of this bean never show the order price.
     */
    private String order_price;

    private String pay_sn;
    private String order_state;
    /**
     * Kept as text like the other amounts; whoever parses it must handle a null or blank value
     * first.
     */
    private String continue_price;
    private String alredy_reward;
    private String alredy_predeposit;

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public String getOrder_state() {
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public String getContinue_price() {
        return continue_price;
    }

    public void setContinue_price(String continue_price) {
        this.continue_price = continue_price;
    }

    public String getAlredy_reward() {
        return alredy_reward;
    }

    public void setAlredy_reward(String alredy_reward) {
        this.alredy_reward = alredy_reward;
    }

    public String getAlredy_predeposit() {
        return alredy_predeposit;
    }

    public void setAlredy_predeposit(String alredy_predeposit) {
        this.alredy_predeposit = alredy_predeposit;
    }

    /**
     * Prints five of the six fields, each quoted, so a null field appears as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "PayStateBean{" +
                "pay_sn='" + pay_sn + '\'' +
                ", order_state='" + order_state + '\'' +
                ", continue_price='" + continue_price + '\'' +
                ", alredy_reward='" + alredy_reward + '\'' +
                ", alredy_predeposit='" + alredy_predeposit + '\'' +
                '}';
    }
}
