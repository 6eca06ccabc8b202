/*
 * Runs a two-step phone registration. The first step takes a phone number, an SMS code and
 * agreement to the terms; the code is generated locally, sent by ApiSmsGuoDu and checked with
 * SmsCodeUtil. The second step takes a password, asks ApiControlGeetest whether a captcha is
 * needed, then posts the registration. A resend countdown lives in leftTime and isCounting; it is
 * saved on destroy and resumed on the next start.
 */
package com.aw.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.activity.base.BaseActivity;
import com.aw.constants.ApiUrls;
import com.aw.constants.SessionKeys;
import com.aw.request.api.sms.ApiSmsGuoDu;
import com.aw.request.api.user.ApiControlGeetest;
import com.aw.util.PhoneUtils;
import com.aw.util.RequestHelper;
import com.aw.util.SharedPrefs;
import com.aw.util.SmsCodeUtil;
import com.aw.util.ToastUtil;
import com.aw.view.ProcessDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONObject;

// 注册页面
public class RegisterActivity extends BaseActivity implements OnClickListener {
	/**
	 * The full countdown in milliseconds, started after each successful SMS send; this gives 60
	 * one-second ticks.
	 */
	long countdownTotal = 60000L;
	private TextView titleView;
	private ImageView backView;
	private ImageView closeView;
	private RelativeLayout phoneLayout;
	private RelativeLayout verifyLayout;
	private RelativeLayout pwdLayout;
	private RelativeLayout agreeLayout;
	private ImageView nextView;
	private Button doneButton;
	private RelativeLayout showPwdLayout;
	private CheckBox showPwdCheck;
	private EditText pwdInput;
	private EditText phoneInput;
	private TextView verifyButton;
	private EditText codeInput;
	private CheckBox agreeCheck;
	// true: 输入手机号、验证码；false：设置密码步骤
	private Boolean isRegisterStep;
	/**
	 * Milliseconds left on the resend countdown, updated on each tick and saved on destroy.
	 */
	private long leftTime = 60000;
	/**
	 * True while the countdown runs. It blocks new SMS requests and decides whether leftTime is
	 * saved.
	 */
	private Boolean isCounting = false;
	SmsCountDownTimer countDownTimer;
	/**
	 * Created during construction, so it handles messages on the main thread where the activity is
	 * built.
	 */
	Handler handler = new RegisterHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initViews();
		initData();

	}

	private void initViews() {
		backView = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		closeView = (ImageView) findViewById(R.id.iv_close);
		phoneLayout = (RelativeLayout) findViewById(R.id.rl_phonenum);
		verifyLayout = (RelativeLayout) findViewById(R.id.rl_verify);
		phoneInput = (EditText) findViewById(R.id.et_phonenum);
		pwdLayout = (RelativeLayout) findViewById(R.id.rl_pwd);
		agreeLayout = (RelativeLayout) findViewById(R.id.rl_agree);
		nextView = (ImageView) findViewById(R.id.iv_next);
		doneButton = (Button) findViewById(R.id.iv_done);
		showPwdLayout = (RelativeLayout) findViewById(R.id.rl_showpwd);
		showPwdCheck = (CheckBox) findViewById(R.id.iv_showpwd);
		pwdInput = (EditText) findViewById(R.id.et_user_password);
		verifyButton = (TextView) findViewById(R.id.tv_verify);
		codeInput = (EditText) findViewById(R.id.et_verifycode);
		agreeCheck = (CheckBox) findViewById(R.id.iv_agree);
		agreeCheck.setChecked(true);
	}

	private void initData() {
		// Starting from false makes switchStep show the phone and code step and flip the flag to
		// true.
		isRegisterStep = false;
		switchStep();
		if (getIntent().hasExtra("gone_left_bar")) {
			backView.setVisibility(View.INVISIBLE);
		}
		backView.setOnClickListener(this);
		closeView.setOnClickListener(this);
		nextView.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		showPwdLayout.setOnClickListener(this);
		verifyButton.setOnClickListener(this);

		if (SharedPrefs.getBoolean(this, SessionKeys.showPasswordKey)) {
			showPwdCheck.setChecked(true);
			pwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
		} else {
			showPwdCheck.setChecked(false);
			pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}

		pwdInput.addTextChangedListener(new RegisterPwdWatcher(this));
		// Each click flips the check box, the input type and the saved preference, and moves the
		// cursor to the end. Two clicks therefore leave the state loaded above.
		this.showPwdLayout.performClick();
		this.showPwdLayout.performClick();
		new RegisterSmsEventHandler(this);
		// Resumes the countdown. LEFTTIME1 holds milliseconds and OUTTIME1 holds seconds. For
		// example, with 45000 ms saved 20 s ago, 20 < 45, so a timer of 45000 − 20000 = 25000 ms
		// starts. A saved 0, written when no countdown was running, never restarts it.
		leftTime = SharedPrefs.getLong(this, "LEFTTIME1");
		long outTime = SharedPrefs.getLong(this, "OUTTIME1");
		Long curTimel = System.currentTimeMillis() / 1000;
		if (curTimel - outTime < leftTime / 1000) {
			countDownTimer = new SmsCountDownTimer(leftTime - ((curTimel - outTime) * 1000), 1000);
			countDownTimer.start();
		}
	}

	/**
	 * Shows one group of views, hides the other, then inverts isRegisterStep. The flag is read
	 * before it changes, so every call moves to the opposite step.
	 */
	final void switchStep() {
		if (!isRegisterStep) {
			this.titleView.setText("注册");
			this.phoneLayout.setVisibility(View.VISIBLE);
			this.verifyLayout.setVisibility(View.VISIBLE);
			this.nextView.setVisibility(View.VISIBLE);
			this.agreeLayout.setVisibility(View.VISIBLE);
			this.pwdLayout.setVisibility(View.INVISIBLE);
			this.doneButton.setVisibility(View.INVISIBLE);
			isRegisterStep = true;
		} else {
			this.titleView.setText("设置密码");
			this.phoneLayout.setVisibility(View.INVISIBLE);
			this.verifyLayout.setVisibility(View.INVISIBLE);
			this.nextView.setVisibility(View.INVISIBLE);
			this.agreeLayout.setVisibility(View.INVISIBLE);
			this.pwdLayout.setVisibility(View.VISIBLE);
			this.doneButton.setVisibility(View.VISIBLE);
			isRegisterStep = false;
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
		case R.id.rl_showpwd:
			// The preference is written so the choice carries over to the next visit, and the
			// cursor is placed at the end of the existing text.
			if (!showPwdCheck.isChecked()) {
				showPwdCheck.setChecked(true);
				pwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
				SharedPrefs.putBoolean(RegisterActivity.this, SessionKeys.showPasswordKey, true);

				Editable ea = pwdInput.getText();
				Selection.setSelection(ea, ea.length());
			} else {
				showPwdCheck.setChecked(false);
				pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				SharedPrefs.putBoolean(RegisterActivity.this, SessionKeys.showPasswordKey, false);
				Editable ea = pwdInput.getText();
				Selection.setSelection(ea, ea.length());
			}
			break;
		case R.id.tv_verify:
			// While a countdown runs, taps are ignored, so another SMS cannot be requested.
			if (!isCounting) {
				if (PhoneUtils.isValidPhone(phoneInput.getText().toString())) {
					sendSms(phoneInput.getText().toString(), SmsCodeUtil.generateIdentifyCode());
				} else {
					ToastUtil.showToast("请输入正确的手机号");
				}
			}

			break;
		case R.id.iv_next:
			// The terms box must be checked before the phone number or code is looked at.
			if (!agreeCheck.isChecked()) {
				ToastUtil.showToast("您尚未同意用户协议");
				return;
			}
			if (PhoneUtils.isValidPhone(phoneInput.getText().toString())) {
				verifyCode();
			} else {
				ToastUtil.showToast("请输入正确的手机号");
			}
			break;
		case R.id.iv_done:
			// Passwords shorter than six characters are rejected before any network request.
			if (pwdInput.getText().toString().length() < 6) {
				ToastUtil.showToast("密码应该大于6位");
				return;
			}

			// GeetestCallback decides from this request whether to show a Geetest challenge or to
			// call register(null).
			ApiControlGeetest api = new ApiControlGeetest(this);
			api.setProgressContent("正在加载...");
			api.isNeedLoading(true);
			api.request(new GeetestCallback(RegisterActivity.this, api));

			break;

		}
	}

	/**
	 * Checks the typed code against the one SmsCodeUtil holds for this phone number, then checks
	 * its expiry. Only a matching, unexpired code moves on to the password step.
	 */
	private void verifyCode() {
		String phoneNum = phoneInput.getText().toString();
		String inputCode = codeInput.getText().toString();
		if (SmsCodeUtil.verifyIdentifyCode(phoneNum, inputCode)) {
			if (SmsCodeUtil.isIdentifyCodeExpired(phoneNum) == false) {
				ToastUtil.showToast("通过验证");
				switchStep();
			} else {
				ToastUtil.showToast("验证码已过期");
			}
		} else {
			ToastUtil.showToast("验证码不正确");
		}
	}

	/**
	 * The code made by SmsCodeUtil travels with the phone number. RegisterSmsCallback starts the
	 * countdown when the API reports success.
	 */
	private void sendSms(String phoneNum, String inputCode) {
		ApiSmsGuoDu api = new ApiSmsGuoDu(this, phoneNum, inputCode);
		api.isNeedLoading(true);
		api.setProgressContent("正在获取验证码");
		api.request(new RegisterSmsCallback(this, api));
	}

	/**
	 * captchaStr is null when no captcha was needed; otherwise it must be a JSON object string.
	 * The dialog is handed to RegisterCallback, which dismisses it.
	 */
	final void register(String captchaStr) {
		ProcessDialog mProcessDialog = new ProcessDialog(this);
		mProcessDialog.setMessage("正在注册").show();

		JSONObject json = new JSONObject();
		try {
			// member_name is sent empty, and the typed password fills both password fields.
			json.put("member_name", "");
			json.put("client", "android");
			json.put("password_confirm", pwdInput.getText().toString());
			json.put("member_passwd", pwdInput.getText().toString());
			json.put("mobile_phone", phoneInput.getText().toString());
			if (captchaStr != null) {
				json.put("geetest", new JSONObject(captchaStr));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.registerUrl, json.toString(),
				new RegisterCallback(this, mProcessDialog), 0L);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}

		// The time is saved in seconds since the epoch, matching how initData measures elapsed
		// time. leftTime is saved only while counting, so an idle screen stores 0.
		Long curTimel = System.currentTimeMillis() / 1000;
		SharedPrefs.putLong(this, "LEFTTIME1", isCounting ? leftTime : 0);
		SharedPrefs.putLong(this, "OUTTIME1", curTimel);
	}

	/**
	 * A resend countdown that ticks every second. It shows the seconds left on the verify button
	 * and keeps leftTime and isCounting current.
	 */
	class SmsCountDownTimer extends CountDownTimer {

		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			RegisterActivity.this.verifyButton.setText("等待 " + millisUntilFinished / 1000 + " 秒");
			leftTime = millisUntilFinished;
			isCounting = true;
		}

		@Override
		public void onFinish() {
			RegisterActivity.this.verifyButton.setText("获取验证码");
			isCounting = false;
		}

	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public String pageTitle() {
		return "注册页面";
	}

	@Override
	public String pageEventName() {
		return "注册页浏览";
	}

}
