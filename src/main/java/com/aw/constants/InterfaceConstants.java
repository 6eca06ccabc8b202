/*
 * Reading either constant first loads ApiUrls, so both follow its shop.server base.
 */
package com.aw.constants;

/**
 * 旧首页使用的接口地址
 */
public class InterfaceConstants {
    public static final String BRAND_DETAIL = ApiUrls.brandDetailUrl;
    public static final String HOME_THINGS_URL = ApiUrls.BASE_URL + "/api/index.php?act=index&op=home";
}
