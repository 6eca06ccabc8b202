/*
 * Plain holder of a member's gift-bag state: one string id and three int fields, with getters,
 * setters and a toString that lists all four.
 */
package com.aw.request.bean.gift_bag;

/**
 * 用户礼包状态主页
 */
public class GiftBagStateBean {
    private String member_id;
    /**
     * The int fields start at 0 until set, so an unset state reads the same as a stored 0.
     */
    private int  sevendaysvip_state;//7天VIP的领取状态
    private int  agent_newmem_amount;//分享次数，默认为0
    private int  agent_send_vip;//是否点击分享链接成为会员

    @Override
    public String toString() {
        // member_id is wrapped in single quotes in the output, while the int fields are printed
        // bare.
        return "GiftBagStateBean{" +
                "member_id='" + member_id + '\'' +
                ", sevendaysvip_state=" + sevendaysvip_state +
                ", agent_newmem_amount=" + agent_newmem_amount +
                ", agent_send_vip=" + agent_send_vip +
                '}';
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public int getSevendaysvip_state() {
        return sevendaysvip_state;
    }

    public void setSevendaysvip_state(int sevendaysvip_state) {
        this.sevendaysvip_state = sevendaysvip_state;
    }

    public int getAgent_newmem_amount() {
        return agent_newmem_amount;
    }

    public void setAgent_newmem_amount(int agent_newmem_amount) {
        this.agent_newmem_amount = agent_newmem_amount;
    }

    public int getAgent_send_vip() {
        return agent_send_vip;
    }

    public void setAgent_send_vip(int agent_send_vip) {
        this.agent_send_vip = agent_send_vip;
    }
}
