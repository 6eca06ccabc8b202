/*
 * Models tracking as a list held under data, each entry a time string and a context text in that
 * order.
 */
package com.aw.bean;

import java.util.List;

public class DeliverBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
