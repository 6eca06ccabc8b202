/*
 * Four constants, each tied to a string code ("0", "10", "20" or "30") that getValue returns.
 */
package com.aw.request.bean.order.enums;

public enum OrderType {
    API_TYPE_ALL("0"), API_TYPE_WAITING_PAYMENT("10"), API_TYPE_WAITING_SEND_GOODS("20"),
    API_TYPE_WAITING_RECEIVE_GOODS("30");


    private String type;

    /**
     * Returns the code string; compare it with equals rather than ==.
     */
    public String getValue() {
        return type;
    }

    OrderType(String type) {
        this.type = type;
    }
}
