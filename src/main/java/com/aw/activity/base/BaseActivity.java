/*
 * Shared base for the app's activities that wires up dialogs, one broadcast receiver, fragment
 * navigation inside a single container, and page-view analytics. onCreate registers
 * baseBroadcastReceiver for the actions from getBroadcastMarks and onDestroy unregisters it, so
 * the two stay paired. changeFragment is the only place that sets the fragment manager, so
 * onBackPressed simply finishes until it has run. onResume starts the browse timer and, for a
 * non-empty pageEventName, builds a BrowseRecord in showPage; onPause stamps its end time and
 * calls BrowseTimer.endBrowse once the whole app is in the background.
 */
package com.aw.activity.base;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.aw.R;
import com.aw.broadcast.BroadcastManager;
import com.aw.util.AppUtils;
import com.aw.util.LoginInfoUtils;
import com.aw.util.dplus.BrowseTimer;
import com.aw.util.dplus.BrowseRecordStore;
import com.aw.util.dplus.DplusTracker;
import com.aw.util.dplus.bean.BrowseRecord;
import com.aw.view.ErrorDialog;
import com.aw.view.ProcessDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Activity基类
 * 
 */
public abstract class BaseActivity extends FragmentActivity {

	protected BroadcastReceiver baseBroadcastReceiver = new ActivityBroadcastReceiver(this);
	public Context mContext;
	public ErrorDialog.ErrorDialogBuilder mErrorDialog;
	public ProcessDialog mProcessDialog;
	private FragmentManager manager;
	public BaseActivity This;

	
	/**
	 * Dialog helpers and the receiver are created here, so subclasses must call super.onCreate
	 * before using mErrorDialog, mProcessDialog or This.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mErrorDialog = new ErrorDialog.ErrorDialogBuilder(this);
		mProcessDialog = new ProcessDialog(this);
		This = this;
		MobclickAgent.setDebugMode(true);
		registerBaseBoradcastReceiver();
	}

	/**
	 * 获取要注册的消息标识
	 * 
	 * @return
	 */
	protected String[] getBroadcastMarks() {
		// Subclasses may override this to listen to another action set; the default takes every
		// action listed by BroadcastManager's receivers.
		return BroadcastManager.getInstance().receivers.actions;
	}

	/**
	 * 注册广播
	 */
	private void registerBaseBoradcastReceiver() {
		// One filter holds all marks, so a single receiver covers every action; an empty array
		// gives a filter that matches nothing.
		IntentFilter filter = new IntentFilter();
		String[] marks = getBroadcastMarks();
		for (String mark : marks) {
			filter.addAction(mark);
		}
		registerReceiver(baseBroadcastReceiver, filter);
	}

	/**
	 * 解绑广播
	 */
	private void unregisterBaseBoradcastReceiver() {
		unregisterReceiver(baseBroadcastReceiver);
	}

	@Override
	protected void onDestroy() {
		// Unregistering here mirrors the registration in onCreate; skipping it would leak the
		// receiver tied to this activity.
		unregisterBaseBoradcastReceiver();
		super.onDestroy();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Injection runs after the layout is attached, because ViewUtils looks up the annotated
		// views in the tree setContentView just built.
		ViewUtils.inject(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		ViewUtils.inject(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		ViewUtils.inject(this);
	}

	public abstract String pageTitle();
	public abstract String pageEventName();
	
	//fragment的后退
	public void backFragment(){
		// With VIP state 0, exactly two back-stack entries and a fragment list whose text mentions
		// WithdrawFragment, a confirmation dialog replaces navigation; its positive button
		// finishes the activity, its negative button only closes the dialog.
		if(LoginInfoUtils.getVipState() == 0 && manager.getBackStackEntryCount() == 2 && manager.getFragments().toString().contains("WithdrawFragment")){
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle("当前未登陆,点击将退出支付")
			.setPositiveButton("确定", new ActivityFinishListener(this))
			.setNegativeButton("取消", null)
			.show();
		}else{
			View view  = getWindow().peekDecorView();
			if (view != null) {  
			    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
			    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			if (manager != null) {
				if (manager.getBackStackEntryCount() > 0) {
					try {
						manager.popBackStackImmediate();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					finish();
				}
			}
		}
	}
	
   //fragment的多层后退
	public void backFragment(int i){
		View view  = getWindow().peekDecorView();
		if (view != null) {  
		    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
		    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		if (manager != null) {
			if (manager.getBackStackEntryCount() > 0) {
				// Pops i entries one at a time, each applied at once; the stack is checked for
				// entries only before the loop, and i of 0 or less pops nothing.
				for (int j = 0; j < i; j++) {
					manager.popBackStackImmediate();
				}
				
			}else{
				finish();
			}
		}
	}
	
	/**
	 * Replaces whatever sits in vp_vip_container; flag true skips addToBackStack so back cannot
	 * return to the replaced fragment, false records it for backFragment. flag must be non-null.
	 */
	public void changeFragment(Fragment fragment,Boolean flag){
		manager = this.getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		if(flag.equals(true)){
			
		}else{
			ft.addToBackStack(null);
		}
		ft.replace(R.id.vp_vip_container, fragment);
		ft.commit();
	}
	
	/**
	 * popBackStack only queues each pop, so the count read by the loop stays fixed: with 3
	 * entries, 3 pops are queued and the stack empties when they run.
	 */
	public void clearFragment(){
		if(manager != null){
			for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
				manager.popBackStack();
			}
		}
	}
	/** 重写返回 事件 */
	@Override
	public void onBackPressed() {
		// Back unwinds fragments through backFragment while the stack has entries, and finishes
		// once it is empty or no manager was set.
		if(manager != null && manager.getBackStackEntryCount() > 0){
			backFragment();
		}else{
			finish();
		}
	}
	
	
	/**
	 * Returns whether the active network is available; with no active network a no-network toast
	 * is shown and false is returned.
	 */
	public boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo nwi = cm.getActiveNetworkInfo();
			if (nwi != null)
				return nwi.isAvailable();
		}
		Toast.makeText(context, "无网络，请检查网络连接", Toast.LENGTH_SHORT).show();
		return false;
	}

	/**
	 * Builds JSON with the Wi-Fi MAC and a device_id that falls back from the telephony ID to the
	 * MAC, then to ANDROID_ID, when each earlier value is empty; any exception, such as a missing
	 * permission, yields null.
	 */
	public static String getDeviceInfo(Context context) {

		try {

			org.json.JSONObject json = new org.json.JSONObject();
			// 获取设备ID
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String device_id = tm.getDeviceId();

			// 获取mac地址
			String mac = "";
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			mac = info.getMacAddress();
			json.put("mac", mac);
			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}

			if (TextUtils.isEmpty(device_id)) {
				device_id = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
			}
			json.put("device_id", device_id);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 监听程序是否后台运行
	 * 
	 */
	private void appBackgroundRecordBrowseTime() {

		if (!AppUtils.isAppInForeground(getApplicationContext())) {
			BrowseTimer.endBrowse();
		}
	}

	@Override
	public void onResume() {

		// Each resume restarts timing and records a fresh page-open event, so returning to this
		// page counts as a new view.
		super.onResume();
		MobclickAgent.onResume(this);
		BrowseTimer.startBrowse();
		statisticsPageOpen();
	}

	@Override
	public void onPause() {

		statisticsPageBrowse();
		appBackgroundRecordBrowseTime();
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// 统计页面进入事件
	public void statisticsPageOpen() {
		// Pages with a null or empty event name are not tracked, and showPage keeps any earlier
		// record.
		if (pageEventName() == null || "".equals(pageEventName())) {
			LogUtils.i("dev 0709 pageEventName()为空：" + getClass().getSimpleName());
			return;
		}
		showPage = new BrowseRecord();
		showPage.setStartTime(BrowseTimer.currentDate());
		showPage.setEventName(pageEventName());
		showPage.setPageName(pageTitle());
		showPage.setUserIdentity(LoginInfoUtils.getUserIdentity()); // 默认标识

		addExtend(showPage.getExtras());

		// Stays null when neither a classification nor a URL is given, so the event is tracked
		// without attributes.
		Map<String, Object> pageAttributes = null;

		if (getPageClassification() != null && !getPageClassification().equals("")) {

			if (pageAttributes == null) {
				pageAttributes = new HashMap<String, Object>();
			}

			showPage.setReferrer(getPageClassification());
			pageAttributes.put("分类", getPageClassification());

		}

		if (getPageUrl() != null && !getPageUrl().equals("")) {

			if (pageAttributes == null) {
				pageAttributes = new HashMap<String, Object>();
			}

			showPage.setUrl(getPageUrl());
			pageAttributes.put("页面URL", showPage.getUrl());
		}

		// 用户新打开一个页面，记录事件
		DplusTracker.getInstance().trackEvent(showPage.getEventName(), pageAttributes);
		// 保存浏览记录
		BrowseRecordStore.getInstance().add(showPage);
	}

	// 添加扩展字段
	protected void addExtend(Map<String, Object> pageAttributes) {

	}

	protected String getPageUrl() {
		return null;
	}

	protected String getPageClassification() {
		return null;
	}

	protected BrowseRecord showPage;

	// 用户浏览记录
	public void statisticsPageBrowse() {

		if (showPage != null) {

			showPage.setEndTime(BrowseTimer.currentDate());
			// 统计用户上个打开页面的浏览时间
			DplusTracker.getInstance().trackLastEvent();
		}
	}

	protected void onStop() {
		super.onStop();
	}

	/**
	 * No-op hook that ActivityBroadcastReceiver calls with each broadcast's action; subclasses
	 * override it to react.
	 */
	public void onReceiveBroadcast(String action, Intent intent) {
	};
}
