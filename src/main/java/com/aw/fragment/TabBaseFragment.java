/*
 * Base for tab fragments that records page browse events: becoming visible opens a BrowseRecord
 * and reports it, and becoming hidden stamps its end time and reports the last event. Visibility
 * changes before created is set only log, so tracking starts once the fragment is created.
 * Subclasses supply the title and event name, and a null or empty name turns tracking off.
 */
package com.aw.fragment;

import com.aw.util.LoginInfoUtils;
import com.aw.util.dplus.BrowseRecordStore;
import com.aw.util.dplus.BrowseTimer;
import com.aw.util.dplus.DplusTracker;
import com.aw.util.dplus.bean.BrowseRecord;
import com.aw.view.TitleBarFragment;
import com.lidroid.xutils.util.LogUtils;

public abstract class TabBaseFragment extends TitleBarFragment {
	
	/**
	 * Record of the current visit; it is non-null only between a start and the matching end, so a
	 * second end does nothing.
	 */
	private BrowseRecord dplusBean;
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (!created) {
			LogUtils.i("wq 07111  fragment1:" + getClass().getSimpleName());
		} else {
			if (isVisibleToUser) {
				LogUtils.i("wq 07111  fragment2:" + getClass().getSimpleName());
				trackPageStart();
			} else {
				LogUtils.i("wq 07111  fragment3:" + getClass().getSimpleName());
				trackPageEnd();
			}
			LogUtils.i("wq 07111  fragment--------------------------------------------------");
		}
	}

	@Override
	public abstract String getPageTitle();

	@Override
	public abstract String getPageEventName();

	@Override
	public void trackPageEnd() {
		if (dplusBean != null) {
			dplusBean.setEndTime(BrowseTimer.currentDate());
			DplusTracker.getInstance().trackLastEvent();
			dplusBean = null;
		}
	}

	@Override
	protected boolean isTrackingEnabled() {
		return false;
	}

	@Override
	public void trackPageStart() {
		if (getPageEventName() == null || "".equals(getPageEventName())) {
			return;
		}
		dplusBean = new BrowseRecord();
		dplusBean.setStartTime(BrowseTimer.currentDate());
		dplusBean.setEventName(getPageEventName());
		dplusBean.setPageName(getPageTitle());
		dplusBean.setUserIdentity(LoginInfoUtils.getUserIdentity());
		DplusTracker.getInstance().trackEvent(dplusBean.getPageName());
		BrowseRecordStore.getInstance().add(dplusBean);
	}
}
