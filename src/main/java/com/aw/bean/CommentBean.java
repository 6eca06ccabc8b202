/*
 * Models a list of comments, each with an avatar, a nickname, a creation time and the comment
 * content, all as strings. The fields have getters only, so they keep whatever values are filled
 * in from outside the class.
 */
package com.aw.bean;

import java.util.List;

public class CommentBean {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {

        private String memeberAvatar;
        private String nickName;
        private String createTime;
        private String comment_content;

        public String getMemeberAvatar() {
            return memeberAvatar;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getComment_content() {
            return comment_content;
        }
    }
}
