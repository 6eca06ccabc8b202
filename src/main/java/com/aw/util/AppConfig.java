/*
 * Holds process-wide settings as public static fields that any code can read and overwrite at
 * runtime: feature switches, a channel name, the API method names, a JSON array of API names kept
 * as one string, and relative web page paths.
 */
package com.aw.util;

/**
 * 程序配置
 */
public class AppConfig {
	public static boolean enableCache = true;
	public static boolean enableDebug = false;
	public static boolean enableLogging = true;
	public static boolean enableUpdateCheck = true;
	public static boolean enableCrashReport = true;
	/**
	 * Has no initializer, so it is null until some code assigns it.
	 */
	public static String[] hostList;
	public static String channelName = "awu_unkown_channel";

	public static final String[] apiMethodNames = {"system.get_app_version_android"};

	// 接口名列表(JSON)
	public static String notLoginApiJson = "[\"buy.buy_step1\",\"buy.buy_step2\","
																+ "\"cart\",\"member.getNewPredeposit\","
																+ "\"buy.order_Pay\",\"member.return_half_orderMoney\","
																+ "\"member_order\",\"redpacket.redpacketcount\","
																+ "\"member.newmemgift\",\"member.del_address\","
																+ "\"member.pd_cash_add\"]";
	public static String memberFreePath = "/wxshop/templates/default/new_vip/memberFree.php";
	// 新人专场活动商品的路径
	public static String newUserGoodsPath = "/wxshop/wx_shop.php?act=goods&op=new_user_goodsLists";
	// 活动规则路径
	public static String activityRulePath = "/wxshop/templates/default/new_vip/activity_rule.php";
}
