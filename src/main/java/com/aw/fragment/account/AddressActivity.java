/*
 * Hosts the address screens and picks the first fragment from two boolean extras. When both
 * fromCart and addAddress are true it opens the add-address form, and in every other case it opens
 * the address list. Missing keys read as false, but the launching intent must carry an extras
 * bundle.
 */
package com.aw.fragment.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.aw.R;
import com.aw.activity.base.BaseActivity;

public class AddressActivity extends BaseActivity implements View.OnClickListener {

	Boolean fromCart, addAddress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);

		Intent intent = getIntent();
		fromCart = intent.getExtras().getBoolean("fromCart");
		addAddress = intent.getExtras().getBoolean("addAddress");
		if (fromCart && addAddress) {
			changeFragment(new AddAddressFragment(), true);
		} else
			changeFragment(new AddressFragment(), true);

	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public String pageTitle() {
		return "收货地址页面";
	}
	
	@Override
	public String pageEventName() {
		return "收货地址页面";
	}
}
