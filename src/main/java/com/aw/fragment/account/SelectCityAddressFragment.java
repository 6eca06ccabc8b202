/*
 * Shows the cities of one province, passed in the fragment arguments, as a single-column list
 * through AddressCityAdapter. setupTitleBar binds the list, installs the back listener, then
 * builds the adapter from the arguments.
 */
package com.aw.fragment.account;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.aw.R;
import com.app.adapter.AddressCityAdapter;
import com.app.adapter.ScrollViewStaggeredLayoutManager;
import com.aw.view.TitleBarFragment;

import java.util.List;

public class SelectCityAddressFragment extends TitleBarFragment {
	private RecyclerView rvAddress;

	@Override
	public int getContentLayoutId() {
		return R.layout.fragment_address_select_province_city_district;
	}

	@Override
	public void setupTitleBar(View contentView) {
		bindViews(contentView);
		requestCities();
		setupAdapter();
	}

	/**
	 * 赋值
	 * 
	 * @param contentView
	 */
	private void bindViews(View contentView) {
		rvAddress = (RecyclerView) contentView.findViewById(R.id.rv_address);
		{
			setTitleBarText("选择地址");
			setTitleBarLeftDrawable(R.drawable.ic_action_back);
		}
	}

	private void requestCities() {
		// Only installs the back-click listener, which is given this fragment.
		setTitleBarLeftClick(new SelectCityBackClickListener(this));
	}

	/**
	 * 获取Adapter
	 */
	@SuppressWarnings("unchecked")
	private void setupAdapter() {
		// data
		Bundle data = getArguments();
		// The arguments must hold a Serializable list under citys and a province string; a null
		// Bundle throws NullPointerException here.
		List citys = (List) data.getSerializable("citys");
		String province = data.getString("province");
		// set up
		StaggeredGridLayoutManager layoutManager = new ScrollViewStaggeredLayoutManager(StaggeredGridLayoutManager.VERTICAL, 1);
		// One span makes the staggered grid behave as a plain vertical list.
		rvAddress.setLayoutManager(layoutManager);
		AddressCityAdapter adapter = new AddressCityAdapter(context, activity, province, citys);
		rvAddress.setAdapter(adapter);
	}
}
