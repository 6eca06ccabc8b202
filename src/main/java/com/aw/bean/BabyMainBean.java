package com.aw.bean;

import java.io.Serializable;
import java.util.List;

public class BabyMainBean extends ResponseBaseBean implements Serializable{

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result implements Serializable{
        private List<BannerList> bannerList;
        private List<ShowList> showList;

        public void setBannerlist(List<BannerList> bannerList) {
            this.bannerList = bannerList;
        }

        public void setShowlist(List<ShowList> showList) {
            this.showList = showList;
        }

        public List<BannerList> getBannerlist() {
            return bannerList;
        }

        public List<ShowList> getShowlist() {
            return showList;
        }

        public static class ShowList implements Serializable{

            private String showId;
            private String showTitle;
            private String showDes;
            private String countLikes;
            private String countComments;
            private String createTime;
            private String memeberId;
            private String nickName;
            private String cover;
            private List<ShowImages> showImages;

            public void setShowid(String showId) {
                this.showId = showId;
            }

            public void setShowtitle(String showTitle) {
                this.showTitle = showTitle;
            }

            public void setShowimages(List<ShowImages> showImages) {
                this.showImages = showImages;
            }

            public void setShowdes(String showDes) {
                this.showDes = showDes;
            }

            public void setCountlikes(String countLikes) {
                this.countLikes = countLikes;
            }

            public void setCountcomments(String countComments) {
                this.countComments = countComments;
            }

            public void setCreatetime(String createTime) {
                this.createTime = createTime;
            }

            public void setMemeberid(String memeberId) {
                this.memeberId = memeberId;
            }

            public void setNickname(String nickName) {
                this.nickName = nickName;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getShowid() {
                return showId;
            }

            public String getShowtitle() {
                return showTitle;
            }

            public List<ShowImages> getShowimages() {
                return showImages;
            }

            public String getShowdes() {
                return showDes;
            }

            public String getCountlikes() {
                return countLikes;
            }

            public String getCountcomments() {
                return countComments;
            }

            public String getCreatetime() {
                return createTime;
            }

            public String getMemeberid() {
                return memeberId;
            }

            public String getNickname() {
                return nickName;
            }

            public String getCover() {
                return cover;
            }

            public class ShowImages implements Serializable{

                private String showImageId;
                private String showImage;

                public void setShowimageid(String showImageId) {
                    this.showImageId = showImageId;
                }

                public void setShowimage(String showImage) {
                    this.showImage = showImage;
                }

                public String getShowimageid() {
                    return showImageId;
                }

                public String getShowimage() {
                    return showImage;
                }
            }
        }

        public class BannerList implements Serializable{

            private String bannerID;
            private String bannerTitle;
            private String bannerImage;

            public void setBannerid(String bannerID) {
                this.bannerID = bannerID;
            }

            public void setBannertitle(String bannerTitle) {
                this.bannerTitle = bannerTitle;
            }

            public void setBannerimage(String bannerImage) {
                this.bannerImage = bannerImage;
            }

            public String getBannerid() {
                return bannerID;
            }

            public String getBannertitle() {
                return bannerTitle;
            }

            public String getBannerimage() {
                return bannerImage;
            }
        }
    }
}
