/*
 * Pairs each of three constants with a fixed string code ("-1", "0" or "1"); compare these codes
 * with equals, since they are String objects.
 */
package com.aw.request.bean.gift_bag.enums;

public enum ReceiveNewPersonStateType {
    UNKNOW("-1"), UN_BUY("0"), BUY("1");


    private String state;

    /**
     * Returns the constructor's string, so BUY yields "1".
     */
    public String getValue() {
        return state;
    }

    ReceiveNewPersonStateType(String state) {
        this.state = state;
    }
}
