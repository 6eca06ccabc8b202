/*
 * Binds a new mobile number to the member in three moves: request a verification code, type it,
 * and confirm. Requesting a code POSTs the number and starts a 60-second VerifyCountDownTimer that
 * shows the seconds left and sets isCounting, so repeat taps are ignored. Confirm compares the
 * typed code with one saved in preferences and, if the number also passes PhoneUtils, POSTs the
 * member id and the number. onDestroy saves the remaining time and a timestamp in seconds, and
 * restoreTimer uses them to resume the countdown when the view is recreated.
 */
package com.aw.fragment.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aw.R;
import com.aw.bean.LoginBean;
import com.aw.constants.ApiUrls;
import com.aw.constants.SessionKeys;
import com.aw.fragment.BaseFragment;
import com.aw.util.PhoneUtils;
import com.aw.util.RequestHelper;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPhoneFragment extends BaseFragment implements View.OnClickListener {

    EditText phoneInput;
    private TextView verifyText;
    private EditText codeInput;
    private ImageView backButton;
    private ImageView closeButton;
    private Button confirmButton;
    private VerifyCountDownTimer countDownTimer;
    /**
     * Full countdown length in milliseconds, which is 60 seconds.
     */
    private long totalTime = 60000L;
    /**
     * Milliseconds left in the countdown, updated on each tick and saved in onDestroy.
     */
    private long leftTime = 60000L;
    /**
     * Set by onTick and cleared by onFinish; while it is true, code requests are ignored.
     */
    private Boolean isCounting = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_new_phone, null);
        initViews(root);
        restoreTimer();
        return root;
    }

    private void initViews(View v) {
        backButton = (ImageView) v.findViewById(R.id.iv_back);
        closeButton = (ImageView) v.findViewById(R.id.iv_close);
        verifyText = (TextView) v.findViewById(R.id.tv_verify);
        confirmButton = (Button) v.findViewById(R.id.btn_confirm);
        phoneInput = (EditText) v.findViewById(R.id.et_phonenum);
        codeInput = (EditText) v.findViewById(R.id.et_verifycode);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        verifyText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    // resumes a countdown that was still running when the fragment was last destroyed
    private void restoreTimer() {
        // leftTime is in milliseconds, and the saved exit time is in seconds.
        leftTime = SharedPrefs.getLong(context, "LEFTTIME4");
        long oldOutTime = SharedPrefs.getLong(context, "OUTTIME4");
        Long time = System.currentTimeMillis() / 1000;
        // For example, with 40000 ms saved and an exit 15 s ago, 15 < 40, so the timer resumes
        // with 40000 − 15000 = 25000 ms. At 45 s, 45 < 40 fails and no timer starts. A saved 0
        // gives a limit of 0, so nothing resumes.
        if (time - oldOutTime < leftTime / 1000) {
            countDownTimer = new VerifyCountDownTimer(leftTime - (time - oldOutTime) * 1000, 1000);
            countDownTimer.start();
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            case R.id.iv_back:
                ((ModifyPhoneNumActivity)activity).backFragment();
                break;
            case R.id.iv_close:
                getActivity().finish();
                break;
            case R.id.tv_verify:
                // While a countdown is running, taps are ignored, so only one code request goes
                // out per period.
                if ( !isCounting ) {
                    if (PhoneUtils.isValidPhone(phoneInput.getText().toString())) {
                        requestVerifyCode();
                        // The timer starts right after the request is sent, without waiting for
                        // its reply.
                        countDownTimer = new VerifyCountDownTimer(totalTime, 1000);
                        countDownTimer.start();
                    } else {
                        ToastUtil.showToast("请输入正确的手机号");
                    }
                }
                break;
            case R.id.btn_confirm:
                // The code is checked first and shows its own toast when wrong, so the phone toast
                // appears only after a matching code.
                boolean codeOk = checkVerifyCode();
                if (codeOk && PhoneUtils.isValidPhone(phoneInput.getText().toString())) {
                    submitPhone();
                } else if (codeOk){
                    ToastUtil.showToast("请输入正确的手机号");
                }
                break;
            default:
                break;
        }
    }

    private Boolean checkVerifyCode() {
        // Null when no code is saved; equals(null) returns false, so any input then fails.
        String savedCode = SharedPrefs.getStringOr(context, SessionKeys.verifyCodeRegKey, null);
        LogUtils.d("checking verify code");
        if (codeInput.getText().toString().equals(savedCode)) {
            return true;
        } else {
            ToastUtil.showToast("验证码不正确");
        }
        return  false;
    }

    private void submitPhone() {
        Gson gson = new Gson();
        String loginStr = SharedPrefs.getStringOr(context, SessionKeys.loginDetailsKey, "");
        String memberId = "";
        if (!loginStr.equals("")) {
            LoginBean bean = gson.fromJson(loginStr, LoginBean.class);
            memberId = bean.getResult().getMember_id();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", memberId);
            jsonObject.put("mobile_phone", phoneInput.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.bindPhoneUrl, jsonObject.toString(), new NewPhoneCallback(this), 0L);
    }

    private void requestVerifyCode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tag", 1);
            jsonObject.put("mobile_phone", phoneInput.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.verifyCodeUrl, jsonObject.toString(), new VerifyCodeCallback(this), 0L);
    }


    class VerifyCountDownTimer extends CountDownTimer {
        public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Keeps the field that onDestroy saves and restoreTimer reads.
            leftTime = millisUntilFinished;
            // Shows whole seconds: 25000 ms left displays 25.
            verifyText.setText("等待 " + millisUntilFinished / 1000 + " 秒");
            isCounting = true;
        }

        @Override
        public void onFinish() {
            leftTime = 0L;
            verifyText.setText("获取验证码");
            isCounting = false;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled so that no more ticks arrive after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        Long time = System.currentTimeMillis() / 1000;
        // Only a running countdown keeps its remaining time; otherwise 0 is stored, which stops
        // restoreTimer from resuming.
        SharedPrefs.putLong(context, "LEFTTIME4", isCounting ? leftTime : 0L);
        // The exit time is written in seconds on every destroy, whether or not a countdown was
        // running.
        SharedPrefs.putLong(context, "OUTTIME4", time);
        super.onDestroy();
    }
}
