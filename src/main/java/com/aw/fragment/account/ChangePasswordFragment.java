/*
 * First step of changing the password: the user retypes the current password. It is compared with
 * the password stored in shared preferences before SettingActivity moves on to the modify-password
 * fragment. A show-password row toggles the field between visible and masked input and stores that
 * choice, and setupTitleBar restores the choice when the screen opens. A text watcher strips
 * leading spaces from the input.
 */
package com.aw.fragment.account;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.aw.R;
import com.aw.constants.SessionKeys;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;
import com.aw.view.TitleBarFragment;

public class ChangePasswordFragment extends TitleBarFragment implements View.OnClickListener{

	private Button nextButton ;
	private RelativeLayout showPwdLayout;

    private EditText passwordInput;

	private CheckBox showPwdCheckBox;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_showpwd:
			if(!showPwdCheckBox.isChecked()){
				showPwdCheckBox.setChecked(true);
				// After the input type changes, the selection is put back at the end of the text
				// so typing continues after the last character.
				passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
				SharedPrefs.putBoolean(context, SessionKeys.showPasswordKey, true);
				Editable etext = passwordInput.getText();
		        Selection.setSelection(etext, etext.length());
			}else{
				showPwdCheckBox.setChecked(false);
				passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
				SharedPrefs.putBoolean(context, SessionKeys.showPasswordKey, false);
				Editable etext = passwordInput.getText();
		        Selection.setSelection(etext, etext.length());
			}
			break;
		case R.id.btn_next:
			// A plain string comparison against the stored password. A mismatch only shows a toast
			// and stays on this screen.
			if(passwordInput.getText().toString().equals(SharedPrefs.getString(context,  SessionKeys.passwordKey))){
				((SettingActivity)activity).changeFragment(new ModifyPasswordFragment(), false);
			}else {
				ToastUtil.showToast("密码不正确");
			}
			break;
		case R.id.title_bar_left:
		// The back arrow and the close icon both pop this fragment.
		case R.id.title_bar_right:
			((SettingActivity)activity).backFragment();
			break;
		default:
			break;
		}
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.fragment_change_password;
	}

	@Override
	public void setupTitleBar(View titleBar) {
		initViews(titleBar);
        restorePasswordVisibility();
	}

	private void initViews(View titleBar) {
		passwordInput = (EditText) titleBar.findViewById(R.id.et_user_password);
		showPwdLayout = (RelativeLayout) titleBar.findViewById(R.id.rl_showpwd);
		showPwdCheckBox = (CheckBox) titleBar.findViewById(R.id.iv_showpwd);
		nextButton = (Button) titleBar.findViewById(R.id.btn_next);
		showPwdLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		setTitleBarText(getResources().getString(R.string.titie_my_change_pwd1));
		setTitleBarLeftDrawable(R.drawable.ic_action_back);
		setTitleBarLeftClick(this);
		setTitleBarRightDrawable(R.drawable.ic_close);
		setTitleBarRightClick(this);
	}
	
	private void restorePasswordVisibility(){
		if(SharedPrefs.getBoolean(context, SessionKeys.showPasswordKey))
		{
			showPwdCheckBox.setChecked(true);
			passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
		} else {
			showPwdCheckBox.setChecked(false);
			passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		}
		passwordInput.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
	    		// Deleting from the Editable calls this watcher again, so a run of leading spaces
	    		// is removed one at a time until the first character is not a space.
	    		if (s.length() > 0 && s.toString().substring(0, 1).equals(" "))
	    			s.delete(0, 1);
			}
		});
		
		// The two clicks flip visibility twice. This ends in the restored state while saving the
		// same preference again and placing the cursor at the end.
		showPwdLayout.performClick();
		showPwdLayout.performClick();
	}

}
