/*
 * Models a profile reply: one Result groups a Person with avatar and truename fields, a MemberCard
 * with its end time, and two counts. The counts are Strings, so a caller must parse them, and
 * Integer.parseInt throws on null or non-numeric text.
 */
package com.aw.bean;

public class MyPersonBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private Person person;
        private MemberCard member_card;
        /**
         * Both counts stay null when absent; check for null before parsing rather than counting on
         * a default of zero.
         */
        private String order_not_finished_num;
        private String favorites_num;

        public Person getPerson() {
            return person;
        }

        public MemberCard getMember_card() {
            return member_card;
        }

        public String getOrder_not_finished_num() {
            return order_not_finished_num;
        }

        public String getFavorites_num() {
            return favorites_num;
        }

        public static class Person {

            private String member_avatar;
            private String member_truename;

            public String getMember_avatar() {
                return member_avatar;
            }

            public String getMember_truename() {
                return member_truename;
            }
        }

        public static class MemberCard {

            private String member_card_end_time;

            public String getMember_card_end_time() {
                return member_card_end_time;
            }
        }
    }
}
