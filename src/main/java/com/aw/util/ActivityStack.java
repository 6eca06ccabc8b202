/*
 * Tracks open goods detail screens in a static list in push order and keeps at most three of them.
 */
package com.aw.util;

import com.shop.activity.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
	
	private final static List<GoodsDetailActivity> activities = new ArrayList<GoodsDetailActivity>();
	
	public static void pushActivity(GoodsDetailActivity activity){
		activities.add(activity);
		// A fourth push finishes the oldest screen, at index 0, and drops it from the list.
		if(activities.size()>3){
			activities.get(0).finish();
			activities.remove(0);
		}
	}
		
	
	public static void removeActivity(GoodsDetailActivity activity){
		activities.remove(activity);
	}

}
