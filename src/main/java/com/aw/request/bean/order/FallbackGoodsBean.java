/*
 * Read-only pair of content and time strings; there are no setters, and both fields are null until
 * filled.
 */
package com.aw.request.bean.order;

public class FallbackGoodsBean {

    private String content;
    private String time;

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
