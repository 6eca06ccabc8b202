/*
 * Carries a sign-up reply: member id, member name and a token string, each null until filled and
 * readable only through getters.
 */
package com.aw.bean;

public class RegUserBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private String member_id;
        private String member_name;
        private String token;

        public String getMember_id() {
            return member_id;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getToken() {
            return token;
        }
    }
}
