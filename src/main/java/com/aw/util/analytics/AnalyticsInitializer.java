/*
 * Builds an analytics configuration from the context, the caller's key and a channel read through
 * MetaDataReader, then starts MobclickAgent with it.
 */
package com.aw.util.analytics;

import android.content.Context;

import com.aw.util.dplus.MetaDataReader;
import com.umeng.analytics.MobclickAgent;

/**
 * 初始化统计：用应用的key和清单中的渠道(UMENG_CHANNEL)启动友盟统计
 */
public class AnalyticsInitializer {

	public void init(Context context, String appKey) {
		String channel = MetaDataReader.getMetaData(context, "UMENG_CHANNEL");
		MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context, appKey, channel));
	}
}
