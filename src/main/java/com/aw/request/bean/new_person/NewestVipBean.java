/*
 * Plain holder for an image value and a show-activity flag, both kept as strings with no parsing
 * or checks.
 */
package com.aw.request.bean.new_person;

/**
 * 最新专享图片轮播
 *
 */

public class NewestVipBean {
    private String img;
    /**
     * Kept as raw text, so callers decide which strings count as shown; it stays null until set.
     */
    private String is_show_activity;

    public String getIs_show_activity() {
        return is_show_activity;
    }

    public void setIs_show_activity(String is_show_activity) {
        this.is_show_activity = is_show_activity;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

}
