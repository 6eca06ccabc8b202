/*
 * Lets a signed-in user set a new password on a title-bar screen hosted by SettingActivity. The
 * title-bar base takes the layout from getContentLayoutId and then calls setupTitleBar, which
 * binds the views and applies the saved show-password choice. The show-password row changes the
 * checkbox, the input type and the saved preference together, so the next visit opens in the same
 * mode. Confirm checks the length and then POSTs the member id, the stored current password and
 * the new text as JSON, with ChangePasswordCallback handling the reply.
 */
package com.aw.fragment.account;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.aw.R;
import com.aw.bean.LoginBean;
import com.aw.constants.ApiUrls;
import com.aw.constants.SessionKeys;
import com.aw.util.RequestHelper;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;
import com.aw.view.TitleBarFragment;
import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPasswordFragment extends TitleBarFragment implements View.OnClickListener{

    EditText passwordInput;
    private RelativeLayout showPasswordLayout;
    private CheckBox showPasswordCheck;
    private Button confirmButton;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_showpwd:
                // The checkbox state decides which way the toggle goes, and each branch updates
                // the preference to match, so the two stay in step.
                if (!showPasswordCheck.isChecked()) {
                    showPasswordCheck.setChecked(true);
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
                    SharedPrefs.putBoolean(context, SessionKeys.showPasswordKey, true);
                    Editable etable = passwordInput.getText();
                    // After the input type changes, the selection is put at the end of the text so
                    // typing continues after the last character.
                    Selection.setSelection(etable, etable.length());
                } else {
                    showPasswordCheck.setChecked(false);
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
                    SharedPrefs.putBoolean(context, SessionKeys.showPasswordKey, false);
                    Editable etable = passwordInput.getText();
                    Selection.setSelection(etable, etable.length());
                }
                break;
            case R.id.btn_confirm:
                // At least six characters are needed: "abc123" (6) is submitted, while "abc12" (5)
                // only shows a toast.
                if (passwordInput.getText().toString().length() >= 6) {
                    submitNewPassword();
                } else {
                    ToastUtil.showToast("密码应该大于六位");
                }
                break;
            case R.id.title_bar_right:
                ((SettingActivity) activity).backFragment();
            case R.id.title_bar_left:
                ((SettingActivity) activity).backFragment();
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_modify_password;
    }

    @Override
    public void setupTitleBar(View contentView) {
        // Views must be bound first, because initState reads showPasswordCheck and passwordInput.
        bindViews(contentView);
        initState();
    }


    private void bindViews(View v) {
        passwordInput = (EditText) v.findViewById(R.id.et_user_password);
        showPasswordLayout = (RelativeLayout) v.findViewById(R.id.rl_showpwd);
        showPasswordCheck = (CheckBox) v.findViewById(R.id.iv_showpwd);
        confirmButton = (Button) v.findViewById(R.id.btn_confirm);
        showPasswordLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        setTitleBarText(getResources().getString(R.string.titie_my_change_pwd2));
        setTitleBarLeftDrawable(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);
        setTitleBarRightDrawable(R.drawable.ic_close);
        setTitleBarRightClick(this);
    }

    private void initState() {
        // A saved true shows the text in plain view, and anything else masks it.
        if (SharedPrefs.getBoolean(context, SessionKeys.showPasswordKey)) {
            showPasswordCheck.setChecked(true);
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            showPasswordCheck.setChecked(false);
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
        }
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        // toggling twice keeps the saved state and moves the cursor to the end
        showPasswordLayout.performClick();
        // Each click runs the rl_showpwd branch of onClick and rewrites the preference, so a saved
        // true becomes false after the first click and true again after this one.
        showPasswordLayout.performClick();
    }

    private void submitNewPassword() {
        Gson gson = new Gson();
        // Stays empty when no login details are saved, so the request then carries an empty
        // member_id.
        String memberId = "";
        String loginStr = SharedPrefs.getStringOr(context, SessionKeys.loginDetailsKey, "");
        if (!loginStr.equals("")) {
            LoginBean bean = gson.fromJson(loginStr, LoginBean.class);
            memberId = bean.getResult().getMember_id();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", memberId);
            // The current password is read from preferences rather than typed, so this screen only
            // asks for the new one.
            jsonObject.put("orig_password", SharedPrefs.getString(context, SessionKeys.passwordKey));
            jsonObject.put("new_password", passwordInput.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON body goes out as a POST, and ChangePasswordCallback receives this fragment so
        // it can act on the reply.
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.changePasswordUrl, jsonObject.toString(), new ChangePasswordCallback(this), 0L);
    }
}
