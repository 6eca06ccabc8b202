/*
 * One goods combination: its list of spec values, its stock as a string and its goods id. It is
 * Serializable, so a Serializable GoodsInfo that holds a list of these can still be serialized.
 */
package com.aw.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsAssemble implements Serializable {

    private List<String> goods_spec;
    private String goods_storage;
    private String goods_id;

    public List<String> getGoods_spec() {
        return goods_spec;
    }

    public String getGoods_storage() {
        return goods_storage;
    }

    public String getGoods_id() {
        return goods_id;
    }
}
