/*
 * Holds the key strings under which login state, account data, cart, address and family lists and
 * first-visit flags are stored in SharedPreferences. Reads and writes must use the same constant,
 * or the value lands under a different entry.
 */
package com.aw.constants;

/**
 * SharedPreferences中保存登录状态和用户数据的key
 */
public class SessionKeys {
    public static final String isLoginKey = "is_login";
    /**
     * An alias of isLoginKey, not a separate key, so both names read and write the same entry.
     */
    public static final String IS_LOGIN_KEY = isLoginKey;
    public static final String loginDetailsKey = "login_details";
    public static final String loginDateKey = "login_date";
    public static final String passwordKey = "password";
    public static final String phoneNumKey = "phone_num";
    public static final String mailKey = "mail";
    public static final String memberStatusKey = "member_status";
    public static final String cartListKey = "cart_list";
    public static final String addressListKey = "address_list";
    /**
     * An alias of addressListKey; both names refer to the same stored list.
     */
    public static final String ADDRESS_LIST = addressListKey;
    public static final String familyListKey = "family_list";
    public static final String myPersonDetailsKey = "my_person_details";
    public static final String personDetailsKey = "person_details";
    public static final String firstInMyPersonKey = "first_in_my_person";
    public static final String firstInPersonKey = "first_in_person";
    public static final String showPasswordKey = "show_password";
    public static final String verifyCodeRegKey = "verify_code_reg";
}
