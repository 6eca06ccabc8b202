/*
 * Holds a member's profile under one Result: avatar, truename, sex, birthday, family status and
 * mobile phone, all as Strings that stay null until filled. Birthday and sex are neither parsed
 * nor checked here, so any date or code format is left to the caller.
 */
package com.aw.bean;

public class PersonBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private String member_avatar;
        private String member_truename;
        private String member_sex;
        private String member_birthday;
        private String family_status;
        private String mobile_phone;

        public String getMember_avatar() {
            return member_avatar;
        }

        public String getMember_truename() {
            return member_truename;
        }

        public String getMember_sex() {
            return member_sex;
        }

        public String getMember_birthday() {
            return member_birthday;
        }

        public String getFamily_status() {
            return family_status;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }
    }
}
