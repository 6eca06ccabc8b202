/*
 * Shows the recharge layout under the balance title, and its back button returns through
 * BalanceActivity; it loads no data.
 */
package com.aw.fragment.account;

import android.view.View;

import com.aw.R;
import com.aw.view.TitleBarFragment;

public class RechargeFragment extends TitleBarFragment implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left:
			((BalanceActivity) activity).backFragment();
			break;
		}

	}

	@Override
	public int getContentLayoutId() {
		return R.layout.fragment_recharge_layout;
	}

	@Override
	public void setupTitleBar(View contentView) {
		bindViews(contentView);
		initData();

	}

	private void bindViews(View contentView) {
		{
			setTitleBarText(getResources().getString(R.string.title_my_balance));
			setTitleBarLeftDrawable(R.drawable.ic_action_back);
			setTitleBarLeftClick(this);
		}

	}

	/**
	 * Left empty, so the screen shows only what the layout itself holds.
	 */
	private void initData() {

	}
}
