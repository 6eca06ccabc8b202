/*
 * Looks up home-page modules by the numeric id the server returns as a string. getMainWebId
 * converts each module's int to its decimal string and compares for an exact match.
 */
package com.aw.constants;

/**
 * 首页模块的ID, 服务器在web_id中原样返回
 */
public enum MainWebId {
    MAIN_TOP_BANNER(1), MAIN_TOP_NEW(2), MAIN_PROMOTE(3), MAIN_BRAND(4), MAIN_MATCH(5),
    MAIN_ZQ_1(6), MAIN_ZQ_2(7), MAIN_ZQ_3(8), MAIN_ZQ_4(9);

    private int value;

    MainWebId(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for an id that names no module.
     */
    public static MainWebId getMainWebId(String webId) {
        for (MainWebId id : values()) {
            // The comparison is plain text, so "6" finds MAIN_ZQ_1, but "06" or " 6" returns null.
            if (String.valueOf(id.value).equals(webId)) {
                return id;
            }
        }
        return null;
    }
}
