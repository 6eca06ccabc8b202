/*
 * Close reasons, each paired with the lowercase string that getValue returns, such as
 * "system_kill" for SYSTEM_KILL.
 */
package com.aw.util.dplus.bean.type;

public enum CloseAppType {
    UNKNOW("unknow"), SYSTEM_KILL("system_kill"), DOUBLE_CLICK_BACK("double_click_back");

    private String value;

    public String getValue() {
        return value;
    }

    CloseAppType(String value) {
        this.value = value;
    }
}
