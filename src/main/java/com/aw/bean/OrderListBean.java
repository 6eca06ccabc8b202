/*
 * Models an order-list reply as nested levels: a ResultEntity holds OrderAllEntity groups, each
 * group holds OrderListEntity orders, and each order holds a receiver and its goods lines. A
 * caller reaches a goods line by calling getResult, getOrder_all, getOrder_list and
 * getExtend_order_goods in turn, and any of these may return null when its field was never set.
 * The order level and the two types under it implement Serializable, so one order can be written
 * whole with Java serialization, while the outer levels cannot.
 */
package com.aw.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListBean {

    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {

        private List<OrderAllEntity> order_all;

        public List<OrderAllEntity> getOrder_all() {
            return order_all;
        }

        /**
         * A group's own order_state is a separate field from the order_state of each order in its
         * order_list, and nothing here keeps the two equal.
         */
        public static class OrderAllEntity {

            private String order_state;
            private String pay_amount;
            private List<OrderListEntity> order_list;

            public String getOrder_state() {
                return order_state;
            }

            public String getPay_amount() {
                return pay_amount;
            }

            public List<OrderListEntity> getOrder_list() {
                return order_list;
            }

            /**
             * Serializing an order also serializes its reciver_info and every element of
             * extend_order_goods, which is why both nested types implement Serializable; a field
             * holding a non-serializable object, or a list type that is not serializable, makes
             * writing fail with NotSerializableException. The enclosing classes need not be
             * serializable because these nested classes are static and keep no reference to them.
             */
            public static class OrderListEntity implements Serializable {

                /**
                 * Every field of an order has a setter, so a caller can build or edit an order by
                 * hand; all values, amounts and times included, are kept as Strings exactly as
                 * set.
                 */
                private String order_id;
                private String order_sn;
                private String pay_sn;
                private String store_id;
                private String store_name;
                private String buyer_id;
                private String buyer_name;
                private String buyer_email;
                private String add_time;
                /**
                 * goods_amount, order_amount, goods_freight, pd_amount and refund_amount are text;
                 * parse them before adding or comparing, for example new BigDecimal("12.50") gives
                 * 12.50, since comparing the Strings puts "9" after "10".
                 */
                private String goods_amount;
                private String order_amount;
                private String goods_freight;
                private String pd_amount;
                private String order_state;
                private String refund_state;
                private String refund_amount;
                private String shipping_code;
                /**
                 * reciver_info and extend_order_goods default to null, so test for null before
                 * reading a receiver or looping over goods.
                 */
                private ReciverInfoEntity reciver_info;
                private List<ExtendOrderGoodsEntity> extend_order_goods;

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public String getOrder_sn() {
                    return order_sn;
                }

                public void setOrder_sn(String order_sn) {
                    this.order_sn = order_sn;
                }

                public String getPay_sn() {
                    return pay_sn;
                }

                public void setPay_sn(String pay_sn) {
                    this.pay_sn = pay_sn;
                }

                public String getStore_id() {
                    return store_id;
                }

                public void setStore_id(String store_id) {
                    this.store_id = store_id;
                }

                public String getStore_name() {
                    return store_name;
                }

                public void setStore_name(String store_name) {
                    this.store_name = store_name;
                }

                public String getBuyer_id() {
                    return buyer_id;
                }

                public void setBuyer_id(String buyer_id) {
                    this.buyer_id = buyer_id;
                }

                public String getBuyer_name() {
                    return buyer_name;
                }

                public void setBuyer_name(String buyer_name) {
                    this.buyer_name = buyer_name;
                }

                public String getBuyer_email() {
                    return buyer_email;
                }

                public void setBuyer_email(String buyer_email) {
                    this.buyer_email = buyer_email;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }

                public String getGoods_amount() {
                    return goods_amount;
                }

                public void setGoods_amount(String goods_amount) {
                    this.goods_amount = goods_amount;
                }

                public String getOrder_amount() {
                    return order_amount;
                }

                public void setOrder_amount(String order_amount) {
                    this.order_amount = order_amount;
                }

                public String getGoods_freight() {
                    return goods_freight;
                }

                public void setGoods_freight(String goods_freight) {
                    this.goods_freight = goods_freight;
                }

                public String getPd_amount() {
                    return pd_amount;
                }

                public void setPd_amount(String pd_amount) {
                    this.pd_amount = pd_amount;
                }

                public String getOrder_state() {
                    return order_state;
                }

                public void setOrder_state(String order_state) {
                    this.order_state = order_state;
                }

                public String getRefund_state() {
                    return refund_state;
                }

                public void setRefund_state(String refund_state) {
                    this.refund_state = refund_state;
                }

                public String getRefund_amount() {
                    return refund_amount;
                }

                public void setRefund_amount(String refund_amount) {
                    this.refund_amount = refund_amount;
                }

                public String getShipping_code() {
                    return shipping_code;
                }

                public void setShipping_code(String shipping_code) {
                    this.shipping_code = shipping_code;
                }

                public ReciverInfoEntity getReciver_info() {
                    return reciver_info;
                }

                public void setReciver_info(ReciverInfoEntity reciver_info) {
                    this.reciver_info = reciver_info;
                }

                public List<ExtendOrderGoodsEntity> getExtend_order_goods() {
                    return extend_order_goods;
                }

                /**
                 * Stores the given list reference itself, not a copy, so later changes made
                 * through the caller's list show up in this order and in what
                 * getExtend_order_goods returns.
                 */
                public void setExtend_order_goods(List<ExtendOrderGoodsEntity> extend_order_goods) {
                    this.extend_order_goods = extend_order_goods;
                }

                /**
                 * Receiver name, address and phone have getters only; an order built by hand
                 * through setReciver_info needs a ReciverInfoEntity whose fields were filled by
                 * some other means.
                 */
                public static class ReciverInfoEntity implements Serializable {

                    private String reciver_name;
                    private String address;
                    private String phone;

                    public String getReciver_name() {
                        return reciver_name;
                    }

                    public String getAddress() {
                        return address;
                    }

                    public String getPhone() {
                        return phone;
                    }
                }

                /**
                 * One goods line of an order. Its order_id is a separate field that nothing here
                 * checks against the enclosing order's order_id, and goods_spec is a list of spec
                 * strings that may be null.
                 */
                public static class ExtendOrderGoodsEntity implements Serializable {

                    private String order_id;
                    private String goods_id;
                    private String goods_name;
                    private String goods_image;
                    private String goods_price;
                    /**
                     * goods_price and goods_pay_price are kept as two separate strings and this
                     * class does no arithmetic relating them; a caller that needs their difference
                     * must parse both.
                     */
                    private String goods_pay_price;
                    private String goods_num;
                    private List<String> goods_spec;
                    /**
                     * refund_id, refund_state and seller_state have getters only, so this class
                     * cannot change a line's refund progress; return_type is the one field that
                     * also has a setter.
                     */
                    private String refund_id;
                    private String refund_state;
                    private String seller_state;
                    private String return_type;

                    public String getOrder_id() {
                        return order_id;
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

                    public String getGoods_pay_price() {
                        return goods_pay_price;
                    }

                    public String getGoods_num() {
                        return goods_num;
                    }

                    public List<String> getGoods_spec() {
                        return goods_spec;
                    }

                    public String getRefund_id() {
                        return refund_id;
                    }

                    public String getRefund_state() {
                        return refund_state;
                    }

                    public String getSeller_state() {
                        return seller_state;
                    }

                    public String getReturn_type() {
                        return return_type;
                    }

                    /**
                     * The only setter in this class; it overwrites return_type in place, so the
                     * change is seen by every holder of this same object, including the list
                     * inside its order.
                     */
                    public void setReturn_type(String return_type) {
                        this.return_type = return_type;
                    }
                }
            }
        }
    }
}
