/*
 * Wraps a list of Result items, each a title and a URL string; getResult returns null, not an
 * empty list, when nothing filled the field.
 */
package com.aw.bean;

import java.util.List;

public class MagazineListBean {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {

        private String m_title;
        private String m_url;

        public String getM_title() {
            return m_title;
        }

        public String getM_url() {
            return m_url;
        }
    }
}
