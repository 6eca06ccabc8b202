/*
 * Static helpers that log into the chat kit held by Awu.imKit, open a customer-service chat screen
 * and log out again. The shared static flag isImLogin links the three steps: the login callback
 * sets it, openIm refuses to start a chat until it is true, and the logout callback clears it.
 * openIm also stores the id to share and an index into itemStrs in the static fields imId and
 * itemStr. The chat screen can read those fields after the activity starts.
 */
package com.aw.util;

import android.content.Context;
import android.content.Intent;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.aw.application.Awu;

/** 
 * @Description 类描述：打开和生成在线聊天的工具类
 */
public class OpenImUtil {

	/**
	 * Set only by loginIm, so logoutService depends on loginIm having got past its guard first.
	 */
	private static IYWLoginService loginService;


	public static String openGoodsUrl = "http://console.shop.example/shop/index.php?act=store_goods_online&op=index&stc_id=0&search_type=2&keyword=";
	
	// 判断是否已经登录
	public static boolean isImLogin = false;
	/**
	 * Id the next chat screen offers to send, written by openIm.
	 */
	public static String imId = "";
	public static String[] itemStrs = {"发送宝贝","发送单号"};
	/**
	 * Index into itemStrs: 0 means a goods id was stored and 1 an order id.
	 */
	public static short itemStr = 0;

	/**
	 * 登录在线聊天系统
	 */
	public static void loginIm(String id,String psd) {
		// Returns early on repeat calls, so only one login is in flight while the flag stays true.
		if (Awu.imKit == null || isImLogin) {
			return;
		}
		String userid = id;
		loginService = Awu.imKit.getLoginService();
		YWLoginParam loginParam = YWLoginParam.createLoginParam(userid,"YOUR_IM_PASSWORD");
		loginService.login(loginParam, new IWxCallback() {

			@Override
			public void onSuccess(Object... arg0) {
				System.out.println("login ok");
				// The flag flips only when the asynchronous callback fires, so an openIm call made
				// right after loginIm still sees false.
				isImLogin = true;
			}

			@Override
			public void onProgress(int arg0) {
			}

			@Override
			public void onError(int arg0, String arg1) {
				isImLogin = false;
				System.out.println(arg0 + ":" + arg1);
			}
		});
	}
	
	/**
	 * 打开聊天窗口
	 * @param context 上下文
	 * @param goodsId 商品id
	 */
	public static void openIm(Context context,String goodsId,String orderId) {
		openIm(context,goodsId,orderId,null);
	}
	
	/**
	 * 打开聊天窗口
	 * @param context 上下文
	 * @param goodsId 商品id
	 */
	public static void openIm(Context context,String goodsId,String orderId,String contentId) {
		if (Awu.imKit == null || !isImLogin) {
			return;
		}

		if(goodsId == null && orderId == null && contentId == null){
			new RuntimeException("content is null");
		}
		
		// Priority is goods, then order, then content, so with goodsId "12" and orderId "34" imId
		// becomes "12" and itemStr 0.
		if(goodsId != null){
			imId = goodsId;
			itemStr = 0;
		}else if(orderId != null){
			imId = orderId;
			itemStr = 1;
		}else if(contentId != null){
			imId = contentId;
		}
		
		EServiceContact contact = new EServiceContact("示例店铺客服",0);
	    Intent intentA = Awu.imKit.getChattingActivityIntent(contact);
	    context.startActivity(intentA);
	}
	
	/**
	 * 登出在线聊天系统
	 */
	public static void logoutService(){
		loginService.logout(new IWxCallback() {
			@Override
			public void onSuccess(Object... arg0) {
				System.out.println("logout ok");
				isImLogin = false;
			}
			@Override
			public void onProgress(int arg0) {
			}
			@Override
			public void onError(int arg0, String arg1) {
				// A failed logout leaves the flag true, so loginIm keeps skipping a new login.
				isImLogin = true;
				System.out.println(arg0 + ":" + arg1);
			}
		});
	}

}
