/*
 * Holds one log entry as four strings: type, time, amount and description. getLg_av_amount returns
 * the raw amount, while getLg_av_amountStr builds a signed display form through
 * SloganUtil.formatAmount. getLg_desc replaces null with an empty string.
 */
package com.aw.request.bean.user;

import com.aw.util.SloganUtil;

/**
 * 返现余额
 */

public class ClothTicketBean {

    private String lg_type;
    private String lg_add_time;
    private String lg_av_amount;
    private String lg_desc;

    public String getLg_type() {
        return lg_type;
    }

    public void setLg_type(String lg_type) {
        this.lg_type = lg_type;
    }

    public String getLg_add_time() {
        return lg_add_time;
    }

    public void setLg_add_time(String lg_add_time) {
        this.lg_add_time = lg_add_time;
    }

    public String getLg_av_amount() {
        return lg_av_amount;
    }

    /**
     * Null is returned as null. A value that does not parse, such as "abc" or "", prints a stack
     * trace and comes back unchanged. Zero and positive amounts get "+", so "5" yields "+"
     * followed by formatAmount(5.0). Negative amounts pass the negative number to formatAmount,
     * cut the first character and prefix "-", which relies on that first character being the sign.
     */
    public String getLg_av_amountStr() {
        if (lg_av_amount == null) {
            return lg_av_amount;
        }
        try {
            double amount = Double.valueOf(lg_av_amount);
            if (amount >= 0) {
                return "+" + SloganUtil.formatAmount(amount);
            } else {
                // drop the formatted sign and prefix our own
                return "-" + SloganUtil.formatAmount(amount).substring(1);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return lg_av_amount;
    }

    public void setLg_av_amount(String lg_av_amount) {
        this.lg_av_amount = lg_av_amount;
    }

    public String getLg_desc() {
        // Never returns null, so callers can concatenate or measure it without a null check.
        return lg_desc == null ? "" : lg_desc;
    }

    public void setLg_desc(String lg_desc) {
        this.lg_desc = lg_desc;
    }

    /**
     * Prints the raw stored amount, not the signed form from getLg_av_amountStr.
     */
    @Override
    public String toString() {
        return "ClothTicketBean{" +
                "lg_type='" + lg_type + '\'' +
                ", lg_add_time='" + lg_add_time + '\'' +
                ", lg_av_amount='" + lg_av_amount + '\'' +
                ", lg_desc='" + lg_desc + '\'' +
                '}';
    }
}
