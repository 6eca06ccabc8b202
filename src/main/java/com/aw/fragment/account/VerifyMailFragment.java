/*
 * First step of changing the mail address. The user retypes the current mail, and the next arrow
 * opens NewMailFragment only when the text equals the mail stored under SessionKeys.mailKey. Back
 * pops the fragment through the hosting ModifyMailActivity, and close finishes that activity, so
 * this fragment must live inside a ModifyMailActivity.
 */
package com.aw.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.aw.R;
import com.aw.constants.SessionKeys;
import com.aw.fragment.BaseFragment;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;

/**
 * 修改邮箱 第一步 验证旧邮箱
 */
public class VerifyMailFragment extends BaseFragment implements View.OnClickListener {

    private EditText etUserMail;
    private ImageView ivClose;
    private ImageView ivBack, ivNext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_verify_mail, null);
        initViews(rootView);
        setupData();
        return rootView;
    }

    private void initViews(View rootView) {
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        ivClose = (ImageView) rootView.findViewById(R.id.iv_close);
        etUserMail = (EditText) rootView.findViewById(R.id.et_user_mail);
        ivNext = (ImageView) rootView.findViewById(R.id.iv_next);

        // All three image buttons share onClick, which dispatches on view id.
        ivBack.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        ivNext.setOnClickListener(this);
    }

    private void setupData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                ((ModifyMailActivity) activity).backFragment();
                break;
            case R.id.iv_close:
                getActivity().finish();
                break;
            case R.id.iv_next:
                // Exact, case-sensitive comparison with the stored value with no trimming, so
                // extra spaces make it fail and show the error toast.
                if(etUserMail.getText().toString().equals(SharedPrefs.getString(context, SessionKeys.mailKey))){
                    ((ModifyMailActivity) activity).changeFragment(new NewMailFragment(),false);
                }else {
                    ToastUtil.showToast("邮箱不正确");
                }

                break;
        }
    }
}
