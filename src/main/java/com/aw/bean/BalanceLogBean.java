/*
 * Holds a list of balance log entries, each with a log type, an amount, an added time and an
 * available predeposit figure. Every value is a string, so any arithmetic or date handling needs
 * the caller to parse it first.
 */
package com.aw.bean;

import java.util.List;

public class BalanceLogBean {

    private List<ResultEntity> result;

    public List<ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity {

        private String lg_type;
        private String lg_av_amount;
        private String lg_add_time;
        private String available_predeposit;

        public String getLg_type() {
            return lg_type;
        }

        public String getLg_av_amount() {
            return lg_av_amount;
        }

        public String getLg_add_time() {
            return lg_add_time;
        }

        public String getAvailable_predeposit() {
            return available_predeposit;
        }
    }
}
