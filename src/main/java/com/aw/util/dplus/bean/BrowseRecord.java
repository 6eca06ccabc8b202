/*
 * Data holder for one browsed page: names, URL, referrer, user identity, close type, extra
 * properties and start and end times, from which it derives a duration in seconds. The constructor
 * sets the close type to UNKNOW and creates an empty extras map, so getExtras never returns null.
 * Other fields stay null until they are set, and closeType has no setter.
 */
package com.aw.util.dplus.bean;

import com.aw.util.dplus.BrowseTimer;
import com.aw.util.dplus.bean.type.CloseAppType;
import com.aw.util.dplus.bean.type.UserIdentity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 浏览记录
 */
public class BrowseRecord
{
	private Map<String,Object> extras;
    private String url;
    private String pageName;
    private String eventName;
    private UserIdentity userIdentity;
    private CloseAppType closeType;

    private String referrer;
    private Date startTime;
    private Date endTime;


    public Map<String,Object> getExtras()
    {
    	return extras;
    }

    public String getEventName()
    {
    return eventName;
    }

    public void setEventName(String eventName)
    {
    this.eventName = eventName;
    }

	public BrowseRecord()
	{
		this.closeType = CloseAppType.UNKNOW;
		this.extras = new HashMap<String, Object>();
	}

	public String getReferrer()
    {
        return referrer;
    }

    public void setReferrer(String referrer)
    {
        this.referrer = referrer;
    }


	public String getPageName()
    {
        return pageName;
    }

    public void setPageName(String pageName)
    {
        this.pageName = pageName;
    }

    public Date getStartTime()
    {
        return startTime;
    }

    public void setStartTime(Date startTime)
    {
        this.startTime = startTime;
    }

    public Date getEndTime()
    {
    	// An unset end time reads as the current moment, so an open record's duration keeps
    	// growing; each call allocates a new Date.
    	if(endTime==null) return new Date();
        return endTime;
    }

    public void setEndTime(Date endTime)
    {
        this.endTime = endTime;
    }

    public long getDuration()
    {
    	// Zero when no start time is set. Otherwise, for a start at 1000 ms and an end at 6900 ms,
    	// the 5900 ms difference truncates to 5 seconds.
    	return startTime!=null? BrowseTimer.toSeconds(getEndTime().getTime() - startTime.getTime()):0;
    }


    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }


    public CloseAppType getCloseType()
    {
        return closeType;
    }


	public UserIdentity getUserIdentity()
	{
		return userIdentity;
	}

	public void setUserIdentity(UserIdentity userIdentity)
	{
		this.userIdentity = userIdentity;
	}

}
