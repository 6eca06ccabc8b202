package com.aw.activity.web.interfaces.enums;

/**
 *  是否
 *
 *  1 是
 *  0 否
 *  -1 不知道
 */
public enum WhetherType {
    /**
     * 不知道
     */
    UNKNOW(-1),
    /**
     * 否
     */
    FALSE(0),
    /**
     * 是
     */
    TRUE(1);

    private int state;

    WhetherType(int state) {
        this.state = state;
    }

    public int getValue() {

        return state;
    }
}
