package com.aw.bean;

/** The JSON message of an SMS-code SDK error. */
public class SMSMessageBean {

    private String detail;

    public String getDetail() {
        return detail;
    }
}
