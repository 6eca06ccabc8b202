/*
 * Lets the user cover an order from a cloth amount, an account balance and Alipay, and decides
 * from the checked boxes whether to open PayVerifyFragment for a password or to request the pay
 * state at once. initData reads pay_amount and pay_sn from the host activity's intent and starts
 * two requests, one for balances and one for the pay state, each given a callback object that
 * holds this fragment. The fields payAmount, predepositAmount, rewardAmount, clothAmount and
 * balanceAmount are shared state. onPayStateLoaded and showBalance put them on screen, while
 * autoSelectPayment, updateAliAmount and goToPay subtract them to find what is still owed. The
 * host must be a PayActivity, because navigation casts activity to it.
 */
package com.aw.fragment.account;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.pay.AlipayHelper;
import com.aw.broadcast.BroadcastManager;
import com.aw.request.api.order.ApiGetPayState;
import com.aw.request.api.user.ApiUserBalance;
import com.aw.util.DialogUtil;
import com.aw.util.LoginInfoUtils;
import com.aw.util.SloganUtil;
import com.aw.util.ToastUtil;
import com.aw.util.dplus.DplusTracker;
import com.aw.view.TitleBarFragment;
import com.lidroid.xutils.util.LogUtils;

import java.text.DecimalFormat;

public class PayMethodFragment extends TitleBarFragment implements View.OnClickListener {
	private TextView tvOrderName;
	private TextView tvPayAmount;

	private TextView tvBalanceAmount;
	private TextView tvAliAmount;

	private TextView payBalanceFinish;
	private TextView payClothFinish;

	private TextView tvClothAmount;
	private CheckBox cbPayBalance;
	private CheckBox cbPayCloth;

	private CheckBox cbPayAli;
	private Button btnPay;
	/**
	 * Spendable cloth amount, 0 until set; goToPay compares it with payAmount, and
	 * autoSelectPayment and updateAliAmount subtract it.
	 */
	double clothAmount;

	double balanceAmount;

	private LinearLayout llAlipay;
	private LinearLayout payBalanceFinishLayout;
	private LinearLayout payClothFinishLayout;
	private LinearLayout myBalanceLayout;
	private LinearLayout myClothLayout;
	private double payAmount;
	/**
	 * Amounts already paid from the pre-deposit and the reward, parsed from the pay-state response
	 * and taken off payAmount before the rest is split across channels.
	 */
	private double predepositAmount, rewardAmount;
	/**
	 * When true, the pay button skips goToPay's checks and opens the password page with the
	 * current checkbox states.
	 */
	boolean verified = false;
	/**
	 * Payment serial from the intent, sent with every pay-state request made here.
	 */
	String paySn;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pay:
			if (verified) {
				((PayActivity) activity).changeFragment(
						PayVerifyFragment.newInstance(cbPayCloth.isChecked(),
								cbPayBalance.isChecked()), false);
			} else {
				goToPay();
			}
			break;
		case R.id.title_bar_left:
			confirmGiveUp();
			break;
		}
	}

	/**
	 * Every path that spends a non-zero cloth or balance amount goes through PayVerifyFragment;
	 * checkPayState is called directly only when Alipay is checked and nothing non-zero is spent
	 * from the other two. Example: payAmount 100, cloth 30 and balance 50 both checked, Alipay
	 * checked: 30 < 100, 80 < 100 and the amounts are non-zero, so the password page opens.
	 */
	private void goToPay() {
		// Catches the 0f default of the pay_amount extra as well as a non-positive price from the
		// server.
		if (payAmount <= 0) {
			ToastUtil.showToast("当前支付金额异常：" + payAmount);
			return;
		}
		if (cbPayCloth.isChecked()) {
			// Cloth alone covers the order, so the balance and Alipay boxes are not consulted.
			if (clothAmount >= payAmount) {
				((PayActivity) activity).changeFragment(
						PayVerifyFragment.newInstance(cbPayCloth.isChecked(),
								cbPayBalance.isChecked()), false);
			} else {
				if (cbPayBalance.isChecked()) {
					if (balanceAmount + clothAmount >= payAmount) {
						((PayActivity) activity).changeFragment(
								PayVerifyFragment.newInstance(
										cbPayCloth.isChecked(),
										cbPayBalance.isChecked()), false);
					} else {
						if (cbPayAli.isChecked()) {
							// With both amounts at zero there is nothing to verify, so the pay
							// state is requested with Alipay directly; cloth and balance still go
							// as true because their boxes are checked.
							if (clothAmount == 0 && balanceAmount == 0) {
								checkPayState(true, cbPayCloth.isChecked(),
										cbPayBalance.isChecked(), false);
							} else {
								((PayActivity) activity).changeFragment(
										PayVerifyFragment.newInstance(
												cbPayCloth.isChecked(),
												cbPayBalance.isChecked()),
										false);
							}
						} else {
							ToastUtil.showToast("余额不足，可使用支付宝支付不足款");
						}
					}
				} else {
					if (cbPayAli.isChecked()) {
						if (clothAmount == 0) {
							checkPayState(true, cbPayCloth.isChecked(),
									cbPayBalance.isChecked(), false);
						} else {
							((PayActivity) activity)
									.changeFragment(
											PayVerifyFragment.newInstance(
													cbPayCloth.isChecked(),
													cbPayBalance.isChecked()),
											false);
						}
					} else {
						ToastUtil.showToast("余额不足，可使用支付宝支付不足款");
					}
				}
			}
		} else {
			if (cbPayBalance.isChecked()) {
				// Without cloth, a balance below payAmount still leads to the password page when
				// Alipay is checked, even if balanceAmount is 0.
				if (balanceAmount >= payAmount) {
					((PayActivity) activity).changeFragment(PayVerifyFragment
							.newInstance(cbPayCloth.isChecked(),
									cbPayBalance.isChecked()), false);
				} else {
					if (cbPayAli.isChecked()) {
						((PayActivity) activity).changeFragment(
								PayVerifyFragment.newInstance(
										cbPayCloth.isChecked(),
										cbPayBalance.isChecked()), false);
					} else {
						ToastUtil.showToast("余额不足，可使用支付宝支付不足款");
					}
				}
			} else {
				// Alipay alone needs no password, and the request sends cloth and balance as
				// false.
				if (cbPayAli.isChecked()) {
					checkPayState(true, cbPayCloth.isChecked(),
							cbPayBalance.isChecked(), false);
				} else {
					ToastUtil.showToast("没有选择支付通道");
				}
			}
		}
	}

	/**
	 * Shows a cancelable dialog with closeClick as the first listener and null as the second.
	 */
	public void confirmGiveUp() {
		PayMethodCloseClickListener closeClick = new PayMethodCloseClickListener(
				this);

		DialogUtil.showAlertDialogWithListeners(this.getActivity(), true,
				"您真的要放弃我么？", "再不把我买走，我就要跟别人走了,我只给你30分钟考虑!",
				closeClick, null, "取消支付", "继续支付");
	}

	/**
	 * 打开订单列表页
	 */
	final void openOrderList() {
		// The receiver is notified before OrderActivity starts, and index 1 goes along as an
		// extra.
		BroadcastManager.getInstance().receivers.thirdReceiver.notifyChanged();
		Intent i = new Intent(getActivity(), OrderActivity.class);
		i.putExtra("index", 1);
		startActivity(i);
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.fragment_pay_method;
	}

	@Override
	public void setupTitleBar(View contentView) {
		// bindViews must run first because initData writes to the views it finds.
		bindViews(contentView);
		initData();
	}

	private void bindViews(View contentView) {

		tvOrderName = (TextView) contentView.findViewById(R.id.tv_order_name);
		tvPayAmount = (TextView) contentView.findViewById(R.id.tv_pay_amount);
		tvBalanceAmount = (TextView) contentView
				.findViewById(R.id.tv_balance_amount);
		tvAliAmount = (TextView) contentView.findViewById(R.id.tv_ali_amount);

		payBalanceFinish = (TextView) contentView
				.findViewById(R.id.pay_balance_finish);
		payClothFinish = (TextView) contentView
				.findViewById(R.id.pay_cloth_finish);

		tvClothAmount = (TextView) contentView
				.findViewById(R.id.tv_cloth_amount);
		cbPayBalance = (CheckBox) contentView
				.findViewById(R.id.cb_pay_balance);
		cbPayAli = (CheckBox) contentView.findViewById(R.id.cb_pay_ali);
		cbPayCloth = (CheckBox) contentView.findViewById(R.id.cb_pay_cloth);

		btnPay = (Button) contentView.findViewById(R.id.btn_pay);
		llAlipay = (LinearLayout) contentView.findViewById(R.id.ll_alipay);

		payBalanceFinishLayout = (LinearLayout) contentView
				.findViewById(R.id.pay_balance_finish_layout);
		payClothFinishLayout = (LinearLayout) contentView
				.findViewById(R.id.pay_cloth_finish_layout);

		myBalanceLayout = (LinearLayout) contentView
				.findViewById(R.id.my_balance_layout);
		myClothLayout = (LinearLayout) contentView
				.findViewById(R.id.my_cloth_layout);
		// All four amount rows start hidden; updatePayVisibility and showBalance show them only
		// for positive amounts.
		payBalanceFinishLayout.setVisibility(View.GONE);
		payClothFinishLayout.setVisibility(View.GONE);
		myClothLayout.setVisibility(View.GONE);
		myBalanceLayout.setVisibility(View.GONE);
		btnPay.setOnClickListener(this);
		{
			setTitleBarText("支付订单");
			setTitleBarLeftDrawable(R.drawable.ic_action_back);
			setTitleBarLeftClick(this);
		}

	}

	private void initData() {

		// The float extra is widened to double, so 19.9f becomes 19.899999618530273 in payAmount;
		// the ###,##0.00 pattern rounds it back to 19.90 on screen.
		payAmount = (double) (getActivity().getIntent().getFloatExtra(
				"pay_amount", 0f));
		tvPayAmount.setText(""
				+ new DecimalFormat("###,##0.00").format(payAmount));
		tvAliAmount.setText(SloganUtil.formatAmount(payAmount));
		paySn = activity.getIntent().getStringExtra("pay_sn");
		// A null or empty pay_sn stops here: no request is sent and the checkbox listeners are
		// never attached.
		if (paySn == null || paySn.equals("")) {
			DialogUtil.showConfirmDialogCancelable(getActivity(), false,
					"订单支付ID为空", "支付失败", new PayMethodBackClickListener(this));
		} else {
			// loadBalance and checkPayState are both asynchronous, and nothing here orders their
			// results.
			loadBalance();
			// 获取支付状态
			checkPayState(false, false, false, true);
			// Listeners go only on the balance and cloth boxes, after both requests have started;
			// the Alipay box gets none.
			cbPayBalance
					.setOnCheckedChangeListener(new PayMethodSwitchListener(
							this));

			cbPayCloth
					.setOnCheckedChangeListener(new PayMethodToggleListener(
							this));
		}

	}

	/**
	 * 填充支付状态
	 * 
	 * @param apiGetPayState
	 * @param isDefault
	 */
	void onPayStateLoaded(ApiGetPayState apiGetPayState,
			boolean isDefault) {

		// The labels take the raw strings before parsing, so they update even when parsing fails.
		payBalanceFinish
				.setText(SloganUtil.formatStringAmount(apiGetPayState
						.getPayStateBean().getAlredy_predeposit()));
		payClothFinish.setText(SloganUtil.formatStringAmount(apiGetPayState
				.getPayStateBean().getAlredy_reward()));
		// Parses reward, then predeposit, then price; a NumberFormatException skips the remaining
		// steps, leaving those fields at their earlier values. A null or empty order_price keeps
		// the amount from the intent.
		try {
			rewardAmount = Double.valueOf(apiGetPayState.getPayStateBean()
					.getAlredy_reward());
			predepositAmount = Double.valueOf(apiGetPayState.getPayStateBean()
					.getAlredy_predeposit());
			if (apiGetPayState.getPayStateBean().getOrder_price() != null
					&& !apiGetPayState.getPayStateBean().getOrder_price()
							.equals("")) {
				payAmount = Double.valueOf(apiGetPayState.getPayStateBean()
						.getOrder_price());
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		// 设置支付条目显示隐藏
		updatePayVisibility();

		// 自动选择支付方式
		if (isDefault) {
			autoSelectPayment();
		}

		// Runs after any auto selection so the Alipay figure matches the final box states.
		updateAliAmount();
	}

	private void updatePayVisibility() {
		// A row appears only for a positive already-paid amount; zero hides it.
		if (rewardAmount > 0) {
			payClothFinishLayout.setVisibility(View.VISIBLE);
		} else {
			payClothFinishLayout.setVisibility(View.GONE);
		}
		if (predepositAmount > 0) {
			payBalanceFinishLayout.setVisibility(View.VISIBLE);
		} else {
			payBalanceFinishLayout.setVisibility(View.GONE);
		}
	}

	final void autoSelectPayment() {
		// Example: payAmount 100, predepositAmount 10, rewardAmount 0 and clothAmount 20 leave 90,
		// then 70 after cloth; selectChannels(70) with balanceAmount 30 checks balance and, since
		// 40 remains, Alipay too.
		double toPayAmount = payAmount - predepositAmount - rewardAmount;

		if (clothAmount > 0) {
			cbPayCloth.setChecked(true);
			toPayAmount -= clothAmount;
			if (toPayAmount > 0) {
				selectChannels(toPayAmount);
			} else {
				// Cloth covers all that is left, so the other two channels are cleared.
				cbPayBalance.setChecked(false);
				cbPayAli.setChecked(false);
			}
		} else {
			cbPayCloth.setChecked(false);
			selectChannels(toPayAmount);
		}
	}

	/**
	 * With no balance, Alipay alone takes the rest. A balance that exactly covers it leaves Alipay
	 * unchecked, because the test is strictly greater than zero.
	 */
	private void selectChannels(double toPayAmount) {
		if (balanceAmount > 0) {
			cbPayBalance.setChecked(true);
			toPayAmount -= balanceAmount;
			if (toPayAmount > 0) {
				cbPayAli.setChecked(true);
			} else {
				cbPayAli.setChecked(false);
			}
		} else {
			cbPayBalance.setChecked(false);
			cbPayAli.setChecked(true);
		}
	}

	private void checkPayState(final boolean needAli, final boolean needCloth,
			final boolean needBalc, final boolean beDefault) {
		LogUtils.i("wq 0627 checkPayState");
		// Sends the member id, password, paySn and the cloth and balance flags; needAli and
		// beDefault are not sent but go to PayStateCallback along with this fragment and the
		// request.
		final ApiGetPayState apiGetPayState = new ApiGetPayState(getActivity(),
				LoginInfoUtils.getMemberId(), LoginInfoUtils.getPassword(), paySn, needCloth, needBalc);
		apiGetPayState.isNeedLoading(true);
		apiGetPayState.setProgressContent("正在获取订单支付状态");

		apiGetPayState.request(new PayStateCallback(this, apiGetPayState,
				beDefault, needAli, needCloth, needBalc));
	}

	/**
	 * 发送支付成功广播
	 */
	final void sendPaySuccessBroadcast() {
		// Local broadcast, delivered only to receivers registered with LocalBroadcastManager in
		// this process; PayVerifyFragment sends the same action.
		Intent success = new Intent("com.awu.success");
		LocalBroadcastManager.getInstance(context).sendBroadcast(success);
	}

	void showTipDialog(String error, boolean needAli,
			boolean needCloth, boolean needBalc) {
		DialogUtil.showConfirmDialog(this.getActivity(), "温馨提示", error,
				new PayMethodNoopClickListener(this));
	}

	/**
	 * 支付宝方式支付
	 * 
	 * @param payAmount
	 */
	void payByAlipay(final String out_trade_no, double payAmount) {
		// The payAmount parameter shadows the field, so the helper gets the caller's amount, not
		// necessarily the order total. The event is tracked and the result listener set before the
		// order info is passed.
		AlipayHelper helper = new AlipayHelper(this.activity);
		DplusTracker.getInstance().trackEvent2(
				context.getString(R.string.dplus_request_pay));

		helper.setPayListener(new PayResultCallback(this));

		helper.setOrderInfo("http://console.payshop.example/api/api/payment/alipay/notify_url.php",
				out_trade_no, "示例商店-商品", payAmount);

	}

	final void updateAliAmount() {
		// Example: payAmount 100, 10 already paid, cloth 20 and balance 30 both checked leave 40
		// to show; with balance 80 the result is -10, and formatAmount(0.0) is shown instead.
		double toPayAmount = payAmount - predepositAmount - rewardAmount;
		if (cbPayCloth.isChecked()) {

			toPayAmount -= clothAmount;
		}

		if (cbPayBalance.isChecked()) {

			toPayAmount -= balanceAmount;
		}
		if (toPayAmount > 0) {
			tvAliAmount.setText(SloganUtil.formatAmount(toPayAmount));
		} else {
			tvAliAmount.setText(SloganUtil.formatAmount(0.0));
		}
	}

	/**
	 * 加载用户余额
	 */
	private void loadBalance() {
		// Only the member id is sent; UserBalanceCallback receives this fragment and the request.
		ApiUserBalance apiUserBalance = new ApiUserBalance(getActivity(),
				LoginInfoUtils.getMemberId());
		apiUserBalance.setProgressContent("正在获取余额信息...");
		apiUserBalance.isNeedLoading(true);
		apiUserBalance.request(new UserBalanceCallback(this, apiUserBalance));
	}

	/**
	 * 显示余额
	 */
	final void showBalance() {
		// Each positive amount checks its box and shows its row; setChecked fires a registered
		// change listener only when the state actually changes.
		tvBalanceAmount.setText(SloganUtil.formatAmount(balanceAmount));

		tvClothAmount.setText(SloganUtil.formatAmount(clothAmount));

		if (balanceAmount > 0) {
			cbPayBalance.setChecked(true);
			myBalanceLayout.setVisibility(View.VISIBLE);
		} else {
			cbPayBalance.setChecked(false);
			myBalanceLayout.setVisibility(View.GONE);
		}

		if (clothAmount > 0) {
			cbPayCloth.setChecked(true);
			myClothLayout.setVisibility(View.VISIBLE);
		} else {
			cbPayCloth.setChecked(false);
			myClothLayout.setVisibility(View.GONE);
		}

	}
}
