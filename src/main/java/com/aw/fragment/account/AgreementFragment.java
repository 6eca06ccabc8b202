/*
 * Shows the agreement layout under a titled bar whose only wired control, the right-side close
 * icon, pops back through the hosting SettingActivity.
 */
package com.aw.fragment.account;

import android.view.View;

import com.aw.R;
import com.aw.view.TitleBarFragment;

public class AgreementFragment extends TitleBarFragment implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the right button has this listener, so this is the one click handled.
		case R.id.title_bar_right:
			((SettingActivity) activity).backFragment();
			break;
		default:
			break;
		}
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.fragment_agreement;
	}

	@Override
	public void setupTitleBar(View titleBar) {
		initViews(titleBar);
		initData();
	}

	private void initViews(View titleBar) {
		setTitleBarText(getResources().getString(R.string.title_my_aggrement));
		setTitleBarRightDrawable(R.drawable.ic_close);
		setTitleBarRightClick(this );
	}

	private void initData() {

	}

}
