package com.aw.application;

import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.wxlib.util.SysUtil;
import com.aw.util.ChatReplyBarOperation;
import com.aw.util.AppConfig;
import com.aw.util.EncryptInterfaceHelper;
import com.aw.util.dplus.DplusTracker;
import com.aw.util.dplus.MetaDataReader;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.utils.L;
import com.tencent.bugly.crashreport.CrashReport;

public class Awu extends MultiDexApplication {

	public static int screenWidth;
	public static int screenHeight;
	public float density;
	public float scaledDensity;
	public static YWIMKit imKit;

	static Awu instance;
	final String appKey = "YOUR_IM_APP_KEY";
	public Awu() {
		super();

	}

	Handler handler = new Handler();

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.i("wq 0707 CrashReportInfo当前注册bugly的application：" + getApplicationContext());
		initCrashReport();

		if (SysUtil.isTCMSServiceProcess(this)) {
			SysUtil.setApplication(this);
			return;
		}

		YWAPI.init(this, appKey);
		imKit = YWAPI.getIMKitInstance();
		registerUnreadListener();
		//增加插件使用
		AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, ChatReplyBarOperation.class);
		instance = this;
		new com.aw.util.analytics.AnalyticsInitializer().init(this,"YOUR_ANALYTICS_APP_KEY");

		AppConfig.channelName=MetaDataReader.getMetaData(this,"UMENG_CHANNEL");
		EncryptInterfaceHelper.loadEncryptInterfaceList(this);
		DplusTracker.getInstance().init();
		initScreenMetrics();
		L.writeLogs(false);
	}
	/**
	 * 初始化Bugly崩溃上报
	 */
	public void initCrashReport() {
		LogUtils.i("wq 0707 CrashReportInfo 注册bugly");
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
	}

	//注册消息未读数监听
	private void registerUnreadListener() {
		//获取消息通道服务
		final IYWConversationService conversationService = imKit.getConversationService();
		conversationService.addTotalUnreadChangeListener(new UnreadChangeListener(this, conversationService));
	}

	public static Awu getInstance() {
		return instance;
	}

	private void initScreenMetrics() {
		// 获取屏幕信息
		DisplayMetrics metrics = getApplicationContext().getResources()
				.getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		density = metrics.density;
		scaledDensity = metrics.scaledDensity;
	}
}
