/*
 * Lets the user bind a new mobile number in two steps. The verify button sends an SMS code request
 * for the typed number, and the confirm button checks the typed code through SmsCodeUtil before
 * posting the new number with the stored member id. The countdown state lives in remainingMillis
 * and counting, which VerifyCountDownTimer updates on each tick. onDestroy saves the remaining
 * time and a seconds timestamp to SharedPrefs, and restoreCountDown reads them back when the views
 * are set up, so reopening the screen resumes the lockout.
 */
package com.aw.fragment.account;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.aw.R;
import com.aw.bean.LoginBean;
import com.aw.constants.ApiUrls;
import com.aw.constants.SessionKeys;
import com.aw.request.api.sms.ApiSmsGuoDu;
import com.aw.util.RequestHelper;
import com.aw.util.PhoneUtils;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;
import com.aw.util.SmsCodeUtil;
import com.aw.view.TitleBarFragment;
import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPhoneNoFragment extends TitleBarFragment implements View.OnClickListener {
    /**
     * 验证按钮
     */
    private Button verifyButton;
    /**
     * 更换按钮
     */
    private Button confirmButton;
    /**
     * 要更换的手机号
     */
    EditText phoneNumEdit;
    /**
     * 验证码
     */
    private EditText verifyCodeEdit;

    long countdownMillis = 60 * 1000;
    /**
     * Milliseconds left in the running countdown. onTick keeps it current and onFinish zeroes it,
     * while onDestroy saves it only while counting is true.
     */
    private long remainingMillis = 60 * 1000;

    VerifyCountDownTimer verifyTimer;
    /**
     * True from the first tick until onFinish. While it is true, onClick ignores taps on the
     * verify button.
     */
    private Boolean counting = false;
    Handler handler = new SmsHandler(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_confirm:
            // Both buttons first check the number with PhoneUtils.isMobile, so no code is checked
            // or requested for a malformed number.
            if (PhoneUtils.isMobile(phoneNumEdit.getText().toString())) {
                checkVerifyCode();
            } else {
                ToastUtil.showToast("请输入正确的手机号");
            }
            break;
        case R.id.btn_verify:
            if (!counting) {
                if (PhoneUtils.isMobile(phoneNumEdit.getText().toString())) {
                    // A fresh code from SmsCodeUtil is sent along with the number, and
                    // checkVerifyCode later compares the user's input against SmsCodeUtil for that
                    // same number.
                    requestVerifyCode(phoneNumEdit.getText().toString(), SmsCodeUtil.generateIdentifyCode());
                } else {
                    ToastUtil.showToast("请输入正确的手机号");
                }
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

    private void checkVerifyCode() {
        String phone = phoneNumEdit.getText().toString();
        String code = verifyCodeEdit.getText().toString();
        // The order of checks decides the message: a wrong code reports incorrect even if it is
        // also expired, and only a matching, unexpired code leads to submitNewPhone.
        if (SmsCodeUtil.verifyIdentifyCode(phone, code)) {
            if (!SmsCodeUtil.isIdentifyCodeExpired(phone)) {
                ToastUtil.showToast("通过验证");
                submitNewPhone();
            } else {
                ToastUtil.showToast("验证码已过期");
            }
        } else {
            ToastUtil.showToast("验证码不正确");
        }

    }

    /**
     * 向接口请求短信验证码
     *
     * @param phone
     *            要换绑的手机号
     * @param validCode
     *            验证码
     */
    private void requestVerifyCode(String phone, String validCode) {
        ApiSmsGuoDu request = new ApiSmsGuoDu(getActivity(), phone, validCode);
        request.isNeedLoading(true);// 需要加载图标
        request.setProgressContent("正在获取验证码");
        request.request(new SendCodeCallback(this, request));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_new_phone_no;
    }

    @Override
    public void setupTitleBar(View view) {
        bindViews(view);
        // Runs after the views are bound, because a resumed timer writes to verifyButton on its
        // first tick.
        restoreCountDown();
    }

    private void bindViews(View v) {
        verifyButton = (Button) v.findViewById(R.id.btn_verify);
        confirmButton = (Button) v.findViewById(R.id.btn_confirm);
        phoneNumEdit = (EditText) v.findViewById(R.id.et_phonenum);
        verifyCodeEdit = (EditText) v.findViewById(R.id.et_verifycode);

        verifyButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        setTitleBarText(getResources().getString(R.string.titie_my_change_phone2));
        setTitleBarLeftDrawable(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);
        setTitleBarRightDrawable(R.drawable.ic_close);
        setTitleBarRightClick(this);
    }

    // 恢复验证码倒计时
    private void restoreCountDown() {
        new SmsEventHandler(this);
        remainingMillis = SharedPrefs.getLong(context, "LEFTTIME3");
        long handleTime = SharedPrefs.getLong(context, "OUTTIME3");
        Long nowtime = System.currentTimeMillis() / 1000;
        // LEFTTIME3 holds milliseconds but OUTTIME3 holds epoch seconds, so elapsed time is
        // compared in seconds and converted back to milliseconds. Example: 45000 ms saved at 1000
        // s and reopened at 1020 s gives 20 < 45, so a timer of 45000 - 20000 = 25000 ms starts.
        // Reopened at 1050 s, 50 is not below 45 and the button stays free. A saved 0 never
        // resumes a timer while the clock moves forward.
        if (nowtime - handleTime < remainingMillis / 1000) {
            verifyTimer = new VerifyCountDownTimer(remainingMillis - (nowtime - handleTime) * 1000, 1000);
            verifyTimer.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls that would touch the buttons of the destroyed
        // fragment.
        if (verifyTimer != null) {
            verifyTimer.cancel();
        }
        //记录剩余时间
        Long nowTime = System.currentTimeMillis() / 1000;
        // Saves 0 when no countdown is running, so restoreCountDown starts nothing. The timestamp
        // is written in seconds to match the comparison there.
        SharedPrefs.putLong(context, "LEFTTIME3", counting ? remainingMillis : 0);
        SharedPrefs.putLong(context, "OUTTIME3", nowTime);
    }

    class VerifyCountDownTimer extends CountDownTimer {
        public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick disables the button and shows whole seconds left; for example, 25400 ms
            // left displays 25.
            verifyButton.setBackgroundResource(R.drawable.btn_unclickable);
            verifyButton.setText("等待" + millisUntilFinished / 1000 + "秒");
            verifyButton.setClickable(false);
            counting = true;
            remainingMillis = millisUntilFinished;
        }

        @Override
        public void onFinish() {
            // Restores the clickable style and label and clears the countdown fields, so onDestroy
            // then records 0.
            verifyButton.setBackgroundResource(R.drawable.btn_cart_pay);
            verifyButton.setText("获取验证码");
            verifyButton.setClickable(true);
            counting = false;
            remainingMillis = 0;
        }
    }

    final void submitNewPhone() {
        String member_id = "";
        Gson gson = new Gson();
        // member_id stays an empty string when no login JSON is stored; otherwise it is taken from
        // the LoginBean that Gson parses.
        String loginJson = SharedPrefs.getStringOr(context, SessionKeys.loginDetailsKey, "");
        if (!loginJson.equals("")) {
            LoginBean bean = gson.fromJson(loginJson, LoginBean.class);
            member_id = bean.getResult().getMember_id();
        }
        JSONObject paramsData = new JSONObject();
        try {
            paramsData.put("member_id", member_id);
            paramsData.put("mobile_phone", phoneNumEdit.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends the member id and typed number as a JSON body by POST, and ChangePhoneCallback
        // handles the reply.
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.changePhoneUrl, paramsData.toString(),
                new ChangePhoneCallback(this), 0L);
    }
}
