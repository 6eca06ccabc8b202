/*
 * Models a brand detail result made of a category tree, a list of attributes and a list of related
 * brands. The tree nests three levels: GoodsClass holds Class1 entries, each Class1 holds Class2
 * entries, and each Class2 holds Class3 entries. Every nested class implements Serializable, so a
 * whole result can go into an Intent or Bundle. A nested type that dropped Serializable would make
 * serialization throw NotSerializableException at run time.
 */
package com.aw.bean;

import java.io.Serializable;
import java.util.List;

public class BrandDetailBean implements Serializable {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {

        private GoodsClass goods_class;
        private List<GoodsAttr> goods_attr;
        private List<BrandRelated> brand_related;

        public GoodsClass getGoods_class() {
            return goods_class;
        }

        public List<GoodsAttr> getGoods_attr() {
            return goods_attr;
        }

        public List<BrandRelated> getBrand_related() {
            return brand_related;
        }
    }

    public static class GoodsClass implements Serializable {

        private List<Class1> class1;

        public List<Class1> getClass1() {
            return class1;
        }
    }

    public static class Class1 implements Serializable {

        private List<Class2> class2;

        public List<Class2> getClass2() {
            return class2;
        }
    }

    /**
     * A second-level category: gc_id and gc_name identify it, and class3 lists its child
     * categories.
     */
    public static class Class2 implements Serializable {

        private String gc_id;
        private String gc_name;
        private List<Class3> class3;

        public String getGc_id() {
            return gc_id;
        }

        public String getGc_name() {
            return gc_name;
        }

        public List<Class3> getClass3() {
            return class3;
        }
    }

    public static class Class3 implements Serializable {

        private String gc_id;
        private String gc_name;
        /**
         * gc_parent_id is kept exactly as given. Nothing here checks it against the gc_id of the
         * Class2 that holds this entry.
         */
        private String gc_parent_id;
        private String pic;

        public String getGc_id() {
            return gc_id;
        }

        public String getGc_name() {
            return gc_name;
        }

        public String getGc_parent_id() {
            return gc_parent_id;
        }

        public String getPic() {
            return pic;
        }
    }

    /**
     * One named attribute with the values it can take; each value has its own id and name.
     */
    public static class GoodsAttr implements Serializable {

        private String attr_name;
        private List<AttrValueArr> attr_value_arr;

        public String getAttr_name() {
            return attr_name;
        }

        public List<AttrValueArr> getAttr_value_arr() {
            return attr_value_arr;
        }
    }

    public static class AttrValueArr implements Serializable {

        private String attr_value_id;
        private String attr_value_name;

        public String getAttr_value_id() {
            return attr_value_id;
        }

        public String getAttr_value_name() {
            return attr_value_name;
        }
    }

    /**
     * A related brand, reduced to an id and a picture.
     */
    public static class BrandRelated implements Serializable {

        private String brand_id;
        private String brand_pic;

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_pic() {
            return brand_pic;
        }
    }
}
