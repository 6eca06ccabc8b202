/*
 * Shows the member's saved addresses in a vertical RecyclerView. The list is first filled from a
 * JSON copy cached in shared preferences, then refreshed by a POST to the address-list endpoint
 * keyed by the logged-in member id. setupTitleBar runs both steps once the views exist.
 * setupAddressList rebuilds the adapter from any address-list JSON it is given. The title bar's
 * right action pushes an add-address fragment onto the hosting AddressActivity.
 */
package com.aw.fragment.account;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aw.R;
import com.app.adapter.AddressAdapter;
import com.aw.bean.AddressListBean;
import com.aw.bean.LoginBean;
import com.aw.constants.ApiUrls;
import com.aw.constants.SessionKeys;
import com.aw.util.RequestHelper;
import com.aw.util.SharedPrefs;
import com.aw.view.TitleBarFragment;
import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressFragment extends TitleBarFragment implements View.OnClickListener {
	
	private RecyclerView addressList;
	private AddressAdapter addressAdapter;
	private String memberId;
	private Boolean editing;
	
	@Override
	public int getContentLayoutId() {
		return R.layout.fragment_address;
	}

	@Override
	public void setupTitleBar(View titleBar) {
		initViews(titleBar);
		loadAddresses();
	}
	
	private void initViews(View titleBar) {
		addressList = (RecyclerView) titleBar.findViewById(R.id.rv_myaddress);
		setTitleBarText(getResources().getString(R.string.title_my_address));
		setTitleBarLeftDrawable(R.drawable.ic_action_back);
		setTitleBarLeftClick(this);
		setTitleBarRightText("添加");
		setTitleBarRightClick(this);
	}

	private void loadAddresses(){
		//Check For Cached Version First
		String addressListJson = SharedPrefs.getStringOr(context, SessionKeys.addressListKey, "");
		// An empty string means nothing is cached. Otherwise the cached list is shown at once, and
		// the server request below runs in either case.
		if(!addressListJson.equals(""))
			setupAddressList(SharedPrefs.getStringOr(context, SessionKeys.addressListKey, ""));
		//Then Check Server Data
		requestAddressList();
	}
	
	private void requestAddressList(){
		Gson gson = new Gson();
		String loginJson = SharedPrefs.getStringOr(context, SessionKeys.loginDetailsKey, "");
		if (!loginJson.equals("")) {
			LoginBean loginBean = gson.fromJson(loginJson, LoginBean.class);
			memberId = loginBean.getResult().getMember_id();
		}
		JSONObject jsonObject = new JSONObject();
		try {
			// memberId stays null when no login JSON is stored. JSONObject.put with a null value
			// removes the key, so the request then carries no member_id.
			jsonObject.put("member_id", memberId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.AddressList,
				jsonObject.toString(), new AddressLoadCallback(this), 0L);
	}
	
	/**
	 * Package-private, so other classes in this package can call it. Each call builds a fresh
	 * adapter and layout manager and resets editing to false.
	 */
	void setupAddressList(String jsonData) {
		AddressListBean addressListBean = new Gson().fromJson(jsonData, AddressListBean.class);
		editing = false;
		addressAdapter = new AddressAdapter(context, addressListBean,getActivity(),progressView);
		addressList.setAdapter(addressAdapter);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
		addressList.setLayoutManager(layoutManager);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_bar_left:
				((AddressActivity) activity).backFragment();
				break;
			case R.id.title_bar_right:
				AddAddressFragment fragment = new AddAddressFragment();
				Bundle bundle = new Bundle();
				// The new fragment receives isAdd set to true in its arguments before it is
				// pushed.
				bundle.putBoolean("isAdd",true);
				fragment.setArguments(bundle);
				((AddressActivity) activity).changeFragment(fragment, false);
				break;
			default:
				break;
		}

	}
	
}
