package com.aw.bean;

import java.util.List;

public class CareBabyFlatBean extends ResponseBaseBean {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public class Result {
        private String parentingId;
        private String parentingTitle;
        private String parentingPic;

        public String getParentingId() {
            return parentingId;
        }

        public void setParentingId(String parentingId) {
            this.parentingId = parentingId;
        }

        public String getParentingTitle() {
            return parentingTitle;
        }

        public void setParentingTitle(String parentingTitle) {
            this.parentingTitle = parentingTitle;
        }

        public String getParentingPic() {
            return parentingPic;
        }

        public void setParentingPic(String parentingPic) {
            this.parentingPic = parentingPic;
        }
    }
}
