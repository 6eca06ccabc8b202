/*
 * Mutable holder for a product's title and its member and original prices, which pass through the
 * getters and setters unchanged.
 */
package com.aw.model;

public class GoodsModel {

    private String title;
    /**
     * Both prices are whole ints and default to 0 until set, so neither can hold a fractional
     * value.
     */
    private int memberPrice;
    private int originPrice;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(int memberPrice) {
        this.memberPrice = memberPrice;
    }

    public int getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(int originPrice) {
        this.originPrice = originPrice;
    }
}
