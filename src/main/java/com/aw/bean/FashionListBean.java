package com.aw.bean;

import java.util.List;

public class FashionListBean extends ResponseBaseBean{

    private List<ResultEntity> result;

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity {

        private String id;
        private String title;
        private String pic_little;
        private String pic_brand;
        private String template_name;
        private String store_id;
        private String sort;
        private String recommend;
        private String status;
        private String insert_time;
        private String to_url;

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPic_little(String pic_little) {
            this.pic_little = pic_little;
        }

        public void setPic_brand(String pic_brand) {
            this.pic_brand = pic_brand;
        }

        public void setTemplate_name(String template_name) {
            this.template_name = template_name;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }

        public void setTo_url(String to_url) {
            this.to_url = to_url;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic_little() {
            return pic_little;
        }

        public String getPic_brand() {
            return pic_brand;
        }

        public String getTemplate_name() {
            return template_name;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getSort() {
            return sort;
        }

        public String getRecommend() {
            return recommend;
        }

        public String getStatus() {
            return status;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public String getTo_url() {
            return to_url;
        }
    }
}
