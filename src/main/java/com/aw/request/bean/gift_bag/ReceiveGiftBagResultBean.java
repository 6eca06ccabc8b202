package com.aw.request.bean.gift_bag;

/** What receiving a gift bag gave: msg is set from the reply status by ApiReceiveGiftBag. */
public class ReceiveGiftBagResultBean {

    private int get_sevendaysvip;
    private int get_newmem_amount;
    private String msg;

    public int getGet_sevendaysvip() {
        return get_sevendaysvip;
    }

    public int getGet_newmem_amount() {
        return get_newmem_amount;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
