/*
 * Models the cart as a list of lines, each with goods data, a quantity and a local checked flag,
 * on top of ResponseBaseBean. The list can be edited in place: updateResult changes quantities by
 * goods id, and delResult removes a line by index. Lines are Comparable, so sorting the list
 * orders them by availability.
 */
package com.aw.bean;

import java.util.List;

public class CartBean extends ResponseBaseBean {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    /** Adds delta to the quantity of the goods with this id. */
    public void updateResult(String goods_id, int delta) {
        // Every line with a matching goods_id is changed, not just the first. For example,
        // goods_num "3" with delta -1 becomes "2", and "1" with delta -2 becomes "-1" because the
        // value is not clamped. A null result list, a null goods_id on a line or a non-numeric
        // goods_num throws.
        for (Result r : result) {
            if (r.goods_id.equals(goods_id)) {
                r.goods_num = String.valueOf(Integer.parseInt(r.goods_num) + delta);
            }
        }
    }

    public void delResult(int position) {
        // Removes by list index. An index outside the list throws IndexOutOfBoundsException.
        result.remove(position);
    }

    public static class Result implements Comparable<Result> {

        private String cart_id;
        private String goods_id;
        private String goods_name;
        private String goods_image;
        private String goods_spec;
        private String goods_price;
        private String goods_costprice;
        private String goods_marketprice;
        private String return_price;
        private String goods_num;
        private String goods_storage;
        private String goods_state;
        /**
         * Local selection state. It starts false and changes only through setIsChecked.
         */
        private boolean isChecked;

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

        public String getGoods_spec() {
            return goods_spec;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_costprice() {
            return goods_costprice;
        }

        public String getGoods_marketprice() {
            return goods_marketprice;
        }

        public String getReturn_price() {
            return return_price;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getGoods_storage() {
            return goods_storage;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        /** goods_state "0" means the goods is off the shelf. */
        public boolean isValid() {
            return !"0".equals(goods_state);
        }

        public boolean isHavingStock() {
            // A null goods_storage counts as out of stock. A non-numeric value throws
            // NumberFormatException.
            return goods_storage != null && Integer.parseInt(goods_storage) > 0;
        }

        /** Goods on sale and in stock first, then those out of stock, then those off the shelf. */
        private int rank() {
            return !isValid() ? 2 : isHavingStock() ? 0 : 1;
        }

        @Override
        public int compareTo(Result other) {
            // Returns -2 to 2. For example, an out-of-stock line (rank 1) against an off-shelf
            // line (rank 2) gives -1. Equal ranks give 0, so a stable sort such as
            // Collections.sort keeps the incoming order within each group.
            return rank() - other.rank();
        }
    }
}
