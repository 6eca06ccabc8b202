/*
 * User kinds, each paired with the lowercase string that getValue returns, such as "overdue_vip"
 * for OVERDUE_VIP.
 */
package com.aw.util.dplus.bean.type;

public enum UserIdentity {
    ANONYMOUS("anonymous"), VIP("vip"), ORDINARY("ordinary"), OVERDUE_VIP("overdue_vip");

    private String value;

    public String getValue() {
        return value;
    }

    UserIdentity(String value) {
        this.value = value;
    }
}
