/*
 * Final step of a withdrawal, which shows the amount, takes the login password and submits the
 * request. The "money" and "ali" arguments carry the amount and the Alipay account. The success
 * and failure panels start hidden, and WithdrawVerifyRequestCallback receives the reply;
 * errorText, both panels and mainLayout are package-visible. The show-password row switches
 * between masked and visible input and stores the choice under showPasswordKey. Withdraw compares
 * the entry with the stored login password before submitting, "withdraw again" submits directly,
 * and the title bar's right text opens ForgetActivity.
 */
package com.aw.fragment.account;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.activity.login.ForgetActivity;
import com.aw.constants.ApiUrls;
import com.aw.constants.SessionKeys;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.aw.util.SharedPrefs;
import com.aw.view.TitleBarFragment;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawVerifyFragment extends TitleBarFragment implements View.OnClickListener {

    private CheckBox showPwdCheck;
    private RelativeLayout showPwdLayout;
    private EditText passwordInput;
    private Button withdrawButton;
    private Button withdrawAgainButton;
    private TextView moneyText;
    TextView errorText;
    private String aliAccount;
    private double money;

    LinearLayout successLayout;
    LinearLayout failureLayout;
    RelativeLayout mainLayout;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_withdraw_verify;
    }

    @Override
    public void setupTitleBar(View rootView) {
        // With no arguments, money stays 0.0 and aliAccount stays null. The screen then shows
        // "0.0", and JSONObject.put with a null value leaves the account key out of the request.
        if (getArguments() != null) {
            money = getArguments().getDouble("money");
            aliAccount = getArguments().getString("ali");
        }
        bindViews(rootView);
        setupPasswordToggle();
    }

    private void bindViews(View mainView) {
        mainLayout = (RelativeLayout) mainView.findViewById(R.id.rl_withdraw_main);
        successLayout = (LinearLayout) mainView.findViewById(R.id.ll_withdraw_success);
        failureLayout = (LinearLayout) mainView.findViewById(R.id.ll_withdraw_failure);
        successLayout.setVisibility(View.GONE);
        failureLayout.setVisibility(View.GONE);

        passwordInput = (EditText) mainView.findViewById(R.id.et_user_password);
        showPwdLayout = (RelativeLayout) mainView.findViewById(R.id.rl_showpwd);
        moneyText = (TextView) mainView.findViewById(R.id.tv_withdraw_money);
        // String.valueOf on a double always shows a decimal part; an amount of 100 is shown as
        // "100.0".
        moneyText.setText(String.valueOf(money));
        showPwdCheck = (CheckBox) mainView.findViewById(R.id.iv_showpwd);
        showPwdLayout.setOnClickListener(this);
        withdrawButton = (Button) mainView.findViewById(R.id.btn_withdraw);
        withdrawButton.setOnClickListener(this);
        withdrawAgainButton = (Button) mainView.findViewById(R.id.btn_withdraw_again);
        withdrawAgainButton.setOnClickListener(this);
        errorText = (TextView) mainView.findViewById(R.id.tv_withdraw_error);


        setTitleBarText(getResources().getString(R.string.title_withdraw_veridy));
        setTitleBarLeftDrawable(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);

        setTitleBarRightText("找回密码");
        setTitleBarRightClick(this);


    }

    /**
     * Starts unchecked with masked input and attaches two text watchers, each given this fragment.
     * The two performClick calls run onClick twice. The first shows the password and stores true,
     * and the second masks it again and stores false. The screen therefore ends masked with the
     * preference false.
     */
    private void setupPasswordToggle() {
        showPwdCheck.setChecked(false);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.addTextChangedListener(new WithdrawPasswordWatcher(this));
        passwordInput.addTextChangedListener(new AmountTextWatcher(this));
        showPwdLayout.performClick();
        showPwdLayout.performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_showpwd:
                // Flips the checkbox, the input type and the stored preference together. The
                // selection is then moved to the end of the current text after the input type
                // change.
                if (!showPwdCheck.isChecked()) {
                    showPwdCheck.setChecked(true);
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    SharedPrefs.putBoolean(context, SessionKeys.showPasswordKey, true);
                    Editable etext = passwordInput.getText();
                    Selection.setSelection(etext, etext.length());
                } else {
                    showPwdCheck.setChecked(false);
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    SharedPrefs.putBoolean(context, SessionKeys.showPasswordKey, false);
                    Editable etext = passwordInput.getText();
                    Selection.setSelection(etext, etext.length());
                }
                break;
            case R.id.btn_withdraw:
                // A plain string comparison with LoginInfoUtils.getPassword(). On a mismatch the
                // field is cleared and the error text is shown, and nothing in this class hides
                // that text again.
                if (!passwordInput.getText().toString().equals(LoginInfoUtils.getPassword())) {
                    passwordInput.setText("");
                    errorText.setVisibility(View.VISIBLE);
                } else {
                    submitWithdraw();
                }
                break;
            case R.id.btn_withdraw_again:
                // Submits whatever is in the field, without the local password comparison.
                submitWithdraw();
                break;
            case R.id.title_bar_left:
                ((BalanceActivity) activity).backFragment();
                break;
            case R.id.title_bar_right:
                startActivity(new Intent(context, ForgetActivity.class));
                break;
        }
    }

    private void submitWithdraw() {
        // The dialog is shown before the request is sent; nothing in this class hides it.
        loadingDialog.setMessage("正在提现").show();
        JSONObject withdrawaParams = new JSONObject();
        try {
            withdrawaParams.put("member_id", LoginInfoUtils.getMemberId());
            withdrawaParams.put("alipay_account", aliAccount);
            withdrawaParams.put("password", passwordInput.getText().toString());
            // The amount is sent as text through double-to-string conversion; 25.5 becomes "25.5"
            // and 20 becomes "20.0".
            withdrawaParams.put("pdc_amount", money + "");
        } catch (JSONException e) {
            // On JSONException only the stack trace is printed, and the keys put so far are still
            // sent.
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.withdrawUrl, withdrawaParams.toString(),
                new WithdrawVerifyRequestCallback(this), 0L);
    }

}
