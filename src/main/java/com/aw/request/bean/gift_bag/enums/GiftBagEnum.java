/*
 * Pairs each of three constants with a fixed int code (-1, 0 or 1), which getValue returns.
 */
package com.aw.request.bean.gift_bag.enums;

public enum GiftBagEnum {
    UNKNOW(-1), UNRECEIVED(0), RECEIVED(1);


    private int state;

    /**
     * Returns the int given to the constructor, so UNKNOW yields -1 and RECEIVED yields 1.
     */
    public int getValue() {
        return state;
    }

    GiftBagEnum(int state) {
        this.state = state;
    }
}
