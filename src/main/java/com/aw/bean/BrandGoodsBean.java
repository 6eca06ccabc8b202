/*
 * Models a list of goods, each with member and non-member prices, a market price, a return price,
 * remaining stock and collection state. Prices are strings. goods_remain_num and is_collected are
 * ints, so a value that is never filled in reads as 0.
 */
package com.aw.bean;

import java.util.List;

public class BrandGoodsBean {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {

        private String goods_commonid;
        private String goods_name;
        private String goods_image;
        private String goods_price_member;
        private String goods_price_nonMember;
        private String goods_marketprice;
        private String return_price;
        private String goods_single;
        private String id_type;
        private int goods_remain_num;
        private int is_collected;
        private String goods_collect;

        public String getGoods_commonid() {
            return goods_commonid;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_price_member() {
            return goods_price_member;
        }

        public String getGoods_price_nonMember() {
            return goods_price_nonMember;
        }

        public String getGoods_marketprice() {
            return goods_marketprice;
        }

        public String getReturn_price() {
            return return_price;
        }

        public String getGoods_single() {
            return goods_single;
        }

        public String getId_type() {
            return id_type;
        }

        public int getGoods_remain_num() {
            return goods_remain_num;
        }

        /**
         * is_collected and goods_collect are the only fields with setters. That lets collection
         * state change on the local object without reloading the list.
         */
        public int getIs_collected() {
            return is_collected;
        }

        public void setIs_collected(int is_collected) {
            this.is_collected = is_collected;
        }

        public String getGoods_collect() {
            return goods_collect;
        }

        /**
         * goods_collect is a string kept beside the int is_collected. Setting one does not update
         * the other, so callers must keep the two in step.
         */
        public void setGoods_collect(String goods_collect) {
            this.goods_collect = goods_collect;
        }
    }
}
