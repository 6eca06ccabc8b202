/*
 * Describes one goods item: its name, several prices, recommendation text, guide, images, body,
 * store, collection flag, state and the list of spec combinations. It is Serializable together
 * with GoodsAssemble, so the whole item can be passed in an Intent or Bundle.
 */
package com.aw.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsInfo implements Serializable {

    private String goods_commonid;
    private String goods_name;
    private String goods_price;
    private String goods_marketprice;
    private String goods_costprice;
    private String return_price;
    private String goods_recommend_reason;
    private String goods_guide;
    private String goods_image;
    /**
     * goods_image is a single string, while goods_image_mobile is a list of image strings; the
     * class keeps both and prefers neither.
     */
    private List<String> goods_image_mobile;
    private String goods_body;
    private String store_id;
    /**
     * An int, so a value that is never filled in reads as 0.
     */
    private int is_collected;
    /**
     * Kept as a raw string here. CartBean.Result treats "0" as off the shelf, but nothing in this
     * class reads or interprets the value.
     */
    private String goods_state;
    private List<GoodsAssemble> goods_assemble;

    public String getGoods_commonid() {
        return goods_commonid;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_marketprice() {
        return goods_marketprice;
    }

    public String getGoods_costprice() {
        return goods_costprice;
    }

    public String getReturn_price() {
        return return_price;
    }

    public String getGoods_recommend_reason() {
        return goods_recommend_reason;
    }

    public String getGoods_guide() {
        return goods_guide;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public List<String> getGoods_image_mobile() {
        return goods_image_mobile;
    }

    public String getGoods_body() {
        return goods_body;
    }

    public String getStore_id() {
        return store_id;
    }

    public int getIs_collected() {
        return is_collected;
    }

    public String getGoods_state() {
        return goods_state;
    }

    public List<GoodsAssemble> getGoods_assemble() {
        return goods_assemble;
    }
}
