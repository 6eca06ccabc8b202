/*
 * Collects a new password with a show/hide toggle, as one step inside ModifyPasswordActivity. The
 * back icon returns to the previous fragment in that activity, and the close icon finishes the
 * whole activity. Confirm POSTs the member id from the saved login details, the stored current
 * password and the typed new password as JSON, and NewPasswordCallback receives this fragment to
 * handle the reply.
 */
package com.aw.fragment.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aw.R;
import com.aw.bean.LoginBean;
import com.aw.constants.ApiUrls;
import com.aw.constants.SessionKeys;
import com.aw.fragment.BaseFragment;
import com.aw.util.RequestHelper;
import com.aw.util.SharedPrefs;
import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPasswordFragment extends BaseFragment implements View.OnClickListener{

    EditText passwordInput;
    private ImageView backButton;
    private ImageView closeButton;
    private RelativeLayout showPasswordLayout;
    private CheckBox showPasswordCheck;
    private Button confirmButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_new_password, null);
        initViews(root);
        initData();
        return root;
    }

    private void initViews(View v) {
        backButton = (ImageView) v.findViewById(R.id.iv_back);
        closeButton = (ImageView) v.findViewById(R.id.iv_close);
        passwordInput = (EditText) v.findViewById(R.id.et_user_password);
        showPasswordLayout = (RelativeLayout) v.findViewById(R.id.rl_showpwd);
        showPasswordCheck = (CheckBox) v.findViewById(R.id.iv_showpwd);
        confirmButton = (Button) v.findViewById(R.id.btn_confirm);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        showPasswordLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void initData() {
        // The field starts masked every time; unlike ModifyPasswordFragment, no saved
        // show-password preference is read.
        passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            case R.id.iv_back:
                ((ModifyPasswordActivity)activity).backFragment();
                break;
            case R.id.iv_close:
                getActivity().finish();
                break;
            case R.id.rl_showpwd:
                // The toggle depends only on the checkbox and is not saved, so the choice is lost
                // when the fragment is rebuilt.
                if (!showPasswordCheck.isChecked()) {
                    showPasswordCheck.setChecked(true);
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    Editable etable = passwordInput.getText();
                    // After the input type changes, the cursor is put back at the end of the text.
                    Selection.setSelection(etable, etable.length());
                } else {
                    showPasswordCheck.setChecked(false);
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
                    Editable etable = passwordInput.getText();
                    Selection.setSelection(etable, etable.length());
                }
                break;
            case R.id.btn_confirm:
                // The text is sent as typed with no length check, so an empty field goes out as an
                // empty new_password.
                submitPassword();
                break;
            default:
                break;
        }
    }

    private void submitPassword() {
        Gson gson = new Gson();
        String loginStr = SharedPrefs.getStringOr(context, SessionKeys.loginDetailsKey, "");
        String memberId = "";
        // Empty login details leave memberId as an empty string in the request.
        if (!loginStr.equals("")) {
            LoginBean bean = gson.fromJson(loginStr, LoginBean.class);
            memberId = bean.getResult().getMember_id();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", memberId);
            // The current password is read from preferences; the user types only the new one.
            jsonObject.put("orig_password", SharedPrefs.getString(context, SessionKeys.passwordKey));
            jsonObject.put("new_password", passwordInput.getText().toString());
        } catch (JSONException e) {
            // A failed put is only logged, and the request is still sent.
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.changePasswordUrl, jsonObject.toString(), new NewPasswordCallback(this), 0L);
    }
}
