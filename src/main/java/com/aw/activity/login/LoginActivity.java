/*
 * Phone-and-password login screen built on BaseActivity. The login button hides the keyboard,
 * checks the phone format and posts the credentials to LOGIN_URL, handing the reply to
 * LoginCallback; uploadCart, fetchMemberInfo, saveLoginResult and completeLogin are
 * package-visible and reachable from the callback classes in this package. completeLogin picks how
 * the screen ends from the launch extras, which the static start methods set. The
 * password-visibility choice is shared with the reset screen through showPasswordKey.
 */
package com.aw.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.activity.base.BaseActivity;
import com.aw.activity.user.vip.giftbag.GiftBagManager;
import com.aw.bean.CartBean;
import com.aw.constants.ApiUrls;
import com.aw.constants.SessionKeys;
import com.aw.util.CustomerServiceUtils;
import com.aw.util.LoginInfoUtils;
import com.aw.util.PhoneUtils;
import com.aw.util.RequestHelper;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Boolean extra read in onCreate; when true, completeLogin requests the gift bag after logging
	 * in.
	 */
	public static String RECEIVE_GIFT_KEY = "isReceiveGiftKey";
	/** 登录界面的控件 */
	// 上方控件
	private ImageView closeIcon;
	private TextView loginButton;
	private TextView registerText;
	private TextView forgetText;
	// 密码区控件
	private RelativeLayout showPwdLayout;
	private CheckBox showPwdCheck;
	/** 标记 */
	boolean receiveGift;
	boolean fromGoodsDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		receiveGift = getIntent().getBooleanExtra(RECEIVE_GIFT_KEY, false); // 是否从礼包界面跳入设置登录成功后请求领取礼包
		fromGoodsDetail = getIntent().getBooleanExtra("FROM_GOODS_DETAIL_KEY", false); // 是否从商品详情跳入

		initViews();
		initListeners();
	}

	private void initViews() {
		closeIcon = (ImageView) findViewById(R.id.iv_close);
		loginButton = (TextView) findViewById(R.id.iv_login);
		registerText = (TextView) findViewById(R.id.tv_register);
		forgetText = (TextView) findViewById(R.id.tv_forget);
		showPwdLayout = (RelativeLayout) findViewById(R.id.rl_showpwd);
		showPwdCheck = (CheckBox) findViewById(R.id.iv_showpwd);
		phoneEdit = (EditText) findViewById(R.id.et_phonenum);
		passwordEdit = (EditText) findViewById(R.id.et_user_password);
		warningLayout = (RelativeLayout) findViewById(R.id.rl_warning);
	}

	EditText phoneEdit;
	EditText passwordEdit;
	RelativeLayout warningLayout;

	private void initListeners() {
		closeIcon.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerText.setOnClickListener(this);
		forgetText.setOnClickListener(this);
		showPwdLayout.setOnClickListener(this);

		warningLayout.setVisibility(View.GONE);

		// 其他设置
		// 设置上次的用户密码可见状态
		if (SharedPrefs.getBoolean(LoginActivity.this, SessionKeys.showPasswordKey)) {
			showPwdCheck.setChecked(true);
			passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
		} else {
			showPwdCheck.setChecked(false);
			passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		}
		// 注册密码输入监听
		passwordEdit.addTextChangedListener(new LoginPwdWatcher(this));

		// 触发两次密码显示切换
		showPwdLayout.performClick();
		showPwdLayout.performClick();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			// Hides the keyboard before closing so it does not stay up over the screen underneath.
			View view1 = getWindow().peekDecorView();
			if (view1 != null) {
				InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputmanger.hideSoftInputFromWindow(view1.getWindowToken(), 0);
			}
			finish();
			break;
		case R.id.rl_showpwd: // 是否显示用户密码
			if (!showPwdCheck.isChecked()) {
				showPwdCheck.setChecked(true);
				passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
				SharedPrefs.putBoolean(LoginActivity.this, SessionKeys.showPasswordKey, true);
				Editable spanText2 = passwordEdit.getText();
				Selection.setSelection(spanText2, spanText2.length());
			} else {
				showPwdCheck.setChecked(false);
				passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
				SharedPrefs.putBoolean(LoginActivity.this, SessionKeys.showPasswordKey, false);
				Editable spanText2 = passwordEdit.getText();
				Selection.setSelection(spanText2, spanText2.length());
			}
			break;
		case R.id.iv_login:
			View view2 = getWindow().peekDecorView();
			if (view2 != null) {
				InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputmanger.hideSoftInputFromWindow(view2.getWindowToken(), 0);
			}
			// Only the phone format is checked locally; an empty password is still sent to the
			// server.
			if (PhoneUtils.isPhoneValid(phoneEdit.getText().toString())) {
				doLogin();
			} else {
				ToastUtil.showToast("请输入正确的手机号");
			}
			break;
		case R.id.tv_register:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.tv_forget:
			startActivity(new Intent(this, ForgetActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Shows BaseActivity's shared progress dialog, then posts client, member_passwd and
	 * mobile_phone as JSON; a JSONException is only printed and the request is still sent.
	 */
	private void doLogin() {
		mProcessDialog.setMessage("正在登陆").show();

		JSONObject json = new JSONObject();
		try {
			json.put("client", "android");
			json.put("member_passwd", passwordEdit.getText().toString());
			json.put("mobile_phone", phoneEdit.getText().toString());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		LogUtils.i("dev 0626 登录InterfaceConstants.LOGIN_URL:" + ApiUrls.LOGIN_URL);

		RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.LOGIN_URL, json.toString(), new LoginCallback(this), 0);
	}

	/**
	 * Reads the cart saved under cartListKey, parses it with Gson into a CartBean and sends each
	 * item's goods_id and goods_num, as quantity, in cart_all with the member id to SYNC_CART_URL;
	 * the reply goes to LoginRetryCallback. Example: two saved items give a cart_all array of two
	 * objects.
	 */
	final void uploadCart() {
		// 准备json数据
		JSONObject json = new JSONObject();
		JSONArray cartarr = new JSONArray();
		CartBean bean = new Gson().fromJson(SharedPrefs.getString(LoginActivity.this, SessionKeys.cartListKey), CartBean.class);
		try {
			json.put("member_id", LoginInfoUtils.getMemberId());
			for (int i = 0; i < bean.getResult().size(); i++) {
				JSONObject obj = new JSONObject();
				obj.put("goods_id", bean.getResult().get(i).getGoods_id());
				obj.put("quantity", bean.getResult().get(i).getGoods_num());
				cartarr.put(obj);
			}
			json.put("cart_all", cartarr);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.SYNC_CART_URL, json.toString(), new LoginRetryCallback(this), 0);
	}

	/**
	 * Despite its name, this requests the cart list: it posts the member id to CART_LIST_URL and
	 * lets CartInfoCallback handle the reply.
	 */
	final void fetchMemberInfo() {
		// 准备json数据
		JSONObject json = new JSONObject();
		try {
			json.put("member_id", LoginInfoUtils.getMemberId());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// 获取购物车信息
		RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.CART_LIST_URL, json.toString(), new CartInfoCallback(this), 0);
	}

	/**
	 * Three exits: a gift-bag launch logs in to customer service and requests the gift without
	 * finishing here; an instant-messaging launch logs in with the last flag true and does not
	 * finish here; any other launch logs in, sets RESULT_OK for startForResult callers and
	 * finishes.
	 */
	final void completeLogin() {
		if (receiveGift) { // 从领取礼包处跳入，注册礼包马上领取
			CustomerServiceUtils.loginCustomerService(This, phoneEdit.getText().toString(), passwordEdit.getText().toString(), false);
			GiftBagManager.getInstance().requestReceiveGift(This, true, new GiftBagCallback(this));
		} else if (getIntent().getStringExtra("FROM_IM_KEY") != null) { // 从即时客服界面跳入
			CustomerServiceUtils.loginCustomerService(This, phoneEdit.getText().toString(), passwordEdit.getText().toString(), true);
		} else {
			CustomerServiceUtils.loginCustomerService(This, phoneEdit.getText().toString(), passwordEdit.getText().toString(), false);
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * Stores the response body under cartListKey, replacing the saved cart that uploadCart reads.
	 */
	void saveLoginResult(final ResponseInfo<Object> responseInfo) {
		// 更新购物车信息
		SharedPrefs.putString(LoginActivity.this, SessionKeys.cartListKey, responseInfo.result.toString());
	}

	@Override
	public void onBackPressed() {
		// BaseActivity's handling runs first, finishing when no fragment is on the back stack, and
		// the keyboard is hidden afterwards.
		super.onBackPressed();
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override
	public String pageEventName() {
		return "登录页浏览";
	}

	@Override
	public String pageTitle() {
		return "登录页面";
	}

	/**
	 * fromIM is stored as FROM_IM_KEY; a null value leaves completeLogin on its default branch.
	 */
	public static void startForIm(Context context, String fromIM) {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("FROM_IM_KEY", fromIM);
		context.startActivity(intent);
	}

	/**
	 * Sets FROM_GOODS_DETAIL_KEY and waits for a result; completeLogin's default branch returns
	 * RESULT_OK.
	 */
	public static void startForGoodsDetail(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("FROM_GOODS_DETAIL_KEY", true);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}

	/**
	 * Plain launch for a result; completeLogin's default branch sets RESULT_OK before finishing.
	 */
	public static void startForResult(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
	}
}
