/*
 * Collects a new e-mail address and binds it to the member's account, as one step inside
 * ModifyMailActivity. The back icon returns to the previous fragment in that activity, and the
 * close icon finishes the whole activity. Confirm builds JSON from the member id in the saved
 * login details, the stored password and the typed address, then POSTs it. NewMailCallback
 * receives this fragment to handle the reply.
 */
package com.aw.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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

public class NewMailFragment extends BaseFragment implements View.OnClickListener{

    EditText mailInput;
    private ImageView backButton;
    private ImageView closeButton;
    private Button confirmButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // container.
        View root = inflater.inflate(R.layout.fragment_new_mail, null);
        initViews(root);
        initData();
        return root;
    }

    private void initViews(View v) {
        backButton = (ImageView) v.findViewById(R.id.iv_back);
        closeButton = (ImageView) v.findViewById(R.id.iv_close);
        mailInput = (EditText) v.findViewById(R.id.et_user_mail);
        confirmButton = (Button) v.findViewById(R.id.btn_confirm);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            case R.id.iv_back:
                ((ModifyMailActivity)activity).backFragment();
                break;
            case R.id.iv_close:
                getActivity().finish();
                break;
            case R.id.btn_confirm:
                submitMail();
                break;
            default:
                break;
        }
    }

    private void submitMail() {
        Gson gson = new Gson();
        String loginStr = SharedPrefs.getStringOr(context, SessionKeys.loginDetailsKey, "");
        String memberId = "";
        // Empty login details leave memberId empty, and the address is sent as typed, without any
        // format check here.
        if (!loginStr.equals("")) {
            LoginBean bean = gson.fromJson(loginStr, LoginBean.class);
            memberId = bean.getResult().getMember_id();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", memberId);
            // The password comes from preferences, not from this screen, and goes with the address
            // to confirm the change.
            jsonObject.put("password", SharedPrefs.getString(context, SessionKeys.passwordKey));
            jsonObject.put("email", mailInput.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.bindMailUrl, jsonObject.toString(), new NewMailCallback(this), 0L);
    }
}
