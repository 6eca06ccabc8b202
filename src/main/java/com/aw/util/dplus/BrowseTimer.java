/*
 * Measures how long the app is browsed: startBrowse stamps a start time in a static field and in
 * shared preferences, and endBrowse reports the elapsed seconds through DplusTracker and then
 * resets both copies to zero. Persisting the start lets endBrowse recover it when the static field
 * has been reset, such as in a new process.
 */
package com.aw.util.dplus;

import com.aw.R;
import com.aw.application.Awu;
import com.aw.util.SharedPrefs;
import com.lidroid.xutils.util.LogUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**浏览时间统计工具
 * 初始化浏览器记录调用 startBrowse
 * 完成浏览时间统计 调用 BrowseTimer.endBrowse
 *
 */
public class BrowseTimer {

	/** 开始时间 */
	private static long startTime;

	private static String startTimeKey ="startBrowseAppTimeKey";


	/** 把毫秒时间转换为秒 */
	public static long toSeconds(long time)
	{
		// Integer division truncates, so 1999 ms becomes 1 second.
		return time / 1000L;
	}


	public static long currentTimeMillis()
	{
		return new Date().getTime();
	}


	public static Date currentDate()
	{
		return new Date();
	}

	/**
	 * 开始浏览记录
	 */
	public static void startBrowse()
	{
		// Zero means no session is open, so repeated calls keep the first start time.
		if(startTime==0) {
			startTime = currentTimeMillis();

			SharedPrefs.putLong(Awu.getInstance(), startTimeKey, startTime);
		}
	}
	/**
	 * 结束浏览中统计，并记录
	 */
	public synchronized static void endBrowse()
	{

		if(startTime == 0)
		{
			LogUtils.i("wq 0710 记录的开始浏览APP时间为空，获取保存文件的值");
			// The in-memory value is zero here, so the persisted copy is the only remaining
			// source.
			startTime = SharedPrefs.getLong(Awu.getInstance(), startTimeKey);
		}

		if(startTime == 0)
		{
			LogUtils.i("wq 0710 开始浏览APP时间保存文件的值为空，不进行记录浏览时间");
			return ;
		}

		long endTime = currentTimeMillis();
		long duration = endTime - startTime;

		Map<String,Object> extPropMap = new HashMap<String, Object>();
		extPropMap.put("", toSeconds(duration));

		DplusTracker.getInstance().trackResource(R.string.dplus_store_browse,extPropMap);

		// Clearing both copies lets the next startBrowse open a fresh session instead of reusing
		// this one.
		startTime = 0;

		SharedPrefs.putLong(Awu.getInstance(), startTimeKey, startTime);
	}

}
