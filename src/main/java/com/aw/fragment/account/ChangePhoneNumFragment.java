/*
 * First step of changing the phone number. The stored number is shown with its first three and
 * last four characters. The user must type the four middle characters into one-character boxes,
 * plus the current password. Next moves to the new-number fragment on SettingActivity only when
 * every box and the password match the stored values. The password field uses the shared
 * show-password preference and a leading-space filter. Focus starts in the first digit box with
 * the soft keyboard toggled.
 */
package com.aw.fragment.account;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.constants.SessionKeys;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;
import com.aw.view.TitleBarFragment;

public class ChangePhoneNumFragment extends TitleBarFragment implements View.OnClickListener {

	private RelativeLayout showPwdLayout;
	private CheckBox showPwdCheckBox;
	private EditText passwordInput;
	EditText phoneDigit1, phoneDigit2, phoneDigit3, phoneDigit4;
	private Button nextButton;
	/**
	 * Read from shared preferences in initPhoneNumber. Every substring on it assumes at least 11
	 * characters, and a shorter value throws StringIndexOutOfBoundsException.
	 */
	private String phoneNumber;
	private TextView phoneHead , phoneTail;

	@Override
	public int getContentLayoutId() {
		return R.layout.fragment_change_phone_num;
	}

	@Override
	public void setupTitleBar(View titleBar) {
		initViews(titleBar);
		initPhoneNumber();
	}

	private void initViews(View titleBar) {
		showPwdLayout = (RelativeLayout) titleBar.findViewById(R.id.rl_showpwd);
		showPwdCheckBox = (CheckBox) titleBar.findViewById(R.id.iv_showpwd);
		passwordInput = (EditText) titleBar.findViewById(R.id.et_user_password);

		phoneDigit1 = (EditText) titleBar.findViewById(R.id.et_phonenum_1);
		phoneDigit2 = (EditText) titleBar.findViewById(R.id.et_phonenum_2);
		phoneDigit3 = (EditText) titleBar.findViewById(R.id.et_phonenum_3);
		phoneDigit4 = (EditText) titleBar.findViewById(R.id.et_phonenum_4);
		nextButton = (Button) titleBar.findViewById(R.id.btn_next);
		phoneHead = (TextView) titleBar.findViewById(R.id.tv_phone_head);
		phoneTail = (TextView) titleBar.findViewById(R.id.tv_phone_tail);
		
		showPwdLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		setTitleBarText(getResources().getString(R.string.titie_my_change_phone1));
		setTitleBarLeftDrawable(R.drawable.ic_action_back);
		setTitleBarLeftClick(this);
		setTitleBarRightDrawable(R.drawable.ic_close);
		setTitleBarRightClick(this);
	}

	private void initPhoneNumber(){
		// 设置手机号码
		phoneNumber = SharedPrefs.getString(context, SessionKeys.phoneNumKey);
		// For an 11-character number, indices 0 to 2 form the head and 7 to 10 the tail. Indices 3
		// to 6 are left for the user to type.
		phoneHead.setText(phoneNumber.substring(0, 3));
		phoneTail.setText(phoneNumber.substring(7, 11));
		if (SharedPrefs.getBoolean(context, SessionKeys.showPasswordKey)) {
			showPwdCheckBox.setChecked(true);
			passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
		} else {
			showPwdCheckBox.setChecked(false);
			passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		}
		// 密码过滤空格
		passwordInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Deleting from the Editable calls this watcher again, so every leading space is
				// removed, one per pass.
				if (s.length() > 0 && s.toString().substring(0, 1).equals(" "))
					s.delete(0, 1);
			}
		});
		// Two clicks return the checkbox and input type to the restored state, while saving the
		// preference again and moving the cursor to the end.
		showPwdLayout.performClick();
		showPwdLayout.performClick();
		// Called last, so the first digit box's focus request comes after all password-field
		// setup.
		this.setupPhoneInputs();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_showpwd:
			if (!showPwdCheckBox.isChecked()) {
				showPwdCheckBox.setChecked(true);
				passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
				SharedPrefs.putBoolean(context, SessionKeys.showPasswordKey, true);
				Editable etext = passwordInput.getText();
				Selection.setSelection(etext, etext.length());
			} else {
				showPwdCheckBox.setChecked(false);
				passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
				SharedPrefs.putBoolean(context, SessionKeys.showPasswordKey, false);
				Editable etext = passwordInput.getText();
				Selection.setSelection(etext, etext.length());
			}
			break;
		case R.id.btn_next:
			// Both checks must pass. A wrong digit and a wrong password give the same toast, so
			// the user is not told which one failed.
			if (isPhoneNumberMatched() && passwordInput.getText().toString().equals(SharedPrefs.getString(context, SessionKeys.passwordKey))) {
				((SettingActivity) activity).changeFragment(new NewPhoneNoFragment(), false);
			} else {
				ToastUtil.showToast("账号密码错误");
			}
			break;
		case R.id.title_bar_left:
		case R.id.title_bar_right:
			((SettingActivity) activity).backFragment();
			break;
		default:
			break;
		}

	}
	
	public Boolean isPhoneNumberMatched() {
		// Each box is compared with exactly one character: box 1 with index 3, up to box 4 with
		// index 6. A box holding extra characters fails.
		return (phoneDigit1.getText().toString().equals(phoneNumber.substring(3,4)) &&
				phoneDigit2.getText().toString().equals(phoneNumber.substring(4,5)) &&
				phoneDigit3.getText().toString().equals(phoneNumber.substring(5,6)) &&
				phoneDigit4.getText().toString().equals(phoneNumber.substring(6,7)))
				? true : false;
	}
	
	public void setupPhoneInputs(){
		phoneDigit1.setFocusable(true);
		phoneDigit1.setFocusableInTouchMode(true);
		phoneDigit1.requestFocus();
		// 打开软键盘
		InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard rather than forcing it open, so the result depends on
		// whether it is already showing.
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		phoneDigit1.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Focus moves to box 2 as soon as box 1 holds one character. Clearing box 1 does
				// not move focus back.
				if (s.toString().length() == 1) {
					phoneDigit2.requestFocus();
				}
			}
		});
		// Boxes 2 and 3 use separate watcher classes that each receive this fragment.
		phoneDigit2.addTextChangedListener(new PhoneCodeDigit2Watcher(this));
		phoneDigit3.addTextChangedListener(new PhoneCodeDigit3Watcher(this));
		phoneDigit4.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
				// Next is enabled and turns red only while box 4 holds exactly one character.
				// Empty or longer text disables it and sets the dialog_title color.
				if (s.toString().length() == 1) {
					nextButton.setEnabled(true);
					nextButton.setTextColor(getResources().getColor(R.color.red));
				}
				else{
					nextButton.setEnabled(false);
					nextButton.setTextColor(getResources().getColor(R.color.dialog_title));
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
	}
}
