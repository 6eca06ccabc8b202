/*
 * Builds the account settings screen: a title bar with a back arrow, the bound phone number shown
 * masked, rows that open other settings screens, a customer-service popup and a logout button.
 * setupTitleBar wires every row, the logout button and the title bar's left button to this
 * fragment's single onClick, then fills the phone label from SharedPrefs. onClick dispatches on
 * view id. It either swaps in a fragment through the hosting SettingActivity, starts another
 * activity, opens the popup or runs logout, so the fragment must be hosted by a SettingActivity
 * for those casts to succeed.
 */
package com.aw.fragment.account;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.constants.SessionKeys;
import com.aw.util.CustomerServiceUtils;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;
import com.aw.view.TitleBarFragment;

public class SettingFragment extends TitleBarFragment implements View.OnClickListener {


    private TextView tvMyPhone;
    private TextView tvPhoneStatus;


    private RelativeLayout rlPhonenum;
    private RelativeLayout rlPassword;
    private RelativeLayout rlService;
    private RelativeLayout rlAbout;
    private RelativeLayout rlAboutAggrement;
    private RelativeLayout rlPersonInfo;
    private RelativeLayout rlAcceptAddress;

    private Button btnLogout;


    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void setupTitleBar(View rootView) {
        // initViews must run first, because showCurrentPhoneNumber writes into the TextViews it
        // looks up.
        initViews(rootView);
        showCurrentPhoneNumber();
    }

    private void initViews(View rootView) {

        btnLogout = (Button) rootView.findViewById(R.id.btn_logout);
        tvMyPhone = (TextView) rootView.findViewById(R.id.tv_myphone);
        tvPhoneStatus = (TextView) rootView.findViewById(R.id.tv_phone_status);
        rlPhonenum = (RelativeLayout) rootView.findViewById(R.id.rl_phonenum);
        rlPassword = (RelativeLayout) rootView.findViewById(R.id.rl_password);
        rlAbout = (RelativeLayout) rootView.findViewById(R.id.rl_about);
        rlService = (RelativeLayout) rootView.findViewById(R.id.rl_service);
        rlAboutAggrement = (RelativeLayout) rootView.findViewById(R.id.rl_aggrement);
        rlPersonInfo = (RelativeLayout) rootView.findViewById(R.id.rl_person_info);
        rlAcceptAddress = (RelativeLayout) rootView.findViewById(R.id.rl_accept_address);
        rlAcceptAddress.setOnClickListener(this);
        rlPersonInfo.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        rlPhonenum.setOnClickListener(this);
        rlPassword.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        rlService.setOnClickListener(this);
        rlAboutAggrement.setOnClickListener(this);

        setTitleBarText(getResources().getString(R.string.title_my_setting));
        setTitleBarLeftDrawable(R.drawable.ic_action_back);
        // The title bar's left button shares onClick, where its id title_bar_left leads to
        // backFragment on the host activity.
        setTitleBarLeftClick(this);
    }


    private void showCurrentPhoneNumber() {

        // An empty stored value is treated as no phone bound, so the number label is cleared and
        // the unbound status text is shown instead.
        if (!SharedPrefs.getString(context, SessionKeys.phoneNumKey).equals("")) {
            String phoneNumber = SharedPrefs.getString(context, SessionKeys.phoneNumKey);
            // Masks the four middle digits and expects a stored number of at least 11 characters:
            // for 12345678901 it shows 123****8901.
            tvMyPhone.setText(phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11));
            tvPhoneStatus.setText("已绑定");
        } else {
            tvMyPhone.setText("");
            tvPhoneStatus.setText("未绑定");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_phonenum:

                ChangePhoneNumFragment fragment = new ChangePhoneNumFragment();
                ((SettingActivity) activity).changeFragment(fragment, false);

                break;
            case R.id.rl_aggrement:
                ((SettingActivity) activity).changeFragment(new AgreementFragment(), false);
                break;
            case R.id.rl_password:
                ((SettingActivity) activity).changeFragment(new ChangePasswordFragment(), false);
                break;
            case R.id.rl_person_info:
                // Personal info and addresses open separate activities instead of being swapped
                // into SettingActivity like the other rows.
                startActivity(new Intent(getActivity(), AccountActivity.class));
                break;
            case R.id.rl_accept_address:
                // Both extras, fromCart and addAddress, are sent as false when the address screen
                // is opened from settings.
                startActivity(new Intent(getActivity(), AddressActivity.class).putExtra("fromCart", false).putExtra("addAddress", false));
                break;
            case R.id.rl_about:
                ((SettingActivity) activity).changeFragment(new AboutFragment(), false);
                break;
            case R.id.rl_service:
                // The number is only passed in as display text; the popup's dial and cancel
                // buttons get their own listener objects.
                showServicePopup(getView(), "4000-000000");
                break;
            case R.id.btn_logout:
                // Logout wipes every stored preference, then writes isSplashed back as true, since
                // clear would otherwise remove that flag as well.
                SharedPrefs.clear(context);
                SharedPrefs.putBoolean(context, "isSplashed", true);
                ToastUtil.showToast("退出登陆成功");
                /** 通知登录状态改变 */
                Intent memberIntent = new Intent();
                memberIntent.setAction("change_member_state");
                // Three broadcasts are sent in this order, change_member_state, LOGOUT and LOGIN,
                // so registered receivers elsewhere in the app can react to the cleared session.
                getActivity().sendBroadcast(memberIntent);
                /** 退出登录通知 */
                Intent intent = new Intent("LOGOUT");
                getActivity().sendBroadcast(intent);
                /** 登录状态通知 */
                Intent intent_login = new Intent("LOGIN");
                getActivity().sendBroadcast(intent_login);
                /** 注销客服 */
                CustomerServiceUtils.logoutCustomerService();
                // Finishing the host activity leaves the settings flow once the session data is
                // gone.
                getActivity().finish();

                break;

            case R.id.title_bar_left:
                ((SettingActivity) activity).backFragment();
                break;
        }
    }

    private void showServicePopup(View parent, String mobile) {
        // Inflated without a parent, so the popup's size comes from the WRAP_CONTENT values given
        // to the PopupWindow.
        View conView = LayoutInflater.from(context).inflate(R.layout.connect_service, null);
        TextView tvServicePhone = (TextView) conView.findViewById(R.id.tv_connect_service_phone);
        Button btnDial = (Button) conView.findViewById(R.id.btn_dial);
        Button btnCancel = (Button) conView.findViewById(R.id.btn_cancel);
        // The last constructor argument already makes the popup focusable; the setFocusable call
        // below sets the same value again.
        final PopupWindow popWindow = new PopupWindow(conView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        tvServicePhone.setText("客服电话:" + mobile);
        btnCancel.setOnClickListener(new PopupDismissClickListener(this, popWindow));
        btnDial.setOnClickListener(new DialClickListener(this, popWindow));
        popWindow.setTouchable(true);
        popWindow.setFocusable(true);
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // 弹窗显示时调暗背景
        final WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
        wl.alpha = 0.3f;
        activity.getWindow().setAttributes(wl);
        popWindow.setOnDismissListener(new SettingPopupDismissListener(SettingFragment.this, wl));
    }
}
