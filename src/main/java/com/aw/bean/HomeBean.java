/*
 * Models the home page result as two lists: banners and brand banners. Each banner carries an
 * image, a URL, a title, a goods id and a banner_goods_single value. Each brand banner carries a
 * brand id and two pictures. All values are strings with getters only.
 */
package com.aw.bean;

import java.util.List;

public class HomeBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private List<BannerBean> bannerList;
        private List<HomeBannerBean> homeBannerList;

        public List<BannerBean> getBannerList() {
            return bannerList;
        }

        public List<HomeBannerBean> getHomeBannerList() {
            return homeBannerList;
        }

        /**
         * A banner can hold a URL and a goods id at the same time. Nothing here decides which one
         * a tap should follow.
         */
        public static class BannerBean {

            private String banner_img;
            private String banner_url;
            private String banner_title;
            private String banner_goods_id;
            private String banner_goods_single;

            public String getBanner_img() {
                return banner_img;
            }

            public String getBanner_url() {
                return banner_url;
            }

            public String getBanner_title() {
                return banner_title;
            }

            public String getBanner_goods_id() {
                return banner_goods_id;
            }

            public String getBanner_goods_single() {
                return banner_goods_single;
            }
        }

        /**
         * A brand entry with an id and two pictures, brand_pic and brand_pic2, kept as separate
         * strings.
         */
        public static class HomeBannerBean {

            private String brand_id;
            private String brand_pic;
            private String brand_pic2;

            public String getBrand_id() {
                return brand_id;
            }

            public String getBrand_pic() {
                return brand_pic;
            }

            public String getBrand_pic2() {
                return brand_pic2;
            }
        }
    }
}
