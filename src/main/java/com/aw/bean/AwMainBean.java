/*
 * Models a response whose result holds a list of modules. Each module has an id, a name, a
 * picture, a URL, a web_cla value and its own list of banners. No constructor or setter assigns
 * any field, so every getter returns null until the fields are filled from outside the class.
 */
package com.aw.bean;

import java.util.List;

public class AwMainBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private List<MainBean> moduleList;

        public List<MainBean> getModuleList() {
            return moduleList;
        }

        public static class MainBean {

            private String web_id;
            private String web_name;
            private String web_pic;
            private String web_url;
            private String web_cla;
            /**
             * Each module carries its own banner list, separate from every other module's list.
             * getBannerList returns null when no list was filled in, so callers should check for
             * null before looping.
             */
            private List<BannerBean> bannerList;

            public String getWeb_id() {
                return web_id;
            }

            public String getWeb_name() {
                return web_name;
            }

            public String getWeb_pic() {
                return web_pic;
            }

            public String getWeb_url() {
                return web_url;
            }

            public String getWeb_cla() {
                return web_cla;
            }

            public List<BannerBean> getBannerList() {
                return bannerList;
            }

            /**
             * One banner in a module. It keeps banner_img and banner_pic as two separate strings,
             * and nothing here prefers one over the other.
             */
            public static class BannerBean {

                private String banner_img;
                private String banner_pic;
                private String banner_title;
                private String banner_url;
                private String banner_cla;

                public String getBanner_img() {
                    return banner_img;
                }

                public String getBanner_pic() {
                    return banner_pic;
                }

                public String getBanner_title() {
                    return banner_title;
                }

                public String getBanner_url() {
                    return banner_url;
                }

                public String getBanner_cla() {
                    return banner_cla;
                }
            }
        }
    }
}
