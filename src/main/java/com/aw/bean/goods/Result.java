/*
 * Serializable holder that pairs one goods-info object with a list of related goods through plain
 * getters and setters.
 */
package com.aw.bean.goods;

import com.aw.bean.GoodsInfo;
import com.aw.bean.RelationGoodsList;

import java.io.Serializable;
import java.util.List;

public class Result implements Serializable {

    private GoodsInfo goods_info;
    /**
     * Stays null until set, and the getter returns this same list reference, so changes a caller
     * makes to it are seen here.
     */
    private List<RelationGoodsList> relation_goods_list;

    public GoodsInfo getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(GoodsInfo goods_info) {
        this.goods_info = goods_info;
    }

    public List<RelationGoodsList> getRelation_goods_list() {
        return relation_goods_list;
    }

    public void setRelation_goods_list(List<RelationGoodsList> relation_goods_list) {
        this.relation_goods_list = relation_goods_list;
    }

    /**
     * Both fields are concatenated through their own toString, so a null field appears as the text
     * null.
     */
    @Override
    public String toString() {
        return "Result{" +
                "goods_info=" + goods_info +
                ", relation_goods_list=" + relation_goods_list +
                '}';
    }
}
