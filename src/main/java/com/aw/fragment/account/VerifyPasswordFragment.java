/*
 * First step of changing the password. The user enters the current password, which is hidden by
 * default and can be revealed by tapping the show-password row. The next arrow compares the text
 * with the password stored under SessionKeys.passwordKey. On a match it replaces this step with
 * NewPasswordFragment through the hosting ModifyPasswordActivity; otherwise it shows a toast and
 * keeps the user here.
 */
package com.aw.fragment.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aw.R;
import com.aw.constants.SessionKeys;
import com.aw.fragment.BaseFragment;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;

/**
 * 修改密码 第一步 验证旧密码
 */
public class VerifyPasswordFragment extends BaseFragment implements View.OnClickListener {


    private EditText etUserPassword;

    private ImageView ivClose;
    private ImageView ivBack,ivNext;
    private RelativeLayout rlShowPwd;
    private CheckBox cbShowPwd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_verify_password, null);
        initViews(rootView);
        // Runs after initViews so the field starts in hidden password mode.
        hidePassword();
        return rootView;
    }

    private void initViews(View rootView) {

        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        ivClose = (ImageView) rootView.findViewById(R.id.iv_close);
        etUserPassword = (EditText) rootView.findViewById(R.id.et_user_password);
        rlShowPwd = (RelativeLayout) rootView.findViewById(R.id.rl_showpwd);
        // The CheckBox gets no listener of its own; taps go to the surrounding row, and the box's
        // checked state records which mode the field is in.
        cbShowPwd = (CheckBox) rootView.findViewById(R.id.iv_showpwd);
        ivNext = (ImageView) rootView.findViewById(R.id.iv_next);
        ivBack.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        rlShowPwd.setOnClickListener(this);
        ivNext.setOnClickListener(this);
    }


    /** 隐藏密码 */
    private void hidePassword() {
        etUserPassword.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                ((ModifyPasswordActivity) activity).backFragment();
                break;
            case R.id.iv_close:
                getActivity().finish();
                break;
            case R.id.rl_showpwd:
                // Unchecked means hidden, so this branch switches to visible text and checks the
                // box; the else branch reverses both.
                if (!cbShowPwd.isChecked()) {
                    cbShowPwd.setChecked(true);
                    etUserPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    /** 设置光标在最后 */
                    Editable etable = etUserPassword.getText();
                    // The cursor is placed after the last character so that typing continues at
                    // the end after the input type changes.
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
                // Exact match with the stored password is required; any difference, including
                // case, fails.
                if(etUserPassword.getText().toString().equals(SharedPrefs.getString(context, SessionKeys.passwordKey))){
                    ((ModifyPasswordActivity) activity).changeFragment(new NewPasswordFragment(),false);
                }else {
                    ToastUtil.showToast("密码不正确");
                }


                break;
        }
    }
}
