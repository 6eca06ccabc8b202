/*
 * Each constant passes its own integer code to the constructor, and getValue returns that code.
 */
package com.aw.request.bean.user.enums;

public enum RedEnvelopeType {
    //-1 - 未知， 0 - 待抢， 1 - 已经抢, 2 - 过期
    UNKNOW(-1), UN_RECEIVED(0), RECEIVED(1), OVERDUE(2);

    private int state = -1;

    RedEnvelopeType(int state) {
        this.state = state;
    }

    public int getValue() {
        return this.state;
    }
}
