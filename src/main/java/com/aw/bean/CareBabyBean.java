/*
 * Models a list of results, each with a name, a picture and a list of sub-classes that each hold
 * an id and a name.
 */
package com.aw.bean;

import java.io.Serializable;
import java.util.List;

public class CareBabyBean {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {

        private String ac_name;
        private String class_pic;
        private List<SubClass> sub_class;

        public String getAc_name() {
            return ac_name;
        }

        public String getClass_pic() {
            return class_pic;
        }

        public List<SubClass> getSub_class() {
            return sub_class;
        }

        /**
         * Only SubClass implements Serializable, so a single sub-class can be passed in an Intent
         * or Bundle while Result and CareBabyBean cannot.
         */
        public static class SubClass implements Serializable {

            private String ac_id;
            private String ac_name;

            public String getAc_id() {
                return ac_id;
            }

            public String getAc_name() {
                return ac_name;
            }
        }
    }
}
