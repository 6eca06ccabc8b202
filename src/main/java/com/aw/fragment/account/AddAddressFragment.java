/*
 * Adds a new delivery address or edits an existing one, depending on the isAdd argument.
 * setupTitleBar binds views and listeners and requests the member's address list. In edit mode it
 * then fills fields from a serialized Result, takes memberId from the saved login, and applies any
 * province, city and district left in SharedPrefs by the province picker. Save validates the phone
 * and posts all fields to saveAddress, while delete posts the member and address ids. Each of the
 * three requests has its own callback class that receives this fragment. Navigation goes through
 * AddressActivity, which must host this fragment.
 */
package com.aw.fragment.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.bean.LoginBean;
import com.aw.bean.address.Result;
import com.aw.constants.ApiUrls;
import com.aw.constants.AwuConstants;
import com.aw.constants.SessionKeys;
import com.aw.util.PhoneUtils;
import com.aw.util.RequestHelper;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;
import com.aw.view.TitleBarFragment;
import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressFragment extends TitleBarFragment implements View.OnClickListener, AwuConstants {

    private EditText nameEdit, phoneEdit, detailEdit;
    private TextView provinceText;
    private Button saveButton, deleteButton;
    private RelativeLayout provinceRow;
    CheckBox defaultCheckBox;
    private Bundle arguments;
    public static String selectedProvince = "";
    public static String selectedCity = "";
    public static String selectedDistrict = "";
    private String memberId, addressId, province, city, area;
    Result addressInfo;
    /**
     * Set only in the edit branch; saveAddress uses it to choose between the real address_id and
     * an empty one.
     */
    private Boolean isEditMode = false;
    String pageEventId;
    String pageTitle2;

    /**
     * Both page values start as the modify-address ones set in bindViews and switch to the
     * add-address ones when isAdd is true.
     */
    @Override
    public String getPageEventName() {
        return pageEventId;
    }

    @Override
    public String getPageTitle() {
        return pageTitle2;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_add_address;
    }

    @Override
    public void setupTitleBar(View root) {
        bindViews(root);
        bindListeners();
        requestMemberAddress();
        arguments = getArguments();
        // With no arguments neither branch runs: the modify title stays and the delete button
        // stays visible.
        if (arguments != null) {
            boolean isAdd = arguments.getBoolean("isAdd", false);
            //isAdd为true时新增地址，否则修改已有地址
            if (isAdd) {
                setTitleBarText(getResources().getString(R.string.title_my_addaddress));
                pageEventId = getString(R.string.dplus_open_add_receive_address_page);
                pageTitle2 = getResources().getString(R.string.title_my_addaddress);
                deleteButton.setVisibility(View.GONE);
            } else {
                // In edit mode the passed Result supplies the ids, plus the province, city and
                // area that saveAddress sends unless the picker values below replace them.
                addressInfo = (Result) arguments.getSerializable("AddressInfo");
                memberId = addressInfo.getMember_id();
                addressId = addressInfo.getAddress_id();
                province = addressInfo.getProvince();
                city = addressInfo.getCity();
                area = addressInfo.getArea();
                isEditMode = true;
                fillAddressFields();
            }
        }

        // Runs after the edit branch, so a saved login replaces the memberId taken from the
        // address.
        Gson gson = new Gson();
        String loginDetails1 = SharedPrefs.getStringOr(getActivity(), SessionKeys.loginDetailsKey, "");
        if (!loginDetails1.equals("")) {
            LoginBean loginBean = gson.fromJson(loginDetails1, LoginBean.class);
            memberId = loginBean.getResult().getMember_id();
        }

        // 读取并清除省份选择页保存的省市区
        String value = SharedPrefs.getStringOr(context, "province", "");
        // The picker's choice overrides edited values, and the three keys are removed after
        // reading so the next setup does not apply them again; stored values A, B and C display as
        // ABC.
        if (!value.equals("")) {
            String proStr = SharedPrefs.getString(context, "province");
            String cytStr = SharedPrefs.getString(context, "city");
            String disStr = SharedPrefs.getString(context, "district");
            String fullAddress = proStr + cytStr + disStr;
            province = proStr;
            city = cytStr;
            area = disStr;
            provinceText.setText(fullAddress);
            SharedPrefs.remove(context, "province");
            SharedPrefs.remove(context, "city");
            SharedPrefs.remove(context, "district");
        }
    }

    private void bindViews(View root) {
        nameEdit = (EditText) root.findViewById(R.id.et_address_name);
        phoneEdit = (EditText) root.findViewById(R.id.et_address_phonenum);
        provinceText = (TextView) root.findViewById(R.id.tv_address_province);
        detailEdit = (EditText) root.findViewById(R.id.et_address_detail);
        defaultCheckBox = (CheckBox) root.findViewById(R.id.chb_address_check);
        saveButton = (Button) root.findViewById(R.id.btn_save_address);
        deleteButton = (Button) root.findViewById(R.id.btn_del_address);
        provinceRow = (RelativeLayout) root.findViewById(R.id.rl_address_province);
        //更改修改地址标题栏
        setTitleBarText(getResources().getString(R.string.title_my_modifyaddress));
        pageEventId = getString(R.string.dplus_open_editor_address_page);
        pageTitle2 = getResources().getString(R.string.title_my_modifyaddress);
        setTitleBarLeftDrawable(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);
    }

    private void fillAddressFields() {
        nameEdit.setText(addressInfo.getTrue_name());
        phoneEdit.setText(addressInfo.getTel_phone());
        provinceText.setText(addressInfo.getProvince() + addressInfo.getCity() + addressInfo.getArea());
        detailEdit.setText(addressInfo.getAddress());
        // A default address is shown checked and made unclickable, so the user cannot unset it on
        // this screen.
        if (addressInfo.getIs_default().equals("1")) {
            defaultCheckBox.setChecked(true);
            defaultCheckBox.setClickable(false);
        }
    }

    private void bindListeners() {
        saveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        provinceRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address_province:
                SelectProvinceAddressFragment selectProvinceFragment = new SelectProvinceAddressFragment();
                ((AddressActivity) activity).changeFragment(selectProvinceFragment, false);
                break;
            case R.id.btn_del_address:
                progressView.setMessage("正在更改").show();
                // Sends the addressId captured from the arguments; add mode hides this button.
                deleteAddress(memberId, addressId);
                break;
            case R.id.btn_save_address:
                // Only the phone is validated; invalid input shows a toast and sends nothing, and
                // the progress view appears only when a request goes out.
                if (!PhoneUtils.isValidPhone(phoneEdit.getText().toString())) {
                    ToastUtil.showToast("请输入正确的手机号码");
                } else {
                    progressView.setMessage("正在更改").show();
                    saveAddress(memberId, addressId);
                }
                break;
            case R.id.title_bar_left:
                ((AddressActivity) activity).backFragment();
                break;
        }
    }

    /**
     * Uses a local memberId, separate from the field and empty when no login is saved; the reply
     * goes to AddAddressCallback.
     */
    private void requestMemberAddress() {
        String memberId = "";
        String loginDetails1 = SharedPrefs.getStringOr(context, SessionKeys.loginDetailsKey, "");
        if (!loginDetails1.equals("")) {
            Gson gson = new Gson();
            LoginBean loginBean = gson.fromJson(loginDetails1, LoginBean.class);
            memberId = loginBean.getResult().getMember_id();
        }
        JSONObject jo = new JSONObject();
        try {
            jo.put("member_id", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.addressList, jo.toString(), new AddAddressCallback(this), 0L);
    }

    private void saveAddress(String memberId, String addressId) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("member_id", memberId);
            jo.put("true_name", nameEdit.getText().toString());
            jo.put("province", province);
            jo.put("city", city);
            jo.put("area", area);
            jo.put("address", detailEdit.getText().toString());
            jo.put("tel_phone", phoneEdit.getText().toString());
            // New addresses send an empty address_id; edits send the id from the arguments.
            if (isEditMode)
                jo.put("address_id", addressId);
            else
                jo.put("address_id", "");
            // is_default is 1 when the box is checked, otherwise 0.
            if (defaultCheckBox.isChecked())
                jo.put("is_default", "1");
            else
                jo.put("is_default", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // AddAddressSubmitCallback handles the reply; this method does not close the progress view
        // itself.
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.saveAddress, jo.toString(), new AddAddressSubmitCallback(this), 0L);
    }


    //删除收货地址
    private void deleteAddress(String memberId, String addressId) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("member_id", memberId);
            jo.put("address_id", addressId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is handled by AddressEditCallback.
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.deleteAddress, jo.toString(), new AddressEditCallback(this), 0L);
    }
}
