/*
 * Withdrawal form. setupTitleBar reads the balance from the arguments, shows it, finds the four
 * inputs and attaches a WithdrawAmountTextWatcher, built with this fragment, to the amount box.
 * amount is never assigned in this class, and amountInput and amount are package-visible. On
 * submit, onClick checks the amount, then the account and name, then the password, and shows a
 * toast for the first check that fails. When all pass, submitWithdraw sends an ApiWithdraw with a
 * loading indicator and passes the outcome to WithdrawRequestCallback.
 */
package com.aw.fragment.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.aw.R;
import com.aw.request.api.user.ApiWithdraw;
import com.aw.util.LoginInfoUtils;
import com.aw.util.ToastUtil;
import com.aw.view.TitleBarFragment;

/**
 * 提现到支付宝: 金额 (不超过余额 "balance"), 支付宝账号, 真实姓名, 密码
 */
public class WithdrawFragment extends TitleBarFragment implements View.OnClickListener {

    EditText amountInput;
    private EditText accountInput;
    private EditText nameInput;
    private EditText passwordInput;
    /**
     * The value checked and sent on submit; it stays 0 until assigned from outside this class, and
     * 0 fails the amount check.
     */
    double amount;
    double maxAmount;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_withdraw;
    }

    @Override
    public void setupTitleBar(View rootView) {
        setTitleBarText("提现");
        setTitleBarLeftDrawable(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);
        // Bundle.getDouble gives 0.0 for a missing "balance" key, the same as having no arguments;
        // in both cases the label reads 可提现金额：0.0.
        if (getArguments() != null) {
            maxAmount = getArguments().getDouble("balance");
        }
        ((TextView) rootView.findViewById(R.id.tv_withdraw_max)).setText("可提现金额：" + maxAmount);
        amountInput = (EditText) rootView.findViewById(R.id.et_withdraw_amount);
        accountInput = (EditText) rootView.findViewById(R.id.et_alipay_account);
        nameInput = (EditText) rootView.findViewById(R.id.et_real_name);
        passwordInput = (EditText) rootView.findViewById(R.id.et_user_password);
        Button withdrawButton = (Button) rootView.findViewById(R.id.btn_withdraw);
        amountInput.addTextChangedListener(new WithdrawAmountTextWatcher(this));
        withdrawButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow steps back in the host's fragment stack; the cast requires the host
            // to be a BalanceActivity.
            case R.id.title_bar_left:
                ((BalanceActivity) activity).backFragment();
                break;
            case R.id.btn_withdraw:
                // Text length and amount are checked separately: an empty box fails even if amount
                // holds an earlier value, and text that yields 0 or less fails too.
                if (amountInput.getText().length() == 0 || amount <= 0) {
                    ToastUtil.showToast("请输入提现金额");
                } else if (TextUtils.isEmpty(accountInput.getText()) || TextUtils.isEmpty(nameInput.getText())) {
                    ToastUtil.showToast("请填写支付宝账号和真实姓名");
                } else if (passwordInput.getText().length() == 0) {
                    ToastUtil.showToast("请输入密码");
                } else {
                    // Arguments follow submitWithdraw's order with the password first; the amount
                    // goes as String.valueOf, so 50.0 is sent as "50.0".
                    submitWithdraw(passwordInput.getText().toString(), accountInput.getText().toString(),
                            String.valueOf(amount), nameInput.getText().toString());
                }
                break;
        }
    }

    /**
     * 参数顺序同 ApiWithdraw: 密码, 支付宝账号, 金额, 真实姓名
     */
    void submitWithdraw(String password, String aliAccount, String money, String name) {
        // The member id is read from LoginInfoUtils at send time; it is not taken from the form.
        ApiWithdraw withdraw = new ApiWithdraw(getActivity(), LoginInfoUtils.getMemberId(), password, aliAccount, money, name);
        withdraw.setProgressContent("正在提现");
        withdraw.isNeedLoading(true);
        // WithdrawRequestCallback receives the fragment, the request itself and the same four
        // values that were sent.
        withdraw.request(new WithdrawRequestCallback(this, withdraw, password, aliAccount, money, name));
    }
}
