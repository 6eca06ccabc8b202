/*
 * Holds the same four log fields as ClothTicketBean, but here the amount getter itself returns
 * text formatted through SloganUtil.formatAmount, and the raw amount shows only in toString.
 */
package com.aw.request.bean.user;

import com.aw.util.SloganUtil;

public class IncomeSpendingBean {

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

    /**
     * Null stays null, and unparseable text such as "abc" is returned as stored after the stack
     * trace is printed. Zero and positive amounts get "+" before formatAmount's output; negative
     * amounts return formatAmount's output as is, leaving the sign to it. Because this getter does
     * not return the stored text, passing its result to the setter stores the formatted form.
     */
    public String getLg_av_amount() {
        if (lg_av_amount == null) {
            return lg_av_amount;
        }
        try {
            double amount = Double.valueOf(lg_av_amount);
            if (amount >= 0) {
                return "+" + SloganUtil.formatAmount(amount);
            } else {
                return SloganUtil.formatAmount(amount);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return lg_av_amount;
    }

    public void setLg_av_amount(String lg_av_amount) {
        this.lg_av_amount = lg_av_amount;
    }

    /**
     * Returns "" in place of null.
     */
    public String getLg_desc() {
        return lg_desc == null ? "" : lg_desc;
    }

    public void setLg_desc(String lg_desc) {
        this.lg_desc = lg_desc;
    }

    /**
     * Uses the raw fields, so the amount prints as stored, with no added sign or formatting.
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
