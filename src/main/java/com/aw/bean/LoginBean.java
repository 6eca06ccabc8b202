/*
 * Holds a login reply as a tree of read-only objects: LoginBean wraps one Result, which carries a
 * member id and a nested MemberInfo. Nothing in these classes assigns result, member_id or
 * memberInfo, so each of those getters returns null until the fields are filled from outside, for
 * example by reflection in a JSON parser.
 */
package com.aw.bean;

public class LoginBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private String member_id;
        private MemberInfo memberInfo;

        public String getMember_id() {
            return member_id;
        }

        public MemberInfo getMemberInfo() {
            return memberInfo;
        }

        public static class MemberInfo {

            private String email;
            /**
             * The three int fields here read 0 when never set, and unlike the String fields they
             * also have setters, so a caller can change them after the bean is filled.
             */
            private int member_state;
            private String member_card_end_time;
            private int sevendaysvip_state;
            private int newmem_amount_state;
            private String icon;

            public String getEmail() {
                return email;
            }

            public int getMember_state() {
                return member_state;
            }

            public void setMember_state(int member_state) {
                this.member_state = member_state;
            }

            public String getMember_card_end_time() {
                return member_card_end_time;
            }

            public int getSevendaysvip_state() {
                return sevendaysvip_state;
            }

            public void setSevendaysvip_state(int sevendaysvip_state) {
                this.sevendaysvip_state = sevendaysvip_state;
            }

            public int getNewmem_amount_state() {
                return newmem_amount_state;
            }

            public void setNewmem_amount_state(int newmem_amount_state) {
                this.newmem_amount_state = newmem_amount_state;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
