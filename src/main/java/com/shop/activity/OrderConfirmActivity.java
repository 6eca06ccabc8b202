/*
 * Shows the order-confirmation screen: onCreate sets the layout and then installs a new
 * OrderConfirmFragment through changeFragment, while pageTitle and pageEventName return the same
 * title text to the base activity.
 */
package com.shop.activity;

import android.os.Bundle;

import com.aw.R;
import com.aw.activity.base.BaseActivity;
import com.aw.fragment.OrderConfirmFragment;

/**
 * Order confirmation: hosts OrderConfirmFragment, which reads this activity's extras
 * ("from_where", "order_list", "store_id").
 */
public class OrderConfirmActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_confirm);
		changeFragment(new OrderConfirmFragment(), true);
	}

	@Override
	public String pageTitle() {
		return "确认订单";
	}

	@Override
	public String pageEventName() {
		return "确认订单";
	}
}
