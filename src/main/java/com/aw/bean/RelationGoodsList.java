/*
 * A single related goods entry with id, name, picture and two prices, all as Strings; it
 * implements Serializable and holds only String fields, so the whole object can be serialized.
 */
package com.aw.bean;

import java.io.Serializable;

public class RelationGoodsList implements Serializable {

    private String goods_commonid;
    private String goods_name;
    private String goods_pic;
    private String goods_price;
    private String market_price;

    public String getGoods_commonid() {
        return goods_commonid;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getMarket_price() {
        return market_price;
    }
}
