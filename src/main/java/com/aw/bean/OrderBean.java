/*
 * Models a checkout reply: a ResultEntity holds cart lines grouped into inner lists, a list of
 * per-group totals, dashboard sums and an address_info. Callers walk store_cart_list as a list of
 * groups and then the lines inside each group, while goods_total_byStore is a separate flat list,
 * and nothing in this code ties the two lists' lengths or order together. Every field is only read
 * here, so any list or nested object is null until filled from outside.
 */
package com.aw.bean;

import java.util.List;

public class OrderBean {

    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {

        /**
         * A list of lists: the outer level holds groups of cart lines, each inner list holds
         * StoreCartListEntity lines, and either level may be null or empty.
         */
        private List<List<StoreCartListEntity>> store_cart_list;
        private List<GoodsTotalByStore> goods_total_byStore;
        private DashboardAmount dashboard_amount;
        private AddressInfo address_info;

        public List<List<StoreCartListEntity>> getStore_cart_list() {
            return store_cart_list;
        }

        public List<GoodsTotalByStore> getGoods_total_byStore() {
            return goods_total_byStore;
        }

        public DashboardAmount getDashboard_amount() {
            return dashboard_amount;
        }

        public AddressInfo getAddress_info() {
            return address_info;
        }

        public static class StoreCartListEntity {

            private String store_name;
            private String cart_id;
            private String goods_id;
            private String goods_name;
            private String goods_image;
            /**
             * Prices and goods_num are Strings, so parse them before any arithmetic; for example
             * Integer.parseInt("2") gives 2, while null or non-numeric text throws
             * NumberFormatException.
             */
            private String goods_price;
            private String goods_costprice;
            private String goods_num;
            private String goods_freight;
            private List<String> goods_spec;

            public String getStore_name() {
                return store_name;
            }

            public String getCart_id() {
                return cart_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_costprice() {
                return goods_costprice;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getGoods_freight() {
                return goods_freight;
            }

            public List<String> getGoods_spec() {
                return goods_spec;
            }
        }

        public static class GoodsTotalByStore {

            /**
             * Unlike the String sums elsewhere, these totals are floats; they read 0 when never
             * set and hold binary approximations, so compare them with a tolerance rather than
             * with ==.
             */
            private float store_goods_total;
            private float store_marketprice_total;

            public float getStore_goods_total() {
                return store_goods_total;
            }

            public float getStore_marketprice_total() {
                return store_marketprice_total;
            }
        }

        public static class DashboardAmount {

            private String grand_total;
            private String checkout_goods_total;
            private String shipment_fee;

            public String getGrand_total() {
                return grand_total;
            }

            public String getCheckout_goods_total() {
                return checkout_goods_total;
            }

            public String getShipment_fee() {
                return shipment_fee;
            }
        }

        public static class AddressInfo {

            private String address_id;
            private String city_id;

            public String getAddress_id() {
                return address_id;
            }

            public String getCity_id() {
                return city_id;
            }
        }
    }
}
