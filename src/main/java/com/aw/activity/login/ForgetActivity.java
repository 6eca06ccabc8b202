/*
 * Two-step password reset: the user first proves ownership of a phone number with an SMS code,
 * then submits a new password. toggleMode switches steps and inverts resetMode on each call, so
 * initViews sets it to false and calls it once to show verification, and a successful
 * checkVerifyCode calls it again to show the password step. The resend countdown survives
 * destruction: onDestroy saves the remaining milliseconds and a seconds timestamp in SharedPrefs,
 * and initViews resumes a timer for whatever is left.
 */
package com.aw.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.constants.ApiUrls;
import com.aw.constants.SessionKeys;
import com.aw.request.api.sms.ApiSmsGuoDu;
import com.aw.util.PhoneUtils;
import com.aw.util.RequestHelper;
import com.aw.util.SharedPrefs;
import com.aw.util.SmsCodeUtil;
import com.aw.util.ToastUtil;
import com.aw.view.ProcessDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

//找回密码界面
public class ForgetActivity extends Activity implements View.OnClickListener {

	/** 找回密码界面的控件 */
	// 上方控件
	private ImageView backIcon;
	private TextView titleText;
	private ImageView closeIcon;
	// 下方控件
	private RelativeLayout phoneLayout;
	private EditText phoneEdit;
	private RelativeLayout verifyLayout;
	private RelativeLayout pwdLayout;
	private ImageView nextIcon;
	private Button modifyButton;
	// 密码区控件
	private RelativeLayout showPwdLayout;
	private CheckBox showPwdCheck;
	private EditText passwordEdit;
	private TextView verifyText;
	private EditText verifyCodeEdit;

	/** 变量 */
	// 控制界面模式的标记
	private Boolean resetMode;
	/**
	 * Sixty seconds in milliseconds as the resend wait; leftTime is overwritten from SharedPrefs
	 * in initViews.
	 */
	long defaultCountdown = 60 * 1000;
	private long leftTime = defaultCountdown;
	/**
	 * True while a countdown ticks; it blocks new code requests and decides whether onDestroy
	 * saves a remaining time.
	 */
	private Boolean isCounting = false;

	/**
	 * The code is checked against the one SmsCodeUtil holds for this number; only a matching,
	 * unexpired code moves on to the password step.
	 */
	private void checkVerifyCode() {
		String phoneNum = phoneEdit.getText().toString();
		String code = verifyCodeEdit.getText().toString();
		if (SmsCodeUtil.verifyIdentifyCode(phoneNum, code)) {
			if (!SmsCodeUtil.isIdentifyCodeExpired(phoneNum)) {
				ToastUtil.showToast("通过验证");
				toggleMode();
			} else {
				ToastUtil.showToast("验证码已过期");
			}
		}else {
			ToastUtil.showToast("验证码不正确");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget);
		bindViews();
		initViews();
	}

	private void bindViews() {
		backIcon = (ImageView) findViewById(R.id.iv_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		closeIcon = (ImageView) findViewById(R.id.iv_close);
		phoneLayout = (RelativeLayout) findViewById(R.id.rl_phonenum);
		phoneEdit = (EditText) findViewById(R.id.et_phonenum);
		verifyLayout = (RelativeLayout) findViewById(R.id.rl_verify);
		pwdLayout = (RelativeLayout) findViewById(R.id.rl_pwd);
		nextIcon = (ImageView) findViewById(R.id.iv_next);
		modifyButton = (Button) findViewById(R.id.iv_modify);
		showPwdLayout = (RelativeLayout) findViewById(R.id.rl_showpwd);
		showPwdCheck = (CheckBox) findViewById(R.id.iv_showpwd);
		passwordEdit = (EditText) findViewById(R.id.et_user_password);
		verifyText = (TextView) findViewById(R.id.tv_verify);
		verifyCodeEdit = (EditText) findViewById(R.id.et_verifycode);
	}

	private void initViews() {
		// 第一步：初始化界面的显示模式
		resetMode = false;
		toggleMode();

		// 第二步：添加点击事件
		backIcon.setOnClickListener(this);
		closeIcon.setOnClickListener(this);
		nextIcon.setOnClickListener(this);
		modifyButton.setOnClickListener(this);
		showPwdLayout.setOnClickListener(this);
		verifyText.setOnClickListener(this);

		// 第三步：其他设置
		// 3.1：按需隐藏左上角返回按钮
		if (getIntent().hasExtra("gone_left_bar")) {
			backIcon.setVisibility(View.INVISIBLE);
		}
		// 3.2：获取上次的用户密码可见状态，并设置界面
		if (SharedPrefs.getBoolean(ForgetActivity.this, SessionKeys.showPasswordKey)) {
			showPwdCheck.setChecked(true);
			passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
		} else {
			showPwdCheck.setChecked(false);
			passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		}
		// 3.3：注册密码输入监听
		passwordEdit.addTextChangedListener(new PwdTextWatcher(this));
		// 3.4：触发两次密码显示切换
		showPwdLayout.performClick();
		showPwdLayout.performClick();
		new ForgetSmsEventHandler(this);

		// 第四步：倒计时相关
		leftTime = SharedPrefs.getLong(this, "LEFTTIME2");
		Long outTime = SharedPrefs.getLong(this, "OUTTIME2");
		Long nowTime = System.currentTimeMillis() / 1000;
		if (nowTime - outTime < leftTime / 1000) {
			countDownTimer = new SmsCountDownTimer(leftTime - (nowTime - outTime) * 1000, 1000);
			countDownTimer.start();
		}
	}

	Handler handler = new ForgetHandler(this);

	/**
	 * 切换界面模式
	 */
	final void toggleMode() {
		if (!resetMode) { // 显示验证手机号步骤
			titleText.setText("找回密码");
			phoneLayout.setVisibility(View.VISIBLE);
			verifyLayout.setVisibility(View.VISIBLE);
			nextIcon.setVisibility(View.VISIBLE);
			pwdLayout.setVisibility(View.INVISIBLE);
			modifyButton.setVisibility(View.INVISIBLE);
			resetMode = true;
		} else { // 显示设置密码步骤
			titleText.setText("设置密码");
			phoneLayout.setVisibility(View.INVISIBLE);
			verifyLayout.setVisibility(View.INVISIBLE);
			nextIcon.setVisibility(View.INVISIBLE);
			pwdLayout.setVisibility(View.VISIBLE);
			modifyButton.setVisibility(View.VISIBLE);
			resetMode = false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_close:
			finish();
			break;

		// Switches between plain and masked input, saves the choice, then puts the cursor back at
		// the end of the text.
		case R.id.rl_showpwd: // 是否显示用户密码
			if (!showPwdCheck.isChecked()) {
				showPwdCheck.setChecked(true);
				passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
				SharedPrefs.putBoolean(ForgetActivity.this, SessionKeys.showPasswordKey, true);
				Editable spanText2 = passwordEdit.getText();
				Selection.setSelection(spanText2, spanText2.length());
			} else {
				showPwdCheck.setChecked(false);
				passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
				SharedPrefs.putBoolean(ForgetActivity.this, SessionKeys.showPasswordKey, false);
				Editable spanText2 = passwordEdit.getText();
				Selection.setSelection(spanText2, spanText2.length());
			}
			break;
		case R.id.iv_modify:
			submitNewPassword();
			break;
		case R.id.tv_verify: // 获取验证码
			// Ignored while the countdown runs; otherwise a valid number gets a newly generated
			// code sent through ApiSmsGuoDu.
			if (!isCounting) {
				if (PhoneUtils.isPhoneValid(phoneEdit.getText().toString())) {
					requestVerifyCode(phoneEdit.getText().toString(), SmsCodeUtil.generateIdentifyCode());
				} else {
					ToastUtil.showToast("请输入正确的手机号");
				}
			}
			break;
		case R.id.iv_next:
			// The number is validated again, since it may have been edited after the code was
			// sent.
			if (PhoneUtils.isPhoneValid(phoneEdit.getText().toString())) {
				checkVerifyCode();
			} else {
				ToastUtil.showToast("请输入正确的手机号");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Holds the running resend countdown, if any; onDestroy cancels it before saving state.
	 */
	SmsCountDownTimer countDownTimer;

	// 发送验证码请求
	private void requestVerifyCode(String phoneNum, String code) {
		// A loading dialog with its own message shows while the SMS request runs; the result goes
		// to ForgetSmsCallback with the api object.
		ApiSmsGuoDu api = new ApiSmsGuoDu(this, phoneNum, code);
		api.isNeedLoading(true);
		api.setProgressContent("正在获取验证码");
		api.request(new ForgetSmsCallback(this, api));
	}

	/**
	 * Posts mobile_phone and new_password as JSON to the reset URL; a JSONException is only
	 * printed, so the request still goes out. The dialog and password are handed to
	 * ForgetChangePwdCallback.
	 */
	private void submitNewPassword() {
		final ProcessDialog mProgressDialog = new ProcessDialog(this);
		mProgressDialog.setMessage("正在请求").show();

		JSONObject json = new JSONObject();
		final String password = passwordEdit.getText().toString();
		try {
			json.put("mobile_phone", phoneEdit.getText().toString());
			json.put("new_password", passwordEdit.getText().toString());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.RESET_PASSWORD_URL, json.toString(), new ForgetChangePwdCallback(this, mProgressDialog, password), 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes at once on either step instead of returning from the password step to
		// verification.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Saves the leftover wait only while counting, else 0, plus the exit time in seconds, for
		// initViews to compare on the next launch.
		Long outTime = System.currentTimeMillis() / 1000;
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		SharedPrefs.putLong(this, "LEFTTIME2", isCounting ? leftTime : 0);
		SharedPrefs.putLong(this, "OUTTIME2", outTime);
	}
	/**
	 * Updates the resend label each tick and keeps leftTime and isCounting current so the wait can
	 * be saved on destroy.
	 */
	class SmsCountDownTimer extends CountDownTimer {

		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division shows whole seconds: 35999 ms left reads as 35.
			ForgetActivity.this.verifyText.setText("等待 " + millisUntilFinished / 1000 + " 秒");
			leftTime = millisUntilFinished;
			isCounting = true;
		}

		@Override
		public void onFinish() {
			// Clears the saved state, so the next onDestroy stores 0 and no timer resumes.
			ForgetActivity.this.verifyText.setText("获取验证码");
			leftTime = 0;
			isCounting = false;
		}

	}
}
