/*
 * Serializable holder of six balance figures, each a string: current predeposit and reward, plus
 * totals for predeposit, returned price, red packets and agent. Nothing here parses or checks
 * them, so any text, including null, passes through the setters unchanged.
 */
package com.aw.request.bean.user;

import java.io.Serializable;

/**
 * 余额
 */

public class BalanceBean implements Serializable {

    /**
     * Amounts stay as strings, so a value like "12.50" keeps its exact digits; parse it to
     * BigDecimal or double before doing math.
     */
    private String predeposit;
    private String reward;
    private String predeposit_total;
    private String return_price_total;
    private String redpacket_total;
    private String agent_total;

    public String getPredeposit() {
        return predeposit;
    }

    public void setPredeposit(String predeposit) {
        this.predeposit = predeposit;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getPredeposit_total() {
        return predeposit_total;
    }

    public void setPredeposit_total(String predeposit_total) {
        this.predeposit_total = predeposit_total;
    }

    public String getReturn_price_total() {
        return return_price_total;
    }

    public void setReturn_price_total(String return_price_total) {
        this.return_price_total = return_price_total;
    }

    public String getRedpacket_total() {
        return redpacket_total;
    }

    public void setRedpacket_total(String redpacket_total) {
        this.redpacket_total = redpacket_total;
    }

    public String getAgent_total() {
        return agent_total;
    }

    public void setAgent_total(String agent_total) {
        this.agent_total = agent_total;
    }

    /**
     * Unlike most beans here, values print without quotes, so a null shows as bare null and an
     * empty string leaves nothing after the equals sign.
     */
    @Override
    public String toString() {
        return "BalanceBean{" +
                "predeposit=" + predeposit +
                ", reward=" + reward +
                ", predeposit_total=" + predeposit_total +
                ", return_price_total=" + return_price_total +
                ", redpacket_total=" + redpacket_total +
                ", agent_total=" + agent_total +
                '}';
    }
}
