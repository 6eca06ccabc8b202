/*
 * Models a suit detail reply: a Result holds a goods_info object and a list of related goods, and
 * each related goods entry may list its own assemble variants. A caller picks a variant by looking
 * through goods_assemble, whose entries repeat goods_id, goods_storage and return_price at the
 * variant level beside the same fields on the parent entry.
 */
package com.aw.bean;

import java.util.List;

public class SuitDetailBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private GoodsInfo goods_info;
        private List<RelationGoodsListEntity> relation_goods_list;

        public GoodsInfo getGoods_info() {
            return goods_info;
        }

        public List<RelationGoodsListEntity> getRelation_goods_list() {
            return relation_goods_list;
        }

        public static class RelationGoodsListEntity {

            private String goods_id;
            private String goods_name;
            private String goods_pic;
            private String goods_price;
            private String goods_costprice;
            private String market_price;
            private String return_price;
            private String goods_state;
            private String goods_storage;
            /**
             * Variant-level goods_storage and return_price are separate fields from the parent's;
             * nothing here derives one from the other, so a caller must decide which to show.
             */
            private List<GoodsAssembleEntity> goods_assemble;

            public String getGoods_id() {
                return goods_id;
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

            public String getGoods_costprice() {
                return goods_costprice;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getReturn_price() {
                return return_price;
            }

            public String getGoods_state() {
                return goods_state;
            }

            public String getGoods_storage() {
                return goods_storage;
            }

            public List<GoodsAssembleEntity> getGoods_assemble() {
                return goods_assemble;
            }

            /**
             * goods_spec holds this variant's spec strings and is null when unset; goods_storage
             * is text, so a stock count needs parsing, for example Integer.parseInt("5") gives 5.
             */
            public static class GoodsAssembleEntity {

                private List<String> goods_spec;
                private String goods_storage;
                private String return_price;
                private String goods_id;

                public List<String> getGoods_spec() {
                    return goods_spec;
                }

                public String getGoods_storage() {
                    return goods_storage;
                }

                public String getReturn_price() {
                    return return_price;
                }

                public String getGoods_id() {
                    return goods_id;
                }
            }
        }
    }
}
