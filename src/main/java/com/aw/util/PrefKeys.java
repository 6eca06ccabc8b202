/*
 * Shared-preference key names; EncryptInterfaceHelper and JsonParamModel both read
 * encryptInterfaceListKey.
 */
package com.aw.util;

/**
 * sp文件使用的key
 */
public class PrefKeys {
    public static String aliNoRead = "ali_no_read";
    public static String giftType = "GIFT";
    public static String giftWeekVip = "GIFT_WEEK_VIP";
    public static String giftCloth = "GIFT_CLOTH";
    public static String giftYearVip = "GIFT_YEAR_VIP";
    public static String encryptInterfaceListKey = "ENCRYPT_INTERFACE_LIST_KEY";
}
