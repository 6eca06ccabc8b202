/*
 * Asks for the account password before a payment that spends cloth or balance, then requests the
 * pay state with the channel flags this fragment was created with. newInstance stores the two
 * flags as arguments, and initData reads them back with false as the default. On submit the typed
 * text is compared with the stored login password. A match sends a pay-state request whose
 * callback holds this fragment and pay_sn; a mismatch clears the field. Package-visible methods
 * broadcast success and start Alipay.
 */
package com.aw.fragment.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.activity.login.ForgetActivity;
import com.aw.pay.AlipayHelper;
import com.aw.constants.SessionKeys;
import com.aw.request.api.order.ApiGetPayState;
import com.aw.util.LoginInfoUtils;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;
import com.aw.view.TitleBarFragment;
import com.lidroid.xutils.util.LogUtils;

public class PayVerifyFragment extends TitleBarFragment implements View.OnClickListener {

	TextView tvPayError;
	EditText etPassword;
	private RelativeLayout rlShowPwd;

	private CheckBox ivShowPwd;

	private Button btnPayOrder;

	/**
	 * Channel flags from the arguments, sent unchanged with the pay-state request.
	 */
	boolean isNeedCloth;
	boolean isNeedBalance;

	public static PayVerifyFragment newInstance(boolean isNeedCloth, boolean isNeedBalance) {
		PayVerifyFragment fragment = new PayVerifyFragment();
		Bundle data = new Bundle();
		data.putBoolean("is_need_cloth_key", isNeedCloth);
		data.putBoolean("is_need_balance_key", isNeedBalance);
		fragment.setArguments(data);
		return fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_showpwd:
			// Switches between visible and masked text, saves the choice under showPasswordKey,
			// then moves the cursor to the end so typing continues after the existing text.
			if (!ivShowPwd.isChecked()) {
				ivShowPwd.setChecked(true);
				etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
				SharedPrefs.putBoolean(context, SessionKeys.showPasswordKey, true);
				Editable etext = etPassword.getText();
				Selection.setSelection(etext, etext.length());
			} else {
				ivShowPwd.setChecked(false);
				etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				SharedPrefs.putBoolean(context, SessionKeys.showPasswordKey, false);
				Editable etext = etPassword.getText();
				Selection.setSelection(etext, etext.length());
			}
			break;
		case R.id.btn_pay_order:
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
			// The comparison is exact, with no trimming; a mismatch clears the field and shows a
			// toast.
			if (etPassword.getText().toString().equals(LoginInfoUtils.getPassword())) {

				// pay_sn is read from the host activity's intent at submit time rather than kept
				// in this fragment.
				checkPayState(activity.getIntent().getStringExtra("pay_sn"), isNeedCloth, isNeedBalance);
			} else {
				etPassword.setText("");
				ToastUtil.showToast("呀，密码错了，要不您再试试？");
			}

			break;
		case R.id.title_bar_left:
			((PayActivity) activity).backFragment();
			break;
		case R.id.title_bar_right:

			// ForgetActivity gets gone_left_bar set to true as an extra.
			startActivity(new Intent(context, ForgetActivity.class).putExtra("gone_left_bar", true));

			break;
		}

	}

	private void checkPayState(final String out_trade_no, final boolean needCloth, final boolean needBalc) {
		LogUtils.i("wq 0627 输入密码界面pay_sn：" + out_trade_no);
		LogUtils.i("wq 0627 输入密码界面isNeedCloth：" + needCloth);
		LogUtils.i("wq 0627 输入密码界面isNeedBalance：" + needBalc);
		LogUtils.i("wq 0627 输入密码界面----------------------------------------------------------");
		// Sends the member id, stored password, trade number and both flags;
		// PayVerifyStateCallback receives this fragment, the request and out_trade_no.
		final ApiGetPayState apiGetPayState = new ApiGetPayState(getActivity(), LoginInfoUtils.getMemberId(), LoginInfoUtils.getPassword(), out_trade_no, needCloth,
				needBalc);
		apiGetPayState.isNeedLoading(true);
		apiGetPayState.setProgressContent("正在获取订单支付状态");

		apiGetPayState.request(new PayVerifyStateCallback(this, apiGetPayState, out_trade_no));
	}

	/**
	 * 支付完成后的回调
	 */
	final void sendSuccessAndHideKeyboard() {
		// Sends the same local success action as PayMethodFragment, then hides the keyboard using
		// the password field's window token.
		Intent intent = new Intent("com.awu.success");
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
	}

	/**
	 * 支付宝方式支付
	 * 
	 * @param outTradeNo
	 * @param payAmount
	 */
	void payByAlipay(final String outTradeNo, double payAmount) {
		AlipayHelper helper = new AlipayHelper(this.activity);
		// Here the order info is set before the pay listener.
		helper.setOrderInfo("http://console.payshop.example/api/api/payment/alipay/notify_url.php", outTradeNo, "示例商店-商品", payAmount);
		helper.setPayListener(new PayVerifyResultCallback(this));
	}

	@Override
	public int getContentLayoutId() {

		return R.layout.fragment_pay_verify;
	}

	@Override
	public void setupTitleBar(View contentView) {
		bindViews(contentView);
		initData();
	}

	private void bindViews(View contentView) {
		etPassword = (EditText) contentView.findViewById(R.id.et_user_password);
		rlShowPwd = (RelativeLayout) contentView.findViewById(R.id.rl_showpwd);
		ivShowPwd = (CheckBox) contentView.findViewById(R.id.iv_showpwd);
		rlShowPwd.setOnClickListener(this);
		tvPayError = (TextView) contentView.findViewById(R.id.tv_pay_error);
		btnPayOrder = (Button) contentView.findViewById(R.id.btn_pay_order);
		btnPayOrder.setOnClickListener(this);
		{

			setTitleBarText("验证密码");
			setTitleBarLeftDrawable(R.drawable.ic_action_back);
			setTitleBarLeftClick(this);
			setTitleBarRightText("忘记密码");
			setTitleBarRightClick(this);

		}
	}

	private void initData() {
		Bundle data = getArguments();
		if (data != null) {

			isNeedCloth = data.getBoolean("is_need_cloth_key", false);
			isNeedBalance = data.getBoolean("is_need_balance_key", false);
		}

		// The box is cleared and the field masked before the clicks below, so each performClick
		// has a known starting state.
		ivShowPwd.setChecked(false);
		etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		etPassword.addTextChangedListener(new PayVerifyPasswordWatcher(this));
		etPassword.addTextChangedListener(new PasswordLengthWatcher(this));

		// The first click finds the box unchecked, switches to visible text and saves true; the
		// second switches back to masked and saves false. The field ends masked with the stored
		// preference false.
		rlShowPwd.performClick();

		rlShowPwd.performClick();
	}
}
