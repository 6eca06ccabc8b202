/*
 * Process-wide singleton holding browse records in insertion order; DplusTracker reads it
 * newest-first to build event properties.
 */
package com.aw.util.dplus;

import com.aw.util.dplus.bean.BrowseRecord;

import java.util.ArrayList;

/**浏览事件 记录存储器单例
 * 浏览事件之间 存在关联的关系，以此作为辅助数据的存储器
 */
public class BrowseRecordStore
{
	/************  初始化单例  ****************/

	private static BrowseRecordStore instance;

	public static BrowseRecordStore getInstance()
	{
		if(instance == null) {
			instance = new BrowseRecordStore();
		}
		return instance;
	}


	/********* 浏览事件记录列表  ************/
	private ArrayList<BrowseRecord> records;

	private BrowseRecordStore()
	{
		records = new ArrayList<BrowseRecord>();
	}

	public void add(BrowseRecord browseRecord )
	{
		records.add(browseRecord);
	}

	/**
	 * Returns the live list itself, so anything a caller adds or removes is seen by every later
	 * reader.
	 */
	public ArrayList<BrowseRecord> getRecords()
	{
		return records;
	}
}
