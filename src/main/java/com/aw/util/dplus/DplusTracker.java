/*
 * Singleton wrapper around the analytics SDK, bound to Awu.getInstance() as its context. Events
 * are named either directly or by string resource, and all of them pass through trackEvent2 to
 * sendEvent, which logs them and forwards them to UMADplus.track. buildEventMap walks the shared
 * BrowseRecordStore from newest to oldest: it writes the newest record through addLastEntries and
 * each older one through addIndexedEntries, together with its distance from the newest.
 * trackCloseApp, trackLastEvent and the one-argument trackEvent2 attach that history map to their
 * events.
 */
package com.aw.util.dplus;

import android.content.Context;

import com.aw.application.Awu;
import com.aw.util.AppConfig;
import com.aw.util.dplus.bean.BrowseRecord;
import com.aw.util.dplus.bean.type.CloseAppType;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.dplus.UMADplus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DplusTracker
{
	private static DplusTracker instance;

	public static DplusTracker getInstance() 
	{
		if(instance == null) 
		{
			instance = new DplusTracker(Awu.getInstance());
		}
		return instance;
	}


	private Context context;

	private DplusTracker(Context ctx)
	{
		context  = ctx;

	}


	/**
	 * Starts analytics with a configuration carrying the channel from AppConfig; debug mode is set
	 * both before and after start.
	 */
	public void init()
	{
		  LogUtils.i("wq 0709 注册dplus");

		MobclickAgent.setDebugMode(true);

			MobclickAgent.UMAnalyticsConfig configBean = new com.umeng.analytics.MobclickAgent.UMAnalyticsConfig(context,
		    		"", AppConfig.channelName);
		    MobclickAgent.startWithConfigure(configBean);

		    MobclickAgent.setDebugMode(true);

	}


	public void trackResource(int id)
	{
		trackResource(id,null);
	}

	/**
	 * getString throws Resources.NotFoundException for an unknown id; the map may be null, which
	 * is what trackResource(int) passes.
	 */
	public void trackResource(int id,Map<String, Object> extPropMap)
	{
		String eventName = context.getResources().getString(id);
		LogUtils.i(""+eventName);
		trackEvent2(eventName,extPropMap);
	}

	public void trackEvent(String eventName)
	{
		trackEvent(eventName,null);

	}

	public void trackEvent(String eventName,  Map<String,Object> extPropMap)
	{
		trackEvent2(""+eventName,extPropMap);
	}


	/**
	 * Puts the close type on top of the browse-history map and sends the event under the
	 * keyCloseType constant.
	 */
	public void trackCloseApp(CloseAppType type)
	{
		Map<String, Object> extPropMap = buildEventMap();
		extPropMap.put(keyCloseType, type.getValue());
		trackEvent2(keyCloseType, extPropMap);
	}

	public  void trackLastEvent()
	{
		ArrayList<BrowseRecord> records = BrowseRecordStore.getInstance().getRecords();

		// Does nothing when no record is stored; otherwise it resends the newest record's event
		// name with the history map.
		if(records==null || records.size()==0) return;

		Map<String,Object> extPropMap = buildEventMap();
		trackEvent2(records.get(records.size()-1).getEventName(), extPropMap);
	}




	/** 从浏览记录中取定义的字段 */
	private Map<String,Object> buildEventMap()
	{
		Map<String,Object>  extPropMap = new HashMap<String, Object>();

		ArrayList<BrowseRecord> records = BrowseRecordStore.getInstance().getRecords();
		// With no records the caller gets an empty, still mutable map.
		if(records==null || records.size()==0) return extPropMap;

		for(int i=records.size()-1; i>=0; i--)
		{
			// eventPos is the distance from the newest record: with 3 records, i=2 gives 0
			// (handled by addLastEntries), i=1 gives 1 and i=0 gives 2. Null records are skipped
			// but still use up their position.
			int eventPos = (records.size()-1 -i);
			BrowseRecord record = records.get(i);
			if(record==null) continue;


			if(i==records.size()-1)
			{
				addLastEntries(records.size(), extPropMap, record);
			}
			else
			{
				// i+1 is the record's 1-based position in the store; with 3 records, i=0 passes 1
				// with eventPos 2.
				addIndexedEntries(i+1, extPropMap, eventPos, record);
			}
		}

		return extPropMap;

	}

	/**
	 * Each key is built by String.format from a key constant, eventPos and keyPrefix. At position
	 * 1 the page name goes under keyTitle unformatted. Optional values follow: the close type only
	 * when it is not UNKNOW, the URL and the referrer only when non-null and non-empty, then every
	 * extra.
	 */
	private void addIndexedEntries(int recordSize, Map<String, Object> extPropMap, int eventPos, BrowseRecord record)
	{
		extPropMap.put(String.format(keyIndex, eventPos, keyPrefix), recordSize);

		if(eventPos==1)
		{
			extPropMap.put(keyTitle,  record.getPageName());
		}
		else
		{
			extPropMap.put(String.format(keyTitle, eventPos, keyPrefix),  record.getPageName());
		}


		// The record must have a start time and a user identity, or this throws
		// NullPointerException; a missing end time reads as now.
		extPropMap.put(String.format(keyLabel, eventPos, keyPrefix), record.getStartTime().getTime());
		extPropMap.put(String.format(keyStartTime, eventPos, keyPrefix), record.getEndTime().getTime());
		extPropMap.put(String.format(keyEndTime, eventPos, keyPrefix), record.getUserIdentity().getValue());
		extPropMap.put(String.format(keyDuration, eventPos, keyPrefix), record.getDuration());

		 if(record.getCloseType()!=CloseAppType.UNKNOW)
		{
			extPropMap.put(String.format(keyAppName, eventPos, keyPrefix), record.getCloseType().getValue());
		}
		if(record.getUrl()!=null && !record.getUrl().equals(""))
		{
			extPropMap.put(String.format(keyExtra, eventPos, keyUrl), record.getUrl());

		}

		if(record.getReferrer()!=null && !record.getReferrer().equals(""))
		{
			extPropMap.put(String.format(keyIdentity, eventPos, keyPrefix), record.getReferrer());

		}

		if(record.getExtras().size()>0)
		{
			for(Map.Entry<String, Object> entry : record.getExtras().entrySet())
			{
				extPropMap.put(String.format(keyExtra, eventPos,entry.getKey()), entry.getValue());
			}
		}

	}

	/**
	 * Writes the newest record with the total record count; extras are copied under their own
	 * keys, so an extra whose key equals an earlier key replaces that value.
	 */
	private void addLastEntries(int recordSize, Map<String, Object> extPropMap, BrowseRecord record)
	{
		extPropMap.put(String.format(keyIndex,""), recordSize);

		extPropMap.put(String.format(keyTitle,""),  record.getPageName());
		extPropMap.put(String.format(keyLabel, ""), record.getStartTime().getTime());
		extPropMap.put(String.format(keyStartTime, ""), record.getEndTime().getTime());
		extPropMap.put(String.format(keyEndTime, ""), record.getUserIdentity().getValue());
		extPropMap.put(keyDuration, record.getDuration());

		if(record.getCloseType()!=CloseAppType.UNKNOW)
		{
			extPropMap.put(String.format(keyAppName, ""), record.getCloseType().getValue());
		}

		if(record.getUrl()!=null && !record.getUrl().equals(""))
		{
			extPropMap.put(String.format(keyPrefix, keyUrl), record.getUrl());
		}

		if(record.getReferrer()!=null && !record.getReferrer().equals(""))
		{
			extPropMap.put(keyIdentity, record.getReferrer());
		}

		if(record.getExtras().size()>0)
		{
			for(Map.Entry<String, Object> entry : record.getExtras().entrySet())
			{
				extPropMap.put(entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * Attaches the current browse-history map before sending.
	 */
	public void trackEvent2(String eventName)
	{
		trackEvent2(eventName, buildEventMap());
	}

	public void trackEvent2(String eventName,Map<String,Object> extPropMap)
	{
		sendEvent(eventName, extPropMap);
	}

	/**
	 * Logs the name and the map, then hands both to UMADplus.track with the stored context. Every
	 * public tracking path ends here.
	 */
	private void sendEvent(String eventName,Map<String,Object> extPropMap)
	{
		  LogUtils.i("wq 0709 设置dplus eventName："+ eventName);
		  LogUtils.i("wq 0709 设置dplus map："+ extPropMap);

		  LogUtils.i("wq 0709 设置dplus ----------------------------------------------");


		UMADplus.track(context, eventName,
				extPropMap);

	}



	/** ------------  dplus 字段常量 ----------------*/
	public final String keyIndex = "";

	public final String keyTitle = "";

	public final String keyLabel = "";

	public final String keyStartTime = "";
	public final String keyEndTime = "";
	public final String keyDuration = "";
	public final String keyAppName = "";

	public final String keyUrl = "URL";
	public final String keyCloseType = "";
	public final String keyIdentity = "";

	public final String keyExtra = "";

	public final String keyPrefix = "";

}
