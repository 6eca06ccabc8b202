/*
 * Pairs TRUE with "1" and FALSE with "0", the text that getValue returns.
 */
package com.aw.request.bean.app.enums;

/**
 * 是否通用的枚举
 */
public enum AppInterfaceWhether {
    TRUE("1"),FALSE("0");

    private String type;

    AppInterfaceWhether(String type) {
        this.type = type;
    }

    public String getValue() {
        return type;
    }
}
