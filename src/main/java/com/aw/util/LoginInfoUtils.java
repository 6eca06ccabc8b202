/*
 * Caches the signed-in user's data from shared preferences in static fields: phone number,
 * password, VIP state, and the login and profile JSON parsed with Gson. The fields load once when
 * the class initializes, and MemberBroadcastReceiver reloads all of them on each broadcast.
 * Getters return empty text when no login JSON is stored. Login status and user identity are
 * derived from the member id, the VIP state and the membership card end time.
 */
package com.aw.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aw.application.Awu;
import com.aw.bean.LoginBean;
import com.aw.bean.MyPersonBean;
import com.aw.constants.SessionKeys;
import com.aw.util.dplus.bean.type.UserIdentity;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;

public class LoginInfoUtils {

    private static boolean noLoginData = false;

    private static String username = SharedPrefs.getString(Awu.getInstance().getApplicationContext(), SessionKeys.phoneNumKey);

    private static String password = SharedPrefs.getString(Awu.getInstance().getApplicationContext(), SessionKeys.passwordKey);

    private static int vipState = SharedPrefs.getIntOr(Awu.getInstance().getApplicationContext(), SessionKeys.memberStatusKey, 0);

    private static String loginJson = SharedPrefs.getString(Awu.getInstance().getApplicationContext(), SessionKeys.loginDetailsKey);

    private static String myPersonJson = SharedPrefs.getString(Awu.getInstance().getApplicationContext(), SessionKeys.myPersonDetailsKey);

    static {
        // Runs after loginJson is set because static initializers run in textual order. The flag
        // lets getters skip loginBean when no login JSON exists.
        noLoginData = loginJson.equals("");
    }

    private static LoginBean loginBean = new Gson().fromJson(loginJson, LoginBean.class);

    private static MyPersonBean myPersonBean;

    static {
        if (null != myPersonJson && !myPersonJson.equals("")) {
            myPersonBean = new Gson().fromJson(myPersonJson, MyPersonBean.class);
        }

    }


    public static void setPassword(Context context, String psw) {
        password = psw;
        SharedPrefs.putString(context, SessionKeys.passwordKey, password);
    }

    public static String getMemberId() {
        // Example: empty stored login JSON gives "", so isLoggedIn is false.
        return noLoginData ? "" : loginBean.getResult().getMember_id();
    }

    public static String getMemberState() {
        return noLoginData ? "" : loginBean.getResult().getMemberInfo().getMember_state() + "";
    }

    public static int getVipState() {
        return vipState;
    }

    /**
     * Held only in memory, so the next broadcast reload replaces it with the stored value.
     */
    public static void setVipState(int vipState) {
        LoginInfoUtils.vipState = vipState;
    }

    public static String getMemberCardEndTime() {
        return noLoginData ? "" : loginBean.getResult().getMemberInfo().getMember_card_end_time();
    }

    public static String getPassword() {
        LogUtils.i("wq 0816 isEmpty:" + noLoginData);
        // Empty whenever no login JSON is stored, even if a password was saved.
        return noLoginData ? "" : password;
    }

    public static String getUsername() {
        return username;
    }

    public static boolean isVip() {
        return isLoggedIn() && getVipState() == 1;
    }

    public static UserIdentity getUserIdentity() {
        if (!isLoggedIn())
            return UserIdentity.ANONYMOUS;
        if (getVipState() == 1)
            return UserIdentity.VIP;
        // Falls back to ORDINARY when the card end time is null or begins with "19", and on any
        // exception such as a missing profile. Any other end time means OVERDUE_VIP.
        try {
            String startTime = myPersonBean.getResult().getMember_card().getMember_card_end_time();
            if (startTime == null || startTime.startsWith("19"))
                return UserIdentity.ORDINARY;
            else
                return UserIdentity.OVERDUE_VIP;
        } catch (Exception ex) {
            ex.printStackTrace();
            return UserIdentity.ORDINARY;
        }
    }

    public static boolean isLoggedIn() {
        return getMemberId() != null && !getMemberId().equals("");
    }

    public static class MemberBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads every cached field, including noLoginData and both beans, so the getters
            // reflect current preferences.
            vipState = SharedPrefs.getIntOr(Awu.getInstance().getApplicationContext(), SessionKeys.memberStatusKey, 0);
            loginJson = SharedPrefs.getString(Awu.getInstance().getApplicationContext(), SessionKeys.loginDetailsKey);
            username = SharedPrefs.getString(Awu.getInstance().getApplicationContext(), SessionKeys.phoneNumKey);
            password = SharedPrefs.getString(Awu.getInstance().getApplicationContext(), SessionKeys.passwordKey);
            noLoginData = loginJson.equals("");
            loginBean = new Gson().fromJson(loginJson, LoginBean.class);
            myPersonJson = SharedPrefs.getString(Awu.getInstance().getApplicationContext(), SessionKeys.myPersonDetailsKey);
            myPersonBean = (null != myPersonJson && !myPersonJson.equals("")) ? new Gson().fromJson(myPersonJson, MyPersonBean.class) : null;
        }
    }
}
