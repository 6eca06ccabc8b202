/*
 * Holds only the nested Result type for a family list. The outer class has no fields or methods of
 * its own.
 */
package com.aw.bean;

import java.io.Serializable;

public class FamilyListBean {

    /**
     * One family member with a member id, a family id, a nickname, sex, birthday, family status
     * and avatar, all strings. It implements Serializable, so it can be passed in an Intent or
     * Bundle.
     */
    public static class Result implements Serializable {

        private String member_id;
        private String family_id;
        private String nick_name;
        private String sex;
        private String birthday;
        private String family_status;
        private String avatar;

        public String getMember_id() {
            return member_id;
        }

        public String getFamily_id() {
            return family_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getFamily_status() {
            return family_status;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
