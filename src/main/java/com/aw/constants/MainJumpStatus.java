/*
 * Maps the string code the server sends for a home-page ad onto a jump type. getStatus scans
 * values() in declaration order and returns the first constant whose code equals the input
 * exactly.
 */
package com.aw.constants;

/**
 * 首页广告的跳转类型, 由服务器的web_cla/banner_cla决定
 */
public enum MainJumpStatus {
    /**
     * ISNULL holds the empty code, so an empty string matches it directly, and any other unmatched
     * code also falls back to it.
     */
    BRAND("1"), TYPE("2"), GOODS("3"), MATCH("4"), SPECIAL("5"), SPECIAL_AUTO("6"), ISNULL("");

    private String cla;

    MainJumpStatus(String cla) {
        this.cla = cla;
    }

    /**
     * An empty, missing or unknown value gives ISNULL.
     */
    public static MainJumpStatus getStatus(String cla) {
        for (MainJumpStatus status : values()) {
            if (status.cla.equals(cla)) {
                return status;
            }
        }
        return ISNULL;
    }
}
