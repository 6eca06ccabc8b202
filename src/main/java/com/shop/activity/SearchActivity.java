/*
 * Search entry screen: a text box with the soft keyboard raised, a row of hot keyword tags fetched
 * once in onCreate, and local search history reloaded on each onResume. History lives in
 * SharedPrefs under "HISTORY_SEARCH" as one string with every entry followed by "®". loadHistory
 * splits that string into historyList and showHistory draws it newest first. doSearch opens
 * SearchResultActivity, moves or appends the term to the end of the list and writes the string
 * back. Listener objects built with this activity handle editor actions, tag taps and history item
 * taps.
 */
package com.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.activity.base.BaseActivity;
import com.aw.application.Awu;
import com.aw.bean.ResponseBaseBean;
import com.aw.constants.ApiUrls;
import com.aw.util.ListViewUtil;
import com.aw.util.RequestHelper;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class SearchActivity extends BaseActivity implements View.OnClickListener{
	InputMethodManager inputMethodManager;
	EditText searchInput;
	private TextView cancelView,clearView;
	private LinearLayout historyLayout;
	private LinearLayout historyItemsLayout;
	private LinearLayout hotLayout;
	private ArrayList<String> hotKeywords;
	private ArrayList<String> historyList;
	private Bundle extras;
	private String historyText;
	
	KeywordResponse keywordResponse;
	@Override
	public String pageEventName() {
		return "搜索页面";
	}
	
	@Override
	public String pageTitle() {
		return "搜索页面";
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		
		initViews();
		bindListeners();
		requestHotKeywords();
	}

	private void initViews() {
		searchInput = (EditText) findViewById(R.id.et_search_input);
		cancelView = (TextView) findViewById(R.id.tv_search_cancel);
		clearView = (TextView) findViewById(R.id.tv_search_clear);
		historyLayout = (LinearLayout) findViewById(R.id.ll_search_history);
		historyItemsLayout = (LinearLayout) findViewById(R.id.ll_item_history);
		hotLayout = (LinearLayout) findViewById(R.id.ll_hot);
		hotKeywords = new ArrayList<>();
		historyList = new ArrayList<String>();
		extras = getIntent().getExtras();
		if (extras != null){
			searchInput.setText(extras.getString("key"));
		}
		searchInput.setOnEditorActionListener(new SearchEditorListener(this));

		/**
		 * 主动调起软键盘
		 */
		searchInput.requestFocus();
		// Focus is requested at once, but the keyboard is shown by a task posted to run 500 ms
		// later.
		searchInput.postDelayed(new ShowKeyboardTask(this), 500);
	}

	private void bindListeners() {
		cancelView.setOnClickListener(this); //取消搜索页面
		clearView.setOnClickListener(this); // 清除所有的历史搜索记录
	}

	private void loadHistory() {
		historyText = SharedPrefs.getStringOr(mContext, "HISTORY_SEARCH", "");
		historyList.clear();
		// Splitting only happens when the separator is present; since each saved entry ends with
		// "®", any non-empty stored value has it. split drops the trailing empty piece, so "a®b®"
		// gives ["a", "b"], and an empty store gives an empty list.
		if (historyText.contains("®")){
			String [] texts = historyText.split("®");
			for (int i = 0; i < texts.length;i++){
				historyList.add(texts[i]);
			}
		}
		showHistory(historyList);
	}

	/**
	 * Hides the whole history section; the list is emptied in memory and in storage together.
	 */
	private void clearHistory() {
		historyLayout.setVisibility(View.GONE);
		ToastUtil.showToast("已清空搜索历史");
		SharedPrefs.putString(mContext, "HISTORY_SEARCH", "");
		historyList.clear();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_search_cancel:
				// peekDecorView can return null before the window decor exists, so the keyboard is
				// only hidden when there is one.
				View localView =getWindow().peekDecorView();
				if(null != localView){
					InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
				}
				finish();
				break;
			case R.id.tv_search_clear:
				clearHistory();
				break;
		}
		
	}
	
	/**
	 * A null list leaves the existing tags; otherwise all tags are replaced, each with 10 and 5
	 * unit paddings and margin scaled by the app density.
	 */
	void showHotKeywords(List <String> words){
		if (words != null){
			hotLayout.removeAllViews();
			for(String keyWords : words){
				int rightMargin = ListViewUtil.scaleAndRound(10, Awu.getInstance().density);
				int hPadding = ListViewUtil.scaleAndRound(10, Awu.getInstance().density);
				int vPadding = ListViewUtil.scaleAndRound(5, Awu.getInstance().density);
				TextView tagView = new TextView(this);
				tagView.setText(keyWords);
				tagView.setTextSize(14);		
				tagView.setBackgroundResource(R.drawable.bg_edging_circle);
				tagView.setPadding(hPadding, vPadding, hPadding, vPadding);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, rightMargin, 0);
				tagView.setOnClickListener(new SearchTagClickListener(this, keyWords));
				hotLayout.addView(tagView, params);
			}
		}
	}
	
	private void showHistory(ArrayList<String> words){
		View historyItem;
		historyItemsLayout.removeAllViews();
		// Walking backwards puts the most recent entry, stored last, at the top; each listener
		// keeps the list and the entry's index.
		for(int i = words.size()-1;i >=0; i--){
			historyItem = LayoutInflater.from(mContext).inflate(R.layout.search_history_item, null);
			((TextView) historyItem.findViewById(R.id.tv_search_item)).setText(words.get(i));
			historyItem.setOnClickListener(new SearchHistoryClickListener(this, words,i));
			historyItemsLayout.addView(historyItem);
		}

		// An empty list hides only the clear button; historyLayout keeps whatever visibility it
		// had.
		if (words.size() == 0 ){
			clearView.setVisibility(View.GONE);
		}else{
			clearView.setVisibility(View.VISIBLE);
			historyLayout.setVisibility(View.VISIBLE);
		}

	}
	
	void doSearch(String text){
		// Blank or whitespace-only input shows a toast, and nothing is opened or saved.
		if(text.trim().equals("")){
			ToastUtil.showToast("请输入搜索关键字");
			return;
		}else{
			Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
			Bundle extras = new Bundle();
			extras.putString("key", text);
			extras.putBoolean("search",true);
			// Passes on whatever brandbean extra this screen was started with.
			extras.putSerializable("brandbean", getIntent().getSerializableExtra("brandbean"));
			intent.putExtras(extras);
			startActivity(intent);
			int  sameBrandIndex = -1;
			for (int i = 0 ; i < historyList.size();i++){
				if (historyList.get(i).equals(text)){
					sameBrandIndex = i;
					break;
				}
			}
			// A repeated term moves to the end: ["a","b","c"] searching "a" becomes [a,b,c,a],
			// then removing index 0 gives [b,c,a]. Appending first keeps sameBrandIndex valid, as
			// adding at the end shifts no earlier index.
			if (sameBrandIndex != -1 ){
				historyList.add(historyList.size(), text);
				historyList.remove(sameBrandIndex);

			}else{
				historyList.add(text);
			}
			// The whole history is rewritten each time, with "®" after every entry including the
			// last.
			StringBuilder builder = new StringBuilder();
			for(String str : historyList){
				builder.append(str + "®");
			}
			SharedPrefs.putString(mContext, "HISTORY_SEARCH", builder.toString());
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// When the running activity gets a new intent, its "key" extra replaces the search text.
		extras = intent.getExtras();
		if (extras != null){
			searchInput.setText(extras.getString("key"));
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloading here means terms searched on the results screen show up on return.
		loadHistory();
	}
	
	private void requestHotKeywords(){
		// A GET to the hot keywords URL with an empty parameter string; the callback holds this
		// activity.
		RequestHelper.sendRequest(HttpRequest.HttpMethod.GET, ApiUrls.hotKeywordsUrl, "", new HotSearchCallback(this),0);
	}
	
	/**
	 * Extends ResponseBaseBean with a keyword list, read through getKeywords.
	 */
	class KeywordResponse extends ResponseBaseBean {
		private List<String> keywords;
		
		public List<String> getKeywords(){
			return keywords;
		}
	}
}
