/*
 * First step of changing the phone number. The user must supply the four middle digits of the
 * stored number and the account password. fillPhoneNumber reads the stored number and shows its
 * first three and last four characters as fixed text. It then focuses the first digit box and adds
 * watchers to boxes one to three. The next arrow requires both isPhoneNumberMatched and an exact
 * password match before NewPhoneFragment replaces this step through ModifyPhoneNumActivity. Either
 * failure shows the same toast, so the user is not told which part was wrong.
 */
package com.aw.fragment.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.constants.SessionKeys;
import com.aw.fragment.BaseFragment;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;

/**
 * 修改手机号 第一步 验证手机号中间四位和密码
 */
public class VerifyPhoneNumFragment extends BaseFragment implements View.OnClickListener {


    private EditText etUserPassword;

    private ImageView ivClose;
    private ImageView ivBack, ivNext;
    private RelativeLayout rlShowPwd;
    private CheckBox cbShowPwd;

    /**
     * Four boxes, each compared with one character of the stored number at zero-based positions 3
     * to 6.
     */
    EditText etPhoneNum1, etPhoneNum2, etPhoneNum3,etPhoneNum4;
    private TextView tvPhoneHead, tvPhoneTail;

    /**
     * The stored number, read once in fillPhoneNumber and reused by isPhoneNumberMatched.
     */
    private String phoneNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_verify_phone_num, null);
        initViews(rootView);
        // Must follow initViews, since it writes into the head and tail views and sets up the
        // digit boxes.
        fillPhoneNumber();
        return rootView;
    }

    private void initViews(View rootView) {

        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        ivClose = (ImageView) rootView.findViewById(R.id.iv_close);
        ivNext = (ImageView) rootView.findViewById(R.id.iv_next);
        rlShowPwd = (RelativeLayout) rootView.findViewById(R.id.rl_showpwd);
        cbShowPwd = (CheckBox) rootView.findViewById(R.id.iv_showpwd);
        etUserPassword = (EditText) rootView.findViewById(R.id.et_user_password);

        etPhoneNum1 = (EditText) rootView.findViewById(R.id.et_phonenum_1);
        etPhoneNum2 = (EditText) rootView.findViewById(R.id.et_phonenum_2);
        etPhoneNum3 = (EditText) rootView.findViewById(R.id.et_phonenum_3);
        etPhoneNum4 = (EditText) rootView.findViewById(R.id.et_phonenum_4);
        tvPhoneHead = (TextView) rootView.findViewById(R.id.tv_phone_head);
        tvPhoneTail = (TextView) rootView.findViewById(R.id.tv_phone_tail);

        ivBack.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        rlShowPwd.setOnClickListener(this);

        /** 隐藏密码 */
        etUserPassword.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }


    private void fillPhoneNumber() {
        phoneNumber = SharedPrefs.getString(context, SessionKeys.phoneNumKey);

        // Expects a stored number of at least 11 characters: for 12345678901 the head is 123 and
        // the tail is 8901.
        tvPhoneHead.setText(phoneNumber.substring(0, 3));
        tvPhoneTail.setText(phoneNumber.substring(7, 11));

        setupPhoneInputWatchers();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                ((ModifyPhoneNumActivity) activity).backFragment();
                break;
            case R.id.iv_close:
                getActivity().finish();
                break;
            case R.id.rl_showpwd:

                // Same toggle as in the password step: the checkbox state decides the next input
                // type, and the cursor is put back at the end of the text.
                if (!cbShowPwd.isChecked()) {
                    cbShowPwd.setChecked(true);
                    etUserPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    /** 设置光标在最后 */
                    Editable etable = etUserPassword.getText();
                    Selection.setSelection(etable, etable.length());
                } else {
                    cbShowPwd.setChecked(false);
                    /** 隐藏密码 */
                    etUserPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    /** 设置光标在最后 */
                    Editable etable = etUserPassword.getText();
                    Selection.setSelection(etable, etable.length());
                }
                break;

            case R.id.iv_next:
                if (isPhoneNumberMatched() && etUserPassword.getText().toString().equals(SharedPrefs.getString(context, SessionKeys.passwordKey))) {
                    ((ModifyPhoneNumActivity) activity).changeFragment(new NewPhoneFragment(),false);
                } else {
                    ToastUtil.showToast("账号密码错误");
                }


                break;
        }
    }

    public Boolean isPhoneNumberMatched() {
        // Each box must hold exactly the one matching character: for 12345678901 the boxes must
        // read 4, 5, 6 and 7, and an empty box or a two-character entry fails.
        if(etPhoneNum1.getText().toString().equals(phoneNumber.substring(3,4)) && etPhoneNum2.getText().toString().equals(phoneNumber.substring(4,5))
                && etPhoneNum3.getText().toString().equals(phoneNumber.substring(5,6)) && etPhoneNum4.getText().toString().equals(phoneNumber.substring(6,7))){
            return true;
        }else{
            return false;
        }

    }


    public void setupPhoneInputWatchers() {
        /** 默认首先输入第一个手机号码 */
        etPhoneNum1.setFocusable(true);
        etPhoneNum1.setFocusableInTouchMode(true);
        etPhoneNum1.requestFocus();

        // Focus goes to the first digit box, but the soft keyboard is hidden using the password
        // field's window token, which belongs to the same window.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etUserPassword.getWindowToken(), 0);

        /** 给手机号码 1 2 3 设置输入监听 */
        etPhoneNum1.addTextChangedListener(new PhoneDigit1Watcher(this));
        etPhoneNum2.addTextChangedListener(new PhoneDigit2Watcher(this));
        etPhoneNum3.addTextChangedListener(new PhoneDigit3Watcher(this));
    }
}
