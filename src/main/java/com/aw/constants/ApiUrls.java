/*
 * Builds every endpoint string once, when the class is first loaded, by appending an act and op
 * pair to a shared prefix. Many names are aliases that hold the very same String as another
 * constant, so callers using either name reach the same endpoint, and changing the base constant
 * changes all of its aliases with it. Because BASE_URL is read from a system property at load
 * time, the property must be set before any code first touches ApiUrls or InterfaceConstants.
 */
package com.aw.constants;

/**
 * 服务器接口地址: BASE_URL + "/api/index.php?act=..&op=.."
 * The system property "shop.server" replaces the server address when it is set.
 */
public class ApiUrls {
    /**
     * System.getProperty returns the default only when the property is unset; the value is read
     * once, so setting shop.server afterwards changes nothing in these constants.
     */
    public static final String BASE_URL = System.getProperty("shop.server", "https://console.service.example");
    public static final String baseUrl = BASE_URL;
    /**
     * Must stay below BASE_URL because static fields initialize in text order; for example API +
     * "login&op=index" ends in /api/index.php?act=login&op=index after the base.
     */
    private static final String API = BASE_URL + "/api/index.php?act=";

    /**
     * A fixed literal, so unlike the other addresses it does not follow shop.server.
     */
    public static final String alipayNotifyUrl = "http://console.payshop.example/api/api/payment/alipay/notify_url.php";

    // 用户
    public static final String LOGIN_URL = API + "login&op=index";
    /**
     * LOGIN is an alias; both names hold the same String object.
     */
    public static final String LOGIN = LOGIN_URL;
    public static final String registerUrl = API + "login&op=register";
    public static final String RESET_PASSWORD_URL = API + "login&op=reset_password";
    public static final String changePasswordUrl = API + "member&op=change_password";
    public static final String bindMailUrl = API + "member&op=bind_email";
    public static final String bindPhoneUrl = API + "member&op=bind_phone";
    public static final String changePhoneUrl = API + "member&op=change_phone";
    public static final String verifyCodeUrl = API + "member&op=verify_code";
    public static final String memberInfoUrl = API + "member&op=member_info";
    public static final String updateMemberInfo = API + "member&op=update_info";
    public static final String uploadAvatar = API + "member&op=upload_avatar";
    /**
     * Alias of uploadAvatar; edit only uploadAvatar and both names follow.
     */
    public static final String avatarUploadUrl = uploadAvatar;
    // 家庭成员 (the reply is cached as the family list)
    public static final String orderCountUrl = API + "member&op=family_list";
    public static final String AddFamilyMember = API + "member&op=add_family";
    public static final String UPDATE_FAMILY_MEMBER = API + "member&op=update_family";
    public static final String DELETE_FAMILY_MEMBER = API + "member&op=del_family";
    public static final String UPLOAD_FAMILY_AVATAR = API + "member&op=family_avatar";

    // 商品, 品牌, 首页
    public static final String brandDetailUrl = API + "goods&op=goods_class";
    public static final String homeModuleUrl = API + "index&op=module";
    public static final String BRAND_LIST = API + "brand&op=brand_list";
    public static final String BRAND_GOODS_LIST = API + "goods&op=goods_list";
    /**
     * GOODS_LIST and BRAND_GOODS_LIST are one endpoint; the collect constants below are aliased
     * the same way.
     */
    public static final String GOODS_LIST = BRAND_GOODS_LIST;
    public static final String SEARCH_GOODS_URL = API + "goods&op=search";
    public static final String hotKeywordsUrl = API + "goods&op=hot_keywords";
    public static final String FASHION_WEAR_LIST = API + "goods&op=fashion_wear";
    public static final String CARE_BABY_CATEGORY_URL = API + "parenting&op=category";
    public static final String CARE_BABY_FLAT = API + "parenting&op=parenting_list";
    public static final String COLLECT_GOODS = API + "member&op=add_favorites";
    public static final String ADD_COLLECT = COLLECT_GOODS;
    /**
     * REMOVE_COLLECT and UNCOLLECT_GOODS both point here, giving three names for one endpoint.
     */
    public static final String CANCEL_COLLECT_GOODS = API + "member&op=del_favorites";
    public static final String REMOVE_COLLECT = CANCEL_COLLECT_GOODS;
    public static final String UNCOLLECT_GOODS = CANCEL_COLLECT_GOODS;
    public static final String wishListUrl = API + "member&op=favorites_list";
    public static final String GOODS_DETAIL = API + "goods&op=goods_detail";
    public static final String SUIT_DETAIL = API + "goods&op=suit_detail";

    // 购物车 (the cart list is the act "cart" of the signed list)
    public static final String CART_LIST_URL = API + "cart";
    public static final String cartListUrl = CART_LIST_URL;
    public static final String CART_LIST = CART_LIST_URL;
    public static final String MEMBER_INFO = CART_LIST_URL;
    /**
     * Each cart operation below adds its own op after act=cart.
     */
    public static final String SYNC_CART_URL = API + "cart&op=sync_cart";
    public static final String CART_UPDATE_URL = API + "cart&op=update_cart";
    public static final String ADD_CART = API + "cart&op=add_cart";
    public static final String cartDeleteUrl = API + "cart&op=del_cart";

    // 订单
    public static final String buyStepOneUrl = API + "buy&op=buy_step1";
    public static final String buyStepTwoUrl = API + "buy&op=buy_step2";
    public static final String vipRechargeUrl = API + "member&op=vip_recharge";
    public static final String ORDER_LIST = API + "member_order&op=order_list";
    public static final String orderListUrl = ORDER_LIST;
    public static final String DELETE_ORDER_URL = API + "member_order&op=del_order";
    public static final String ORDER_STATE_URL = API + "member_order&op=change_state";
    /**
     * confirmReceiptUrl is an alias of ORDER_STATE_URL, so confirming receipt goes through the
     * generic change_state op.
     */
    public static final String confirmReceiptUrl = ORDER_STATE_URL;
    public static final String DELIVER_QUERY_URL = API + "member_order&op=deliver_query";

    // 收货地址
    public static final String addressListUrl = API + "member&op=address_list";
    /**
     * AddressList and addressList differ only in case and both alias addressListUrl; Java names
     * are case-sensitive, so these are two distinct constants.
     */
    public static final String AddressList = addressListUrl;
    public static final String addressList = addressListUrl;
    public static final String saveAddress = API + "member&op=save_address";
    /**
     * updateAddressUrl aliases saveAddress, so adding and updating an address use the same op.
     */
    public static final String updateAddressUrl = saveAddress;
    public static final String deleteAddressUrl = API + "member&op=del_address";
    /**
     * deleteAddress is an alias of deleteAddressUrl.
     */
    public static final String deleteAddress = deleteAddressUrl;

    // 余额
    public static final String balanceUrl = API + "member&op=getNewPredeposit";
    public static final String balanceLogUrl = API + "member&op=pd_log_list";
    public static final String withdrawUrl = API + "member&op=pd_cash_add";

    // 社区, 专题, 杂志
    public static final String babyMainUrl = API + "community&op=index";
    public static final String commentListUrl = API + "community&op=comment_list";
    public static final String addCommentUrl = API + "community&op=add_comment";
    public static final String publishShowUrl = API + "community&op=add_show";
    public static final String praiseUrl = API + "community&op=praise";
    public static final String TOPIC_LIST = API + "special&op=special_list";
    /**
     * The topic and magazine lists use their own act values, special and magazine, rather than
     * community.
     */
    public static final String MAGAZINE_LIST = API + "magazine&op=magazine_list";
}
