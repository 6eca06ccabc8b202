/*
 * Callback that receives the string chosen from a navigation-bar filter.
 */
package com.aw.util;

/** 
 * @Description 类描述：导航条点击选择约束后的回调
 */
public interface OnNaviFilterSelectListener {
	public void onNaviFilterSelect(String str);
}
